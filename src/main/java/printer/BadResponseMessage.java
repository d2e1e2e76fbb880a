/*
 * Zero-argument function object that, when invoked, returns "Error - " followed by
 * NetworkAddresses.CODE_SIX.describe of the held PrinterSimpleException. The jobs create one, hand
 * it to h_2.c(this).d(...), and then throw that same exception, so the text describes exactly what
 * is thrown.
 */
package printer;

import app.flow.PrinterSimpleException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.device2.NetworkAddresses;

public final class BadResponseMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * Only picks a branch in invoke, and the four branches are identical, so the values 0, 1 and 2
     * that the jobs pass all give the same text.
     */
    public final int mode;
    public final PrinterSimpleException error;

    public BadResponseMessage(PrinterSimpleException error, int mode) {
        super(0);
        this.mode = mode;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                PrinterSimpleException error = this.error;
                // Fails at once, naming the parameter "e", if the held error is null, so describe
                // never receives null here.
                Intrinsics.checkNotNullParameter(error, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error);
            case 1:
                PrinterSimpleException error2 = this.error;
                Intrinsics.checkNotNullParameter(error2, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error2);
            case 2:
                PrinterSimpleException error3 = this.error;
                Intrinsics.checkNotNullParameter(error3, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error3);
            default:
                PrinterSimpleException error4 = this.error;
                Intrinsics.checkNotNullParameter(error4, "e");
                return "Error - " + NetworkAddresses.CODE_SIX.describe(error4);
        }
    }
}
