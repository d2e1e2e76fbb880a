// Stand-in for a USB printer SDK's port state, as PrinterReceiver's kind 1 opens it.
package usbport;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;

public class UsbPrinterState {
    public static volatile boolean connected;
    public static String productName;

    public boolean opened;
    public UsbManager usbManager;
    public UsbDevice device;
    public UsbDeviceConnection connection;
    public UsbEndpoint endpoint;

    /** Closes the open connection. */
    public void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        connected = false;
    }
}
