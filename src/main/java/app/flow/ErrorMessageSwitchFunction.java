/*
 * A zero-argument function that, when invoked, turns the stored printer exception into text
 * through NetworkAddresses.CODE_SIX.valueToString and returns it after "Error - ". The switch id
 * picks one of five cases, ids 0 to 3 and a default. Each case runs the same null check and
 * conversion, so the id never changes the result.
 */
package app.flow;

import app.device2.NetworkAddresses;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ErrorMessageSwitchFunction extends Lambda<Object> implements Function0<Object> {
    public final int switchId;
    public final PrinterIoException error;

    public ErrorMessageSwitchFunction(PrinterIoException errorIn, int switchIn) {
        // Arity 0 matches Function0, so callers invoke it with no arguments.
        super(0);
        this.switchId = switchIn;
        this.error = errorIn;
    }

    @Override
    public final Object invoke() {
      switch (this.switchId) {
        case 0:
            PrinterIoException it = this.error;
            // A missing exception throws a null-parameter error naming "e".
            Intrinsics.checkNotNullParameter(it, "e");
            Object errorData = NetworkAddresses.CODE_SIX.valueToString(it);
            return "Error - " + errorData;
        case 1:
            PrinterIoException e = this.error;
            Intrinsics.checkNotNullParameter(e, "e");
            Object obj = NetworkAddresses.CODE_SIX.valueToString(e);
            return "Error - " + obj;
        case 2:
            PrinterIoException error = this.error;
            Intrinsics.checkNotNullParameter(error, "e");
            Object value = NetworkAddresses.CODE_SIX.valueToString(error);
            return "Error - " + value;
        case 3:
            PrinterIoException errorData2 = this.error;
            Intrinsics.checkNotNullParameter(errorData2, "e");
            Object str = NetworkAddresses.CODE_SIX.valueToString(errorData2);
            return "Error - " + str;
        // Ids above 3 or below 0 fall here.
        default:
            PrinterIoException errorData3 = this.error;
            Intrinsics.checkNotNullParameter(errorData3, "e");
            Object res = NetworkAddresses.CODE_SIX.valueToString(errorData3);
            return "Error - " + res;
      }
    }
}
