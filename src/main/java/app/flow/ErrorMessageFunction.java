/*
 * A zero-argument function that, when invoked, converts the held printer exception with
 * NetworkAddresses.CODE_SIX.valueToString and returns that text after "Error - "; switch id 0 and
 * every other id build the same string.
 */
package app.flow;

import app.device2.NetworkAddresses;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ErrorMessageFunction extends Lambda<Object> implements Function0<Object> {
    public final int switchId;
    public final PrinterIoException error;

    public ErrorMessageFunction(PrinterIoException errorIn, int switchIn) {
        super(0);
        this.switchId = switchIn;
        this.error = errorIn;
    }

    @Override
    public final Object invoke() {
      switch (this.switchId) {
        case 0:
            PrinterIoException it = this.error;
            // Throws a null-parameter error naming "e" when no exception was stored, before any
            // conversion.
            Intrinsics.checkNotNullParameter(it, "e");
            Object errorData = NetworkAddresses.CODE_SIX.valueToString(it);
            return "Error - " + errorData;
        default:
            PrinterIoException e = this.error;
            Intrinsics.checkNotNullParameter(e, "e");
            Object obj = NetworkAddresses.CODE_SIX.valueToString(e);
            return "Error - " + obj;
      }
    }
}
