// Stand-in for the Xprinter SDK's entry point: the application context and executor the SDK keeps,
// the attached USB devices by name, and a connection per port type (1 USB, 2 Bluetooth, 3 network).
package xprinter;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import xprinterio.XprinterConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class XprinterHelper {
    public static Context context;
    public static ExecutorService executor;

    private XprinterHelper() {
    }

    public static List<String> usbDevices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<String> names = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            names.add(device.getDeviceName());
        }
        return names;
    }

    public static XprinterConnection createConnection(int type) {
        return new XprinterConnection(type);
    }
}
