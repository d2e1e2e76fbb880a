package app.flow;

/**
 * Printer exception with the default error code.
 *
 * @param message An error message.
 */

public final class PrinterSimpleException extends PrinterException {
    /**
     * errorCode stays 1, which toString names "None".
     */
    public PrinterSimpleException(String message) {
        super(message);
    }

}
