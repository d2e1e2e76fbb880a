/*
 * Builds, on demand, the text "Error - " plus NetworkAddresses.CODE_SIX.describe of a held
 * PrinterException. The initialize methods create it in their polling catch blocks with modes 1
 * and 2, log it through h_2.c(this).d(...), and throw the same exception.
 */
package printer;

import app.flow.PrinterException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.device2.NetworkAddresses;

public final class TimeoutErrorMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * All four branches of invoke are identical, so the mode never changes the text.
     */
    public final int mode;
    /**
     * Either the exception caught while polling or its "Initialize failed." or "Printer is holding
     * paper." replacement, whichever the job throws next.
     */
    public final PrinterException error;

    public TimeoutErrorMessage(PrinterException error, int mode) {
        super(0);
        this.mode = mode;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                PrinterException error = this.error;
                Intrinsics.checkNotNullParameter(error, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error);
            case 1:
                PrinterException error2 = this.error;
                Intrinsics.checkNotNullParameter(error2, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error2);
            case 2:
                PrinterException error3 = this.error;
                Intrinsics.checkNotNullParameter(error3, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error3);
            default:
                PrinterException error4 = this.error;
                Intrinsics.checkNotNullParameter(error4, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error4);
        }
    }
}
