/*
 * Finds the bulk IN and OUT endpoints a USB printer is read from and written to, and wraps
 * Kotlin's until; the other four entry points always throw UnsupportedOperationException.
 */
package com.bumptech.glide;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Helpers under this name: the bulk endpoints of a USB printer's first interface ({@code c} IN,
 * {@code i} OUT), Kotlin's {@code until} ({@code a0}), and kotlin-reflect internals that only
 * TaskDispatcher's reflection kinds name ({@code C}, {@code l}, {@code s}), and ChannelHandler's
 * file-picker callback type and array factory ({@code d}).
 */
public class c {
    /** The first bulk IN endpoint of interface 0, or null. */
    public static UsbEndpoint c(UsbDevice device) {
        // USB_DIR_IN is the device-to-host direction, so this is the endpoint that is read.
        return bulkEndpoint(device, UsbConstants.USB_DIR_IN);
    }

    /** The first bulk OUT endpoint of interface 0, or null. */
    public static UsbEndpoint i(UsbDevice device) {
        // USB_DIR_OUT is the host-to-device direction, the endpoint that is written to.
        return bulkEndpoint(device, UsbConstants.USB_DIR_OUT);
    }

    private static UsbEndpoint bulkEndpoint(UsbDevice device, int direction) {
        // A device with no interfaces gives null instead of letting getInterface(0) throw.
        if (device.getInterfaceCount() == 0) {
            return null;
        }
        // Only interface 0 is searched; endpoints on other interfaces are never returned.
        UsbInterface usbInterface = device.getInterface(0);
        for (int index = 0; index < usbInterface.getEndpointCount(); index++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(index);
            // Control, interrupt and isochronous endpoints are skipped, and when several bulk
            // endpoints share a direction, the one with the lowest index wins.
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    public static IntRange a0(int start, int endExclusive) {
        // a0(0, 3) covers 0, 1 and 2; a0(3, 3) is empty.
        return RangesKt.until(start, endExclusive);
    }

    /** kotlin-reflect's contributed descriptors of a member scope (not used by the printer stack). */
    public static Object C(Object scope, Object filter, int defaultsMask) {
        // Throws for every input, so callers never get descriptors back.
        throw new UnsupportedOperationException("kotlin-reflect member scopes are not available");
    }

    /** kotlin-reflect's bound-receiver coercion (not used by the printer stack). */
    public static Object l(Object receiver, Object descriptor) {
        throw new UnsupportedOperationException("kotlin-reflect callers are not available");
    }

    /** kotlin-reflect's value-class-aware caller (not used by the printer stack). */
    public static Object s(Object caller, Object descriptor, boolean isDefault) {
        throw new UnsupportedOperationException("kotlin-reflect callers are not available");
    }

    /** The array behind ChannelHandler.createEmptyList (not used by the printer stack); what it holds is not known. */
    public static Object[] d(int size) {
        throw new UnsupportedOperationException("array factory not known");
    }
}
