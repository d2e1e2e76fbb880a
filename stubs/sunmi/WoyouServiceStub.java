// Stand-in for the Sunmi printer service (woyou.aidlservice.jiuiv5.IWoyouService) as its binder. It
// answers the two transactions the app sends, as the service does: 4 initialises the printer, 11 prints
// raw bytes; the printed bytes are kept. Like a service in another process, it attaches no local
// interface, so clients reach it through WoyouServiceProxy.
package sunmi;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

public class WoyouServiceStub extends Binder {
    public static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";
    public static final int FIRST_TRANSACTION = FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_PRINTER_INIT = 4;
    public static final int TRANSACTION_SEND_RAW_DATA = 11;

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_PRINTER_INIT:
                data.enforceInterface(DESCRIPTOR);
                data.readStrongBinder();
                reply.writeNoException();
                return true;
            case TRANSACTION_SEND_RAW_DATA:
                data.enforceInterface(DESCRIPTOR);
                byte[] bytes = data.createByteArray();
                data.readStrongBinder();
                synchronized (this) {
                    printed.write(bytes, 0, bytes.length);
                }
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public synchronized byte[] printed() {
        return printed.toByteArray();
    }
}
