// Stand-in for Play services' AIDL stub base under the scrambled name: onTransact hands calls to j.
package A1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class b_2 extends Binder implements IInterface {
    public final int version;

    public b_2(String descriptor, int version) {
        this.version = version;
        attachInterface(this, descriptor);
    }

    public abstract boolean j(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return j(code, data, reply);
    }
}
