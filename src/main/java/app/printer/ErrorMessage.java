/*
 * Produces, when invoked, the text "Error - " followed by NetworkAddresses.CODE_SIX's description
 * of the stored PrinterIoException. DeviceLookupTask passes kind 0 from its accessory path and 1
 * from its device path.
 */
package app.printer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.device2.NetworkAddresses;
import app.flow.PrinterIoException;

// Lazily builds the log message for a failed device lookup.
public final class ErrorMessage extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final PrinterIoException error;

    public ErrorMessage(PrinterIoException exception, int i) {
        // Kotlin's Lambda takes its arity here, and invoke has no parameters, hence 0.
        super(0);
        this.kind = i;
        this.error = exception;
    }

    @Override
    public final Object invoke() {
        // Every kind, including values outside 0 to 4, yields the same text, so kind only records
        // which caller built the message.
        switch (this.kind) {
            case 0:
                PrinterIoException exception = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(exception);
            case 1:
                PrinterIoException exception2 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(exception2);
            case 2:
                PrinterIoException exception3 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(exception3);
            case 3:
                PrinterIoException exception4 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(exception4);
            case 4:
                PrinterIoException exception5 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(exception5);
            default:
                PrinterIoException exception6 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(exception6);
        }
    }
}
