// Stand-in for a USB printer SDK's printer, as PrinterReceiver's kind 2 drives it; the SDK is not in
// the tree, so its calls throw.
package usbprinter;

import android.hardware.usb.UsbDevice;

public class PrinterServiceProxy {
    public static int vendorId;
    public static int productId;

    public boolean retryPermission;

    public void connect(UsbDevice device) {
        throw new UnsupportedOperationException("USB printer SDK not available");
    }

    public void reset() {
        throw new UnsupportedOperationException("USB printer SDK not available");
    }

    public void disconnect() {
        throw new UnsupportedOperationException("USB printer SDK not available");
    }
}
