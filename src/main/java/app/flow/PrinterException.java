/*
 * Base checked exception for printer errors. It carries an integer errorCode, which is 1 unless a
 * subclass or caller sets it, and toString adds that code's name to the usual exception text. The
 * message is checked to be non-null.
 */
package app.flow;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exception thrown when there is an error while interacting with a printer.
 *
 */
public class PrinterException extends Exception {
    /**
     * Valid codes are 1 to 17, the range toString can name; the field is public and can be
     * changed.
     */
    public int errorCode = 1;



    public PrinterException(String message) {
        super(message);

        // A null message throws here, after the superclass part has been built.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public final String toString() {
        int code = this.errorCode;
        String codeName;

        // Code 1 is None, and 2 to 17 each name one error. Any other value, 0 and negatives
        // included, throws NullPointerException from throw null instead of returning text.
        switch (code) {
            case 1:
                codeName = "None";
                break;
            case 2:
                codeName = "DeviceHasError";
                break;
            case 3:
                codeName = "PrinterHoldingPaper";
                break;
            case 4:
                codeName = "PrintingTimeout";
                break;
            case 5:
                codeName = "BluetoothUnavailable";
                break;
            case 6:
                codeName = "NetworkUnavailable";
                break;
            case 7:
                codeName = "UsbUnavailable";
                break;
            case 8:
                codeName = "SpoolerIsDisabled";
                break;
            case 9:
                codeName = "SpoolerBufferIsNotEnough";
                break;
            case 10:
                codeName = "SpoolerJobIdNotExists";
                break;
            case 11:
                codeName = "InvalidPassword";
                break;
            case 12:
                codeName = "NeedToChangePassword";
                break;
            case 13:
                codeName = "JsonFormatError";
                break;
            case 14:
                codeName = "StarConfigurationFormatError";
                break;
            case 15:
                codeName = "StarConfigurationParameterError";
                break;
            case 16:
                codeName = "StarConfigurationSpecifiedFileError";
                break;
            case 17:
                codeName = "InvalidTemplate";
            break;
            default:
                throw null;
        }

        // super.toString() gives the runtime class name and message, so a PrinterException with
        // message "late" and code 4 gives "app.flow.PrinterException: late errorCode:
        // PrintingTimeout".
        String result = String.format("%s errorCode: %s", Arrays.copyOf(new Object[]{super.toString(), codeName}, 2));
        return result;
    }


}
