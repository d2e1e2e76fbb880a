/*
 * Drives sdk_raw_print from the Dart end of the channel against a running MainActivity, and checks
 * that a StarPrinter receives exactly the receipt bytes. Each test gets a fresh activity and
 * DartSide from startActivity. It then attaches the printer through StarLink, either as a paired
 * Bluetooth device or as an attached USB device. The StarLink shadows registered in @Config are
 * what route the app's sockets and bulk transfers to that printer.
 */
package com.example.punto_de_venta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import devices.StarPrinter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.DartSide;
import start.Host;
import start.StarLink;

/** sdk_raw_print through the Star stack, to a Star printer over Bluetooth and over USB. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StarLink.BluetoothShadow.class, StarLink.UsbShadow.class})
public class StarPrintTest {
    private static final byte[] RECEIPT = "Total 12.50\n".getBytes();

    private MainActivity activity;
    private DartSide dart;
    private final StarPrinter printer = new StarPrinter("TSP650II Ver2.0");

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity);
    }

    @Test
    public void starPrintsOverBluetooth() {
        Host.grant(activity, Host.BLUETOOTH_PERMISSIONS);
        // bluetoothOn makes the StarLink device the only bonded device on an enabled adapter.
        Host.bluetoothOn(StarLink.bluetooth("00:11:62:AA:BB:CC", "Star", printer));

        assertEquals(true, dart.call("sdk_raw_print", "sdk", "star", "bytes", RECEIPT,
                "connection", "bluetooth", "address", "00:11:62:AA:BB:CC"));
        assertArrayEquals(RECEIPT, printer.printed());
    }

    @Test
    public void starPrintsOverUsb() {
        // Attaches the device with permission already granted. Over USB, the address passed below
        // is the product name, not the device path.
        StarLink.usb(activity, "/dev/bus/usb/001/004", "Star TSP143IIIU", printer);

        assertEquals(true, dart.call("sdk_raw_print", "sdk", "star", "bytes", RECEIPT,
                "connection", "usb", "address", "Star TSP143IIIU"));
        assertArrayEquals(RECEIPT, printer.printed());
    }

    @Test
    public void aBlankAddressGivesFalse() {
        // Nothing is attached in this test, and the whitespace-only address is answered with
        // false.
        assertEquals(false, dart.call("sdk_raw_print", "sdk", "star", "bytes", RECEIPT, "connection", "usb", "address", " "));
    }
}
