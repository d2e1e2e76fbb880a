/*
 * Defers the text for a PrinterIoException until invoke is called, then returns "Error - "
 * followed by NetworkAddresses.CODE_SIX.describe of the stored error. The kind only selects among
 * switch branches that are all identical, so the result does not change with it.
 */
package app.flow;

import app.device2.NetworkAddresses;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * PrinterConnection.open uses kind 2 when the configured interface type is not Lan, Bluetooth
     * or Usb. Values outside 0 to 8 go to the default case.
     */
    public final int kind;
    public final PrinterIoException error;

    /**
     * Arity 0 is passed to Lambda because invoke takes no arguments.
     */
    public ErrorMessage(PrinterIoException printerIoException, int i) {
        super(0);
        this.kind = i;
        this.error = printerIoException;
    }

    @Override
    public final Object invoke() {
        // describe is called again on every invoke, so each call rebuilds the string rather than
        // reusing an earlier one.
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
            // The default branch formats the same way as cases 0 to 8, so any kind gives a
            // message.
            default:
                PrinterIoException printerIoException10 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException10);
        }
    }
}
