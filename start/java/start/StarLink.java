/*
 * Routes the app's Bluetooth and USB traffic to StarPrinter instances, or into per-device byte
 * buffers for any other device. On Bluetooth, each RFCOMM socket gets a pipe to the printer:
 * printer.serve reads the app's bytes from that pipe and feeds its answers into the socket's
 * input. On USB, each OUT bulk transfer goes to printer.receive, and what it returns is queued for
 * later IN transfers. Printers are found on the device's Bluetooth shadow, or by the exact
 * UsbDevice object for USB, so the device the app opens must be the one registered here.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import devices.StarPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

/**
 * Wires a Star printer stand-in to what Robolectric gives the app: a paired Bluetooth device whose
 * insecure RFCOMM sockets reach it, or an attached USB device whose bulk transfers reach it. Any other
 * device keeps what it is sent, over all its sockets or to its bulk OUT endpoint. Tests and the start
 * that use it register {@link BluetoothShadow} and {@link UsbShadow}.
 */
public final class StarLink {
    /**
     * Keyed by object identity rather than equals, so only the UsbDevice object registered by
     * usb() finds its printer. The synchronized wrapper allows access from more than one thread.
     */
    private static final Map<UsbDevice, StarPrinter> USB_PRINTERS = Collections.synchronizedMap(new IdentityHashMap<>());
    /** What each other device was sent, by Bluetooth address or USB device name. */
    public static final Map<String, ByteArrayOutputStream> RECEIVED = Collections.synchronizedMap(new LinkedHashMap<>());

    private StarLink() {
    }

    /** A Bluetooth device that is the given printer (Host.bluetoothOn pairs it). */
    public static BluetoothDevice bluetooth(String address, String name, StarPrinter printer) {
        // The device's shadow must be a BluetoothShadow for the cast below to succeed, which holds
        // only when that shadow is registered. The printer stored there is used by every socket
        // the device creates afterwards.
        BluetoothDevice device = Host.bluetoothDevice(address, name);
        ((BluetoothShadow) Shadow.extract(device)).printer = printer;
        return device;
    }

    /** An attached USB device, permission granted, with bulk IN and OUT endpoints, that is the given printer. */
    public static UsbDevice usb(Context context, String deviceName, String productName, StarPrinter printer) {
        // Bulk IN at 0x81 and bulk OUT at 0x02, with the device registered as already permitted.
        UsbDevice device = Host.usbDevice(context, deviceName, 1305, 1, productName, true,
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
        // Stored after attaching, keyed by the same object the manager now lists.
        USB_PRINTERS.put(device, printer);
        return device;
    }

    private static ByteArrayOutputStream received(String device) {
        // A device's buffer is created on its first write, then kept for later writes and for
        // tests to read.
        return RECEIVED.computeIfAbsent(device, d -> new ByteArrayOutputStream());
    }

    /**
     * Each RFCOMM socket is a new one, as on a phone (Robolectric hands back one socket for all, and has
     * no insecure one): a Star printer's reaches the printer, any other keeps what it is sent.
     */
    @Implements(BluetoothDevice.class)
    public static class BluetoothShadow extends ShadowBluetoothDevice {
        @RealObject
        private BluetoothDevice device;
        private StarPrinter printer;

        @Override
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // Secure and insecure requests behave the same, since both end in the insecure
            // implementation.
            return createInsecureRfcommSocketToServiceRecord(uuid);
        }

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // A new socket on every call, so two connections never share streams.
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            if (printer == null) {
                ByteArrayOutputStream received = received(device.getAddress());
                // This pipe is never connected. The overrides skip super and write straight into
                // the device's buffer, so the missing reader never causes an exception.
                shadowOf(socket).setOutputStream(new PipedOutputStream() {
                    @Override
                    public void write(int b) {
                        received.write(b);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        received.write(b, off, len);
                    }
                });
                return socket;
            }
            // The app does not flush, and a pipe's reader only wakes at once on a flush.
            PipedInputStream fromApp = new PipedInputStream();
            // fromApp is the reading end of this pipe and is handed to the printer below.
            shadowOf(socket).setOutputStream(new PipedOutputStream(fromApp) {
                @Override
                public void write(int b) throws IOException {
                    super.write(b);
                    flush();
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    super.write(b, off, len);
                    flush();
                }
            });
            // The printer reads the app's bytes from fromApp and writes its answers to the
            // socket's input feeder, where the app reads them.
            printer.serve(fromApp, shadowOf(socket).getInputStreamFeeder());
            return socket;
        }
    }

    /** Bulk transfers to a Star printer's device: OUT ones reach the printer, IN ones read its answers; other devices keep what OUT ones send. */
    @Implements(UsbDeviceConnection.class)
    public static class UsbShadow extends ShadowUsbDeviceConnection {
        @RealObject
        private UsbDeviceConnection connection;
        private final ByteArrayOutputStream answers = new ByteArrayOutputStream();

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // The form without an offset reads from offset 0.
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            // The connection's device is read from its mDevice field, the shadow's only link to
            // it.
            UsbDevice device = ReflectionHelpers.getField(connection, "mDevice");
            StarPrinter printer = USB_PRINTERS.get(device);
            if (printer == null) {
                if (endpoint.getDirection() != UsbConstants.USB_DIR_OUT) {
                    // IN transfers on other devices fall back to Robolectric's own bulkTransfer.
                    return super.bulkTransfer(endpoint, buffer, offset, length, timeout);
                }
                received(device.getDeviceName()).write(buffer, offset, length);
                // OUT transfers on other devices always report every byte as sent.
                return length;
            }
            // answers belongs to this connection's shadow. The lock keeps a write and a read from
            // interleaving on it.
            synchronized (answers) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    // The printer's reply to these bytes is queued behind earlier replies, and the
                    // whole OUT length is reported as sent.
                    answers.writeBytes(printer.receive(buffer, offset, length));
                    return length;
                }
                byte[] pending = answers.toByteArray();
                if (pending.length == 0) {
                    // Nothing to read: a short wait stands for the transfer's timeout.
                    sleep(Math.min(timeout, 10));
                    // -1 reports the read as failed. With a timeout of 0 there is no pause.
                    return -1;
                }
                // Example: with 10 pending bytes and a length of 4, 4 bytes are copied into buffer
                // at offset, and the last 6 are kept for the next read.
                int n = Math.min(length, pending.length);
                System.arraycopy(pending, 0, buffer, offset, n);
                // Resetting and then writing back the tail keeps the unread answers in order.
                answers.reset();
                answers.write(pending, n, pending.length - n);
                return n;
            }
        }

        private static void sleep(int millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
