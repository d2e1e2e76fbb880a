/*
 * Drives sdk_raw_print for the Sunmi, HPRT, Xprinter and Epson paths and checks two things: the
 * answer is true, and the printer side holds the exact bytes. No StarLink shadows are registered
 * here, so Bluetooth goes through Robolectric's plain device shadow. The helpers read back what
 * was sent: the Bluetooth socket's output sink, the NetworkPrinter's received bytes polled until a
 * whole receipt has arrived, or the Sunmi stub's buffer. The last test lists the argument and
 * connection cases that must answer false.
 */
package com.example.punto_de_venta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import devices.NetworkPrinter;

import java.io.InputStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.DartSide;
import start.Host;
import sunmi.WoyouServiceStub;

/** sdk_raw_print through the vendor SDKs: the bytes reach the printer and the answer is true. */
@RunWith(RobolectricTestRunner.class)
public class VendorPrintTest {
    private static final byte[] RECEIPT = "\u001b@Total 12.50\n".getBytes();

    private MainActivity activity;
    private DartSide dart;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity);
    }

    @Test
    public void sunmiPrintsThroughTheBoundService() {
        WoyouServiceStub service = Host.sunmiService(activity);

        assertEquals(true, dart.call("sdk_raw_print", "sdk", "sunmi", "bytes", RECEIPT));
        // The second call differs only in the case of the sdk name, and it reaches the same
        // service. The stub then holds two receipts back to back.
        assertEquals(true, dart.call("sdk_raw_print", "sdk", "Sunmi", "bytes", RECEIPT));

        assertArrayEquals(concat(RECEIPT, RECEIPT), service.printed());
    }

    @Test
    public void hprtPrintsOverTheNetwork() throws Exception {
        // try-with-resources closes the NetworkPrinter once the check is done. The address carries
        // a TCP: prefix and the port the printer reports.
        try (NetworkPrinter printer = new NetworkPrinter(0)) {
            assertEquals(true, dart.call("sdk_raw_print", "sdk", "hprt", "bytes", RECEIPT,
                    "connection", "wifi", "address", "TCP:127.0.0.1:" + printer.port()));
            assertArrayEquals(RECEIPT, received(printer));
        }
    }

    @Test
    public void xprinterPrintsOverBluetooth() throws Exception {
        BluetoothDevice printer = bluetoothPrinter();

        assertEquals(true, dart.call("sdk_raw_print", "sdk", "xprinter", "bytes", RECEIPT,
                "connection", "bluetooth", "address", printer.getAddress()));
        assertArrayEquals(RECEIPT, sentTo(printer));
    }

    @Test
    public void epsonPrintsOverBluetooth() throws Exception {
        BluetoothDevice printer = bluetoothPrinter();

        assertEquals(true, dart.call("sdk_raw_print", "sdk", "epson", "bytes", RECEIPT,
                "connection", "bluetooth", "address", printer.getAddress()));
        assertArrayEquals(RECEIPT, sentTo(printer));
    }

    @Test
    public void sdkRawPrintChecksItsArguments() throws Exception {
        // closedPort comes from a NetworkPrinter that is closed before any call, so the hprt print
        // to it below has nothing listening to reach.
        int closedPort;
        try (NetworkPrinter gone = new NetworkPrinter(0)) {
            closedPort = gone.port();
        }

        // In order, these all answer false: no sdk, no bytes, the citizen sdk, a blank address, a
        // closed port, and sunmi with no service installed (this test installs none).
        assertEquals(false, dart.call("sdk_raw_print", "bytes", RECEIPT));
        assertEquals(false, dart.call("sdk_raw_print", "sdk", "hprt"));
        assertEquals(false, dart.call("sdk_raw_print", "sdk", "citizen", "bytes", RECEIPT));
        assertEquals(false, dart.call("sdk_raw_print", "sdk", "epson", "bytes", RECEIPT, "address", "  "));
        assertEquals(false, dart.call("sdk_raw_print", "sdk", "hprt", "bytes", RECEIPT,
                "address", "127.0.0.1:" + closedPort));
        assertEquals(false, dart.call("sdk_raw_print", "sdk", "sunmi", "bytes", RECEIPT));
    }

    private BluetoothDevice bluetoothPrinter() {
        // Grants the permissions and pairs one device under Robolectric's own Bluetooth shadow,
        // since this class registers no StarLink shadows.
        Host.grant(activity, Host.BLUETOOTH_PERMISSIONS);
        BluetoothDevice printer = Host.bluetoothDevice("00:11:22:33:44:55", "Printer");
        Host.bluetoothOn(printer);
        return printer;
    }

    private static byte[] sentTo(BluetoothDevice printer) throws Exception {
        // Without StarLink's shadow, Robolectric hands back one socket for every RFCOMM call, so
        // this yields the socket the app wrote to. available() covers all the bytes written so
        // far.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))).getOutputStreamSink();
        return sink.readNBytes(sink.available());
    }

    private static byte[] received(NetworkPrinter printer) throws InterruptedException {
        // The network printer may get the bytes after the call returns. This polls every 20 ms for
        // at most 100 rounds, about 2 s, until a receipt's length has arrived; a short result then
        // fails the array check.
        for (int i = 0; i < 100 && printer.received().length < RECEIPT.length; i++) {
            Thread.sleep(20);
        }
        return printer.received();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // copyOf pads a with b.length zeros, and arraycopy then overwrites those zeros with b.
        byte[] both = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }
}
