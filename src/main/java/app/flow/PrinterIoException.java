package app.flow;

import F3.j_2;

/**
 * Printer exception carrying an error code.
 *
 * @param message An error message.
 */
public final class PrinterIoException extends PrinterException {
    public PrinterIoException(String message) {
        super(message);

        j_2.e(message, "message");
    }

    public PrinterIoException(String message, int errorCode) {
        super(message);
        // An errorCode of 0 is rejected with NullPointerException.
        FragmentUtilsKt.checkParameterNotNull("errorCode", errorCode);

        this.errorCode = errorCode;
    }

    public PrinterIoException(String message, ConstructorMarker marker, int mask) {
        // Bit 2 of mask picks code 1, else 4: mask 2 gives 1, mask 0 gives 4.
        this(message, (mask & 2) != 0 ? 1 : 4);
    }

    /**
     * errorCode and mask are ignored, so the code stays at the base default 1.
     */
    public PrinterIoException(String message, int errorCode, int mask) {

        super(message);
    }


}
