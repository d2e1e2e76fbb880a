/*
 * Holds a PrinterCodedException and, when invoked with no arguments, returns "Error - " followed
 * by NetworkAddresses.CODE_SIX's formatting of it; BluetoothPort.checkAvailable passes one with
 * variant 0 before throwing.
 */
package app.bluetooth;

import app.device2.NetworkAddresses;
import app.flow.PrinterCodedException;

// Builds the log text for an error when the logger asks for it.
public final class ErrorLogMessage extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    /**
     * Only picks a switch branch; all four branches build identical text, so every variant gives
     * the same result.
     */
    public final int variant;

    public final PrinterCodedException exception;

    /**
     * super(0) declares the lambda's arity, so invoke takes no arguments.
     */
    public ErrorLogMessage(PrinterCodedException exception, int variant) {
        super(0);
        this.variant = variant;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    PrinterCodedException exception = this.exception;
                    // The exception is formatted only when invoke() is called, not when the message
                    // object is built.
                    return "Error - " + NetworkAddresses.CODE_SIX.format(exception);
                }
            case 1:
                {
                    PrinterCodedException exception = this.exception;
                    return "Error - " + NetworkAddresses.CODE_SIX.format(exception);
                }
            case 2:
                {
                    PrinterCodedException exception = this.exception;
                    return "Error - " + NetworkAddresses.CODE_SIX.format(exception);
                }
            // Reached for any variant other than 0, 1 or 2.
            default:
                {
                    PrinterCodedException exception = this.exception;
                    return "Error - " + NetworkAddresses.CODE_SIX.format(exception);
                }
        }
    }
}
