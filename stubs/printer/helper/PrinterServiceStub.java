// Stand-in for the printer service's AIDL stub: defaultCode is a static the helper reads when a transaction fails.
package printer.helper;

public final class PrinterServiceStub {
    public static int defaultCode;

    private PrinterServiceStub() {
    }
}
