/*
 * Builds, on demand, the text "Error - " plus NetworkAddresses.CODE_SIX.describe of a held
 * PrinterIoException. The jobs create it right after a status read reports an error, log it
 * through h_2.c(this).d(...), and then throw the same exception.
 */
package printer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flow.PrinterIoException;
import app.device2.NetworkAddresses;

public final class DeviceErrorMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * The jobs here pass 1 to 4, and 4 falls to default, so each of them reaches a branch with the
     * null check; only an explicit 0 reaches the unchecked branch.
     */
    public final int mode;
    /**
     * The same instance the caller throws after logging, so the logged text and the thrown
     * exception match.
     */
    public final PrinterIoException error;

    public DeviceErrorMessage(PrinterIoException error, int mode) {
        super(0);
        this.mode = mode;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Every branch returns "Error - " plus the error's description; only case 0 leaves out the
        // null check.
        switch (mode) {
            case 0:
                PrinterIoException error = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error);
            case 1:
                PrinterIoException error2 = this.error;
                Intrinsics.checkNotNullParameter(error2, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error2);
            case 2:
                PrinterIoException error3 = this.error;
                Intrinsics.checkNotNullParameter(error3, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error3);
            case 3:
                PrinterIoException error4 = this.error;
                Intrinsics.checkNotNullParameter(error4, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error4);
            default:
                PrinterIoException error5 = this.error;
                Intrinsics.checkNotNullParameter(error5, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error5);
        }
    }
}
