// Stand-in for the Epson ePOS2 SDK's Printer, which the app reaches by reflection. connect takes
// "TCP:host" (port 9100), "BT:address" (RFCOMM) or "USB:" with an optional device name; addCommand
// buffers raw bytes and sendData writes the buffer to the printer.
package com.epson.epos2.printer;

import android.content.Context;

import vendorlink.RawLink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Printer {
    public static final int TM_M10 = 0;
    public static final int TM_M30 = 1;
    public static final int TM_T20 = 6;
    public static final int TM_T88 = 9;
    public static final int MODEL_ANK = 0;
    public static final int MODEL_MULTILINGUAL = 2;

    private final Context context;
    private final ByteArrayOutputStream commands = new ByteArrayOutputStream();
    private RawLink link;

    /**
     * Ignores series and model, which the ePOS2 SDK's Printer uses to set up the printer it talks
     * to.
     */
    public Printer(int series, int model, Context context) {
        this.context = context;
    }

    public void connect(String target, int timeout) throws IOException {
        if (link != null) {
            throw new IOException("Already connected");
        }
        int colon = target.indexOf(':');
        String kind = colon < 0 ? target : target.substring(0, colon);
        String address = colon < 0 ? "" : target.substring(colon + 1);
        switch (kind) {
            case "TCP":
                link = RawLink.tcp(address, 9100, timeout);
                break;
            case "BT":
                link = RawLink.bluetooth(address);
                break;
            case "USB":
                link = RawLink.usb(context, RawLink.findUsbDevice(context, address));
                break;
            default:
                throw new IOException("Unknown target " + target);
        }
    }

    public void addCommand(byte[] data) {
        commands.write(data, 0, data.length);
    }

    /**
     * Writes the buffer at once and ignores timeout, whereas the ePOS2 SDK sends in the background
     * and reports the result through a receive listener.
     */
    public void sendData(int timeout) throws IOException {
        if (link == null) {
            throw new IOException("Not connected");
        }
        link.write(commands.toByteArray());
    }

    public void clearCommandBuffer() {
        commands.reset();
    }

    public void disconnect() throws IOException {
        if (link != null) {
            link.close();
            link = null;
        }
    }
}
