/*
 * Drives MainActivity's method channel the way the Dart side would, through DartSide. call returns
 * the reply at once, while send returns an AtomicReference that is filled when the reply comes, so
 * a test can answer a permission prompt or report a found device in between. Host registers USB
 * and Bluetooth devices and answers prompts, and sentTo reads what a USB session wrote. Each test
 * starts from a new activity that startActivity builds through to the resumed state.
 */
package com.example.punto_de_venta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbDevice;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.DartSide;
import start.Host;

/** The channel's own jobs, called as the Dart side calls them. */
@RunWith(RobolectricTestRunner.class)
public class PrinterChannelTest {
    private static final byte[] RECEIPT = "Total 12.50\n".getBytes();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = new DartSide(activity);
    }

    @Test
    public void readFileBytesReadsPathsAndContentUris() throws Exception {
        File file = File.createTempFile("receipt", ".bin");
        Files.write(file.toPath(), RECEIPT);
        Uri uri = Uri.parse("content://documents/receipt");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(RECEIPT));

        // The same path key accepts both a file path and a content URI string.
        assertArrayEquals(RECEIPT, (byte[]) dart.call("read_file_bytes", "path", file.getPath()));
        assertArrayEquals(RECEIPT, (byte[]) dart.call("read_file_bytes", "path", uri.toString()));
        // A missing file and a call without a path answer null, while a directory answers with a
        // READ_FAILED failure.
        assertNull(dart.call("read_file_bytes", "path", file.getPath() + ".missing"));
        assertNull(dart.call("read_file_bytes"));
        assertEquals("READ_FAILED", ((DartSide.Failure) dart.call("read_file_bytes", "path", file.getParent())).code);
    }

    @Test
    public void usbListGivesEachDevice() {
        Host.usbDevice(activity, "/dev/bus/usb/001/002", 1208, 514, "TM-T20", true, true);
        // A device without a product name is listed under its device path, for both name and
        // deviceId.
        Host.usbDevice(activity, "/dev/bus/usb/001/003", 1155, 30016, null, true, true);

        List<?> devices = (List<?>) dart.call("usb_list");

        assertEquals(2, devices.size());
        assertTrue(devices.contains(Map.of("name", "TM-T20", "deviceId", "TM-T20")));
        assertTrue(devices.contains(Map.of("name", "/dev/bus/usb/001/003", "deviceId", "/dev/bus/usb/001/003")));
    }

    @Test
    public void usbConnectWritesAndDisconnects() throws Exception {
        Host.usbDevice(activity, "/dev/bus/usb/001/002", 1208, 514, "TM-T20", true, true);

        // The id joins the two numbers given to Host.usbDevice with a colon.
        assertEquals(true, dart.call("usb_connect", "device", "1208:514"));
        assertEquals(true, dart.call("usb_write", "device", "1208:514", "bytes", RECEIPT));
        assertArrayEquals(RECEIPT, sentTo("1208:514"));
        assertEquals(true, dart.call("usb_disconnect", "device", "1208:514"));
        // After disconnect, a write to the same id answers false.
        assertEquals(false, dart.call("usb_write", "device", "1208:514", "bytes", RECEIPT));
    }

    @Test
    public void usbConnectWaitsForThePermissionAnswer() throws Exception {
        // Both devices are registered with false as the last argument, and usb_connect answers
        // only after Host.answerUsbPermission.
        UsbDevice printer = Host.usbDevice(activity, "/dev/bus/usb/001/002", 1208, 514, "TM-T20", true, false);
        UsbDevice scale = Host.usbDevice(activity, "/dev/bus/usb/001/003", 1155, 30016, "Scale", true, false);
        String id = (String) ((Map<?, ?>) ((List<?>) dart.call("usb_list")).get(0)).get("deviceId");
        // The test does not fix the order of usb_list, so whichever device comes first is
        // connected by its listed id and the other by its product name.
        UsbDevice listed = id.equals("TM-T20") ? printer : scale;
        UsbDevice other = listed == printer ? scale : printer;

        AtomicReference<Object[]> granted = dart.send("usb_connect", Map.of("device", id));
        AtomicReference<Object[]> refused = dart.send("usb_connect", Map.of("device", other.getProductName()));
        // There is no answer before permission is given.
        assertNull(granted.get());
        Host.answerUsbPermission(activity, listed, true);
        Host.answerUsbPermission(activity, other, false);
        DartSide.runFor(0);

        assertArrayEquals(new Object[] {true}, granted.get());
        assertArrayEquals(new Object[] {false}, refused.get());
        // Once permission is granted, writes go through without another usb_connect call.
        assertEquals(true, dart.call("usb_write", "device", id, "bytes", RECEIPT));
        assertArrayEquals(RECEIPT, sentTo(id));
    }

    @Test
    public void usbCallsCheckTheirArguments() {
        Host.usbDevice(activity, "/dev/bus/usb/001/002", 1208, 514, "TM-T20", true, true);
        Host.usbDevice(activity, "/dev/bus/usb/001/004", 1305, 8211, "Reader", false, true);

        // Bad arguments answer false rather than a failure. Cases: no device, an unknown id, the
        // device registered with false right after its name, a write before connect, and a write
        // without bytes.
        assertEquals(false, dart.call("usb_connect"));
        assertEquals(false, dart.call("usb_connect", "device", "9999:1"));
        assertEquals(false, dart.call("usb_connect", "device", "Reader"));
        assertEquals(false, dart.call("usb_write", "device", "TM-T20", "bytes", RECEIPT));
        assertEquals(true, dart.call("usb_connect", "device", "TM-T20"));
        assertEquals(false, dart.call("usb_write", "device", "TM-T20"));
        // A disconnect without a device also answers false.
        assertEquals(false, dart.call("usb_disconnect"));
    }

    @Test
    public void btScanListsBondedThenFoundDevices() {
        Host.grant(activity, Host.BLUETOOTH_PERMISSIONS);
        // Two bonded devices are paired here; the third device is reported by Host.found while the
        // scan is waiting.
        Host.bluetoothOn(Host.bluetoothDevice("00:11:22:33:44:55", "Kitchen"), Host.bluetoothDevice("00:11:22:33:44:66", "Bar"));

        AtomicReference<Object[]> answer = dart.send("bt_scan", Map.of());
        Host.found(activity, Host.bluetoothDevice("00:11:22:33:44:77", "Counter"));
        assertTrue(DartSide.await(answer, () -> { }));

        List<?> devices = (List<?>) answer.get()[0];
        assertEquals(3, devices.size());
        assertTrue(devices.contains(Map.of("name", "Counter", "address", "00:11:22:33:44:77")));
        // Pushed updates come in order: first the bonded list, then the found device alone, then
        // the full list, which equals the scan's answer.
        assertEquals("bt_scan_update", dart.pushed.get(0).method);
        assertEquals(2, ((List<?>) dart.pushed.get(0).arguments).size());
        assertEquals(List.of(Map.of("name", "Counter", "address", "00:11:22:33:44:77")), dart.pushed.get(1).arguments);
        assertEquals(devices, dart.pushed.get(2).arguments);
        // bt_bonded gives only the bonded devices, one fewer than the scan.
        assertEquals(devices.size(), ((List<?>) dart.call("bt_bonded")).size() + 1);
    }

    @Test
    public void btConnectWritesAndDisconnects() throws Exception {
        Host.grant(activity, Host.BLUETOOTH_PERMISSIONS);
        BluetoothDevice printer = Host.bluetoothDevice("00:11:22:33:44:55", "Kitchen");
        Host.bluetoothOn(printer);

        // Writing before any connect answers false.
        assertEquals(false, dart.call("bt_write", "bytes", RECEIPT));
        assertEquals(true, dart.call("bt_connect", "address", printer.getAddress()));
        assertEquals(true, dart.call("bt_write", "bytes", RECEIPT));
        // The written bytes are read back from the output sink of the socket the device gives for
        // the same UUID.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        byte[] sent = new byte[RECEIPT.length];
        assertEquals(RECEIPT.length, shadowOf(socket).getOutputStreamSink().read(sent));
        assertArrayEquals(RECEIPT, sent);
        assertEquals(true, dart.call("bt_disconnect"));
        assertEquals(false, dart.call("bt_write", "bytes", RECEIPT));
        // bt_connect without an address answers false.
        assertEquals(false, dart.call("bt_connect"));
    }

    @Test
    public void bluetoothCallsWaitForPermission() {
        // There is no Host.grant here, so the Bluetooth permissions start out denied.
        Host.bluetoothOn(Host.bluetoothDevice("00:11:22:33:44:55", "Kitchen"));

        Object denied = dart.call("request_bluetooth_permissions");
        // While permission is denied, request_bluetooth_permissions answers with a
        // PERMISSION_DENIED failure.
        assertEquals("PERMISSION_DENIED", ((DartSide.Failure) denied).code);

        AtomicReference<Object[]> refused = dart.send("bt_bonded", Map.of());
        Host.answerPermissionRequest(activity, false);
        // A refused prompt gives bt_bonded an empty list, not a failure.
        assertArrayEquals(new Object[] {List.of()}, refused.get());

        AtomicReference<Object[]> allowed = dart.send("bt_scan", Map.of());
        Host.answerPermissionRequest(activity, true);
        assertTrue(DartSide.await(allowed, () -> { }));
        assertEquals(List.of(Map.of("name", "Kitchen", "address", "00:11:22:33:44:55")), allowed.get()[0]);
        // Once permission is granted, the request answers null, a success with no value.
        assertNull(dart.call("request_bluetooth_permissions"));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // Unknown method names get the not-implemented reply.
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call("print_logo"));
    }

    @Test
    public void destroyAnswersWaitingCallsFalse() {
        Host.usbDevice(activity, "/dev/bus/usb/001/002", 1208, 514, "TM-T20", true, false);
        AtomicReference<Object[]> waiting = dart.send("usb_connect", Map.of("device", "TM-T20"));

        controller.pause().stop().destroy();

        // Destroying the activity answers a usb_connect that is still waiting for permission with
        // false.
        assertArrayEquals(new Object[] {false}, waiting.get());
    }

    private byte[] sentTo(String id) throws Exception {
        InputStream sent = shadowOf(start.AppStateKt.usbSessions(activity).get(id)).getOutgoingDataStream();
        // available() limits the read to what is already written, so readNBytes does not block
        // waiting for more.
        return sent.readNBytes(sent.available());
    }
}
