/*
 * Wraps a PrinterIoException as a no-argument function that returns "Error - " plus
 * NetworkAddresses.CODE_SIX.describe of it. PrinterConnection uses kinds 0 and 1 for unsupported
 * models, and both give the same text.
 */
package app.flow;

import app.device2.NetworkAddresses;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorNotice extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final PrinterIoException error;

    public ErrorNotice(PrinterIoException printerIoException, int i) {
        super(0);
        this.kind = i;
        this.error = printerIoException;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 has a named case; every other kind, including 1, takes the identical default
        // branch.
        switch (this.kind) {
            case 0:
                PrinterIoException printerIoException = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException);
            default:
                PrinterIoException printerIoException2 = this.error;
                return "Error - " + NetworkAddresses.CODE_SIX.describe(printerIoException2);
        }
    }
}
