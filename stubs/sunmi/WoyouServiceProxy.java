// Stand-in for the client proxy of the Sunmi printer service's AIDL interface: it holds the service's
// binder, on which the app makes its transactions.
package sunmi;

import android.os.IBinder;

public class WoyouServiceProxy implements WoyouService {
    public IBinder remote;

    public WoyouServiceProxy() {
    }

    public WoyouServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
