// Stand-in for the Sunmi printer SDK's exception for a missing parameter.
package sunmi;

public class SunmiParameterException extends Exception {
    public SunmiParameterException(String message) {
        super(message);
    }
}
