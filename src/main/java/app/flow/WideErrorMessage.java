/*
 * Holds a PrinterIoException and, when invoked, returns "Error - " followed by
 * NetworkAddresses.CODE_SIX.describe of it. The kind picks one of thirteen switch branches that
 * are all written the same way, so the text depends only on the error.
 */
package app.flow;

import app.device2.NetworkAddresses;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WideErrorMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * PrinterConnection.open passes 0 when the port search ends without a port; kinds above 11 or
     * below 0 use the default branch.
     */
    public final int kind;
    /**
     * Kept by reference; describe is called on it each time invoke runs, so the text is rebuilt on
     * every call.
     */
    public final PrinterIoException error;

    public WideErrorMessage(PrinterIoException printerIoException, int i) {
        // Arity 0 matches Function0's parameterless invoke.
        super(0);
        this.kind = i;
        this.error = printerIoException;
    }

    @Override
    public final Object invoke() {
        // Unlike ErrorBuilderMessage, no StringBuilder or FragmentUtilsKt helper is involved; the
        // text is a plain concatenation.
        switch (this.kind) {
            case 0:
                PrinterIoException printerIoException = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException);
            case 1:
                PrinterIoException printerIoException2 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException2);
            case 2:
                PrinterIoException printerIoException3 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException3);
            case 3:
                PrinterIoException printerIoException4 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException4);
            case 4:
                PrinterIoException printerIoException5 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException5);
            case 5:
                PrinterIoException printerIoException6 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException6);
            case 6:
                PrinterIoException printerIoException7 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException7);
            case 7:
                PrinterIoException printerIoException8 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException8);
            case 8:
                PrinterIoException printerIoException9 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException9);
            case 9:
                PrinterIoException printerIoException10 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException10);
            case 10:
                PrinterIoException printerIoException11 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException11);
            case 11:
                PrinterIoException printerIoException12 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException12);
            // The default branch reads the same field and formats it exactly like the numbered
            // cases.
            default:
                PrinterIoException printerIoException13 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException13);
        }
    }
}
