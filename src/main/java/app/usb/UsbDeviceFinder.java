/*
 * A static lookup over UsbManager's device list that returns on the first match, in the map's
 * iteration order.
 */
package app.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/** Finds an attached USB device by identifier. */
public final class UsbDeviceFinder {
    private UsbDeviceFinder() {
    }

    /**
     * The attached device that identifier names (by serial number, device name or product name), the
     * first one for the first-found identifier, or null. Reading a serial number without permission
     * throws SecurityException.
     */
    public static UsbDevice findDevice(Context context, String identifier) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // If the device has no USB service, there is no match.
        if (manager == null) {
            return null;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            // The first-found identifier matches every device, so the map's first entry wins. The
            // serial number is read last, and only when neither name matched, so a name match
            // never reads it.
            if ("FirstFoundDevice__DefinedByStar".equals(identifier) || identifier.equals(device.getDeviceName())
                    || identifier.equals(device.getProductName()) || identifier.equals(device.getSerialNumber())) {
                return device;
            }
        }
        return null;
    }
}
