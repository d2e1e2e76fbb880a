/*
 * Checks that DeviceTransport.write splits data into bulk transfers and, when a transfer takes
 * fewer bytes than asked, goes on from the first byte not taken. A shadow UsbDeviceConnection
 * records each requested length and keeps what it accepts. The test writes 40000 bytes to a device
 * that Host registers with one bulk endpoint in each direction.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import start.Host;

/** Writes to a USB printer go out in bulk transfers of at most 16384 bytes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceTransportTest.ShortTransfers.class)
public class DeviceTransportTest {
    /**
     * Static because the shadow instance cannot reach the test object; the shadow writes into
     * these and the test reads them.
     */
    private static final List<Integer> asked = new ArrayList<>();
    private static final ByteArrayOutputStream taken = new ByteArrayOutputStream();

    /** A device that takes at most 10000 bytes of each transfer. */
    @Implements(UsbDeviceConnection.class)
    public static class ShortTransfers extends ShadowUsbDeviceConnection {
        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            asked.add(length);
            int n = Math.min(length, 10000);
            taken.write(buffer, 0, n);
            return n;
        }
    }

    @Test
    public void writesInChunksAndGoesOnFromWhatWasTaken() {
        Host.usbDevice(RuntimeEnvironment.getApplication(), "/dev/bus/usb/001/004", 1305, 1, "Star TSP143IIIU", true,
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
        DeviceTransport transport = new DeviceTransport(RuntimeEnvironment.getApplication(), "Star TSP143IIIU");
        transport.open(1000);
        List<Byte> data = new ArrayList<>();
        for (int i = 0; i < 40000; i++) {
            // (byte) i repeats every 256 bytes and 10000 is no multiple of 256, so a chunk that is
            // resent or skipped shows up as a mismatch.
            data.add((byte) i);
        }

        transport.write(5000, data);

        // With 40000 bytes, the transport asks for 16384 and the device takes 10000, three times
        // over, leaving 10000 that fit one last transfer; the lengths asked are therefore 16384,
        // 16384, 16384 and 10000.
        assertEquals(Arrays.asList(16384, 16384, 16384, 10000), asked);
        byte[] expected = new byte[40000];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = data.get(i);
        }
        assertArrayEquals(expected, taken.toByteArray());
    }
}
