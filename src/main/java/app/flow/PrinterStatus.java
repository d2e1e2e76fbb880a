/*
 * An immutable pair built by status decoders such as StatusExchange.decode; details is held by
 * reference, so changes to its mutable fields show through.
 */
package app.flow;

/**
 * One status reply of the printer: whether it reports an error, and the details the print jobs wait on.
 */
public final class PrinterStatus {
    public final boolean hasError;
    public final StatusDetails details;

    public PrinterStatus(boolean hasError, StatusDetails details) {
        this.hasError = hasError;
        this.details = details;
    }

    @Override
    public String toString() {
        return "hasError : " + hasError + ", " + details;
    }
}
