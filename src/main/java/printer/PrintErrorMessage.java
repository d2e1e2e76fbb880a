/*
 * Builds, on demand, the text "Error - " plus NetworkAddresses.CODE_SIX.describe of a held
 * Exception. The print methods create it in their catch blocks with modes 0, 1 and 2, log it
 * through h_2.c(this).d(...), and then throw the same exception.
 */
package printer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.device2.NetworkAddresses;

public final class PrintErrorMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * All five branches of invoke are identical, so the mode never changes the text.
     */
    public final int mode;
    /**
     * Typed as a plain Exception because the print catch blocks pass either a new "Print timed
     * out." exception or whatever Exception they caught.
     */
    public final Exception error;

    public PrintErrorMessage(Exception error, int mode) {
        super(0);
        this.mode = mode;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Exception error = this.error;
                Intrinsics.checkNotNullParameter(error, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error);
            case 1:
                Exception error2 = this.error;
                Intrinsics.checkNotNullParameter(error2, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error2);
            case 2:
                Exception error3 = this.error;
                Intrinsics.checkNotNullParameter(error3, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error3);
            case 3:
                Exception error4 = this.error;
                Intrinsics.checkNotNullParameter(error4, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error4);
            default:
                Exception error5 = this.error;
                Intrinsics.checkNotNullParameter(error5, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error5);
        }
    }
}
