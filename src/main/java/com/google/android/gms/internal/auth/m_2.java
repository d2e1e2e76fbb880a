/*
 * Static helpers without state; the accessory lookup follows UsbDeviceFinder but matches a serial
 * or a model instead of device names.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

/**
 * The printer stack's small helpers under this name: the internal-error message ({@code d}), the USB
 * accessory lookup ({@code c}) and the Bluetooth probe's test for a status byte ({@code e}).
 */
public final class m_2 {
    /** Identifier that selects the first printer found. */
    public static final String FIRST_FOUND = "FirstFoundDevice__DefinedByStar";

    private m_2() {
    }

    /** The message of an error that the stack's own state, not the printer, caused. */
    public static String d() {
        return "Internal error.";
    }

    /**
     * The attached USB accessory that identifier names (by serial number or model), the first one for
     * the first-found identifier, or null.
     */
    public static UsbAccessory c(Context context, String identifier) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // getAccessoryList is null when nothing is attached, and a missing USB service is handled
        // the same way; both give null.
        UsbAccessory[] accessories = manager == null ? null : manager.getAccessoryList();
        if (accessories == null) {
            return null;
        }
        for (UsbAccessory accessory : accessories) {
            // The first-found identifier matches every accessory, so the array's first entry is
            // returned.
            if (FIRST_FOUND.equals(identifier) || identifier.equals(accessory.getSerial())
                    || identifier.equals(accessory.getModel())) {
                return accessory;
            }
        }
        return null;
    }

    /**
     * Whether a lone byte from the Bluetooth probe is a printer's answer rather than line noise: any
     * byte but NUL and the XON (0x11) and XOFF (0x13) flow-control bytes.
     */
    public static boolean e(byte value) {
        // The exact byte is compared, with no mask: 0x11 and 0x13 give false, while 0x41 gives
        // true.
        return value != 0x00 && value != 0x11 && value != 0x13;
    }
}
