package app.flow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Printer exception carrying an error code.
 *
 * @param message An error message.
 */
public final class PrinterIoException extends PrinterException {
    /** The status that showed the error, when one did. */
    public PrinterStatus status;

    public PrinterIoException(String message) {
        super(message);

        Intrinsics.checkNotNullParameter(message, "message");
    }

    public PrinterIoException(String message, int errorCode) {
        super(message);
        // An errorCode of 0 is rejected with NullPointerException.
        FragmentUtilsKt.checkParameterNotNull("errorCode", errorCode);

        this.errorCode = errorCode;
    }

    public PrinterIoException(String message, kotlin.jvm.internal.DefaultConstructorMarker marker, int mask) {
        // Bit 2 of mask picks code 1, else 4: mask 2 gives 1, mask 0 gives 4.
        this(message, (mask & 2) != 0 ? 1 : 4);
    }

    /**
     * An error seen in the printer's status, which is kept with it.
     */
    public PrinterIoException(String message, PrinterStatus status, int errorCode) {
        this(message, errorCode);
        this.status = status;
    }

    /**
     * A given errorCode is kept; 0 gives none, so the code stays at the base default 1. mask is
     * ignored.
     */
    public PrinterIoException(String message, int errorCode, int mask) {

        super(message);
        if (errorCode != 0) {
            this.errorCode = errorCode;
        }
    }


}
