package app.flow;

/**
 * Exception thrown when there is a printer error with a specific error code.
 *
 * @property errorCode The error code of the printer error.
 */

public final class PrinterCodedException extends PrinterException {
	public PrinterCodedException(String message, int errorCode) {
		super(message);
		// Code 0 is rejected; other values are stored, but toString accepts only 1 to 17.
		FragmentUtilsKt.checkParameterNotNull("errorCode", errorCode);
		this.errorCode = errorCode;
	}

}
