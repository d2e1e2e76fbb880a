// Stand-in for the constants of the printer service's AIDL stub.
package printer.helper;

import android.os.IBinder;

public final class ServiceConstants {
    public static final int FIRST_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    private ServiceConstants() {
    }
}
