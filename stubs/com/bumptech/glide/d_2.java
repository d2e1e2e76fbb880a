// One scrambled holder with two roles: a, b and c stand in for the HPRT printer SDK's port calls
// (a closes, b connects to a USB device, c to "WiFi,host,port" or "Bluetooth,address"; 0 means connected);
// H is the file picker's copy of a picked file, which throws.
package com.bumptech.glide;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.util.Log;

import hprt.HprtConfig;
import hprt.HprtPort;
import vendorlink.RawLink;

import java.io.IOException;

public final class d_2 {
    private d_2() {
    }

    public static synchronized void a() throws IOException {
        HprtPort port = HprtConfig.port;
        HprtConfig.port = null;
        HprtConfig.connected = false;
        if (port != null) {
            port.close();
        }
    }

    public static int b(Context context, UsbDevice device) {
        try {
            return opened(RawLink.usb(context, device));
        } catch (IOException e) {
            Log.w("HPRT", "USB connect failed: " + e.getMessage());
            return -1;
        }
    }

    public static int c(Context context, String address) {
        String[] parts = address.split(",");
        try {
            if (parts.length == 2 && parts[0].equals("Bluetooth")) {
                return opened(RawLink.bluetooth(parts[1]));
            }
            if (parts.length == 3 && parts[0].equals("WiFi")) {
                return opened(RawLink.tcp(parts[1], Integer.parseInt(parts[2]), 5000));
            }
            return -2;
        } catch (IOException | NumberFormatException e) {
            Log.w("HPRT", "connect to " + address + " failed: " + e.getMessage());
            return -1;
        }
    }

    private static synchronized int opened(RawLink link) {
        HprtConfig.port = new HprtPort(link);
        HprtConfig.connected = true;
        return 0;
    }

    /** The file picker's local copy of a picked file (ChannelHandler); where it goes is not known. */
    public static String H(Context context, Uri uri) throws IOException {
        throw new UnsupportedOperationException("picked-file copy not available");
    }
}
