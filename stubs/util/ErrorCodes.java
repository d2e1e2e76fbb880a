// Stand-in for the printer SDK's ErrorCodes: codeOf(type) gives the code text sent to the service; the table is not known here.
package util;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static String codeOf(int type) {
        throw new UnsupportedOperationException("print type codes not available");
    }
}
