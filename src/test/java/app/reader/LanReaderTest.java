/*
 * Checks that a LAN session gets a BufferedStreamReader with sequential set, and that such a
 * reader skips a byte that cannot start a status and returns the status after it.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bluetooth.LanTransport;
import app.device.PortManager;
import app.flow.PrinterEmulation;
import app.flow.PrinterModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader a LAN session gets, and how it takes statuses from what the printer sent. */
@RunWith(RobolectricTestRunner.class)
public class LanReaderTest {
    /**
     * A nine-byte automatic status: 0x23 gives length 9 by StatusResponseParser's formula, 0x06
     * has no extension bit, and all status bits are clear.
     */
    private static final List<Byte> STATUS = List.of((byte) 0x23, (byte) 0x06, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

    @Test
    public void aLanOnlyModelReadsItsStatusOnTheOpenConnection() {
        AbstractDataReader reader = new PortManager(0).createSession(new LanTransport("192.168.1.20", 9100), PrinterEmulation.StarPRNT, PrinterModel.TSP100IV);

        assertTrue(((BufferedStreamReader) reader).sequential);
    }

    @Test
    public void aRejectedByteAndTheStatusAfterItLeaveThePendingBuffer() {
        LanTransport transport = new LanTransport("192.168.1.20", 9100);
        transport.opened = true;
        // A 0 byte cannot be header 1 of an automatic status, because bit 0 of that header must be
        // set.
        transport.buffer.addAll(List.of((byte) 0));
        transport.buffer.addAll(STATUS);
        BufferedStreamReader reader = new BufferedStreamReader(transport, true);

        assertEquals(STATUS, reader.read(1024));
        // Neither the skipped byte nor the status is left pending.
        assertEquals(0, reader.pendingBuffer.remaining());
    }
}
