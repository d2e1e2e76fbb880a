// The printer service's AIDL proxy under a second name: the same thing as PrinterServiceProxy.
package printer.helper;

public class ServiceProxy extends PrinterServiceProxy {
}
