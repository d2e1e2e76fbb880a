/*
 * Checks that StandardPrinterJob fails with "Device has error." once its reader reports an error
 * status. In initialize, the failure comes before anything is sent; in print, it comes after
 * initialize has passed. statusesThen builds each job on a Bluetooth port marked open with a
 * shadow socket, and returns that socket's output sink to show what the job wrote. The job's
 * reader hands out the queued statuses one per read.
 */
package printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import app.bluetooth.BluetoothPort;
import app.flow.PrinterIoException;
import app.flow.PrinterStatus;
import app.flow.StatusDetails;
import app.reader.AbstractDataReader;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import start.Host;

/** The Star print job's wait on the printer's status. */
@RunWith(RobolectricTestRunner.class)
public class StandardPrinterJobTest {
    /**
     * An error flag of false with zeroed details. COVER_OPEN differs only in the flag.
     */
    private static final PrinterStatus READY = new PrinterStatus(false, new StatusDetails(0, false));
    private static final PrinterStatus COVER_OPEN = new PrinterStatus(true, new StatusDetails(0, false));

    @Test
    public void aPrinterThatReportsAnErrorFailsThePrint() throws Exception {
        InputStream sent = statusesThen(COVER_OPEN);
        PrinterIoException failure = assertThrows(PrinterIoException.class, () -> job.initialize(1000));
        assertEquals("Device has error.", failure.getMessage());
        // Nothing is sent to a printer that reports an error.
        assertEquals(0, sent.available());

        // A new job on a new port. Two ready statuses are queued before the error so that
        // initialize passes and print meets the cover-open status.
        statusesThen(READY, READY, COVER_OPEN);
        job.initialize(1000);
        failure = assertThrows(PrinterIoException.class, () -> job.print(1000));
        assertEquals("Device has error.", failure.getMessage());
    }

    /**
     * Shared by the reader of every job this test builds. Each read takes one status off the
     * front, and a read past the end throws NoSuchElementException.
     */
    private final Deque<PrinterStatus> statuses = new ArrayDeque<>();
    private StandardPrinterJob job;

    /** A job on an open Bluetooth port whose reader gives these statuses in turn; what the job sends. */
    private InputStream statusesThen(PrinterStatus... replies) {
        Host.bluetoothOn();
        BluetoothPort port = new BluetoothPort("00:11:62:00:00:01");
        // Giving the port a shadow socket and marking it opened skips the port's own open. That
        // socket's output sink is what this method returns.
        port.socket = Shadow.newInstanceOf(BluetoothSocket.class);
        port.opened = true;
        statuses.addAll(Arrays.asList(replies));
        job = new StandardPrinterJob(new AbstractDataReader(port) {
            @Override
            public void prefetch(int timeout) {
            }

            @Override
            public PrinterStatus readRecord(int timeout) {
                return statuses.remove();
            }

            @Override
            public PrinterStatus peekRecord(int timeout) {
                // Peeking also consumes here, so each peek or read uses up one queued status.
                return readRecord(timeout);
            }
        });
        return shadowOf(port.socket).getOutputStreamSink();
    }
}
