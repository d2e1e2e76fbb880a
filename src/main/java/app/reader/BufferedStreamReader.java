/*
 * Turns a LanTransport's raw byte stream into status payloads and reads printer status.
 * drainSource pulls every available byte into pendingBuffer, splits it into frames with
 * StatusResponseParser and appends each frame's payload to outputBuffer. readAll, readRange and
 * read each drain first and then take from outputBuffer, so callers see payloads rather than raw
 * bytes. readRecord either sends a status command on the main transport (sequential) or opens a
 * second LanTransport on port 9101, with the same settings and device, for each attempt. release
 * closes the port and empties both buffers.
 */
package app.reader;

import app.bluetooth.AbstractPort;
import app.bluetooth.LanTransport;
import app.device2.ElapsedTimer;
import app.device2.HmacWindow;
import app.device2.NetworkAddresses;
import app.flow.ErrorBuilderMessage;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.PrinterStatus;
import app.network.discovery.ProfileUtils;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;

import metadata.version.ResponseParser;
import metadata.version.StatusResponseParser;

import printer.StandardPrinterJob;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;


import java.util.Arrays;
import kotlin.collections.CollectionsKt;

public final class BufferedStreamReader extends AbstractDataReader {
    public final LanTransport transport;
    /**
     * Chooses readRecord's path: true sends the status command on transport itself, and false
     * opens a separate connection for each attempt.
     */
    public final boolean sequential;
    public final HmacWindow pendingBuffer;
    public final HmacWindow outputBuffer;

    public BufferedStreamReader(LanTransport source, boolean sequential) {
        super(source);
        this.transport = source;
        this.sequential = sequential;
        this.pendingBuffer = new HmacWindow();
        this.outputBuffer = new HmacWindow();
    }

    public List readAll() {
        this.drainSource();
        return CollectionsKt.toList(this.outputBuffer.take(65535));
    }

    public List readRange(Range range) {
        this.drainSource();
        return CollectionsKt.toList(this.outputBuffer.consumeRange(range));
    }

    public List read(int count) {
        this.drainSource();
        return CollectionsKt.toList(this.outputBuffer.poll(count));
    }

    public void release() {
        super.release();
        this.pendingBuffer.clear();
        this.outputBuffer.clear();
    }

    /**
     * Base-class read, write, clear and release therefore act on transport itself. So super.read
     * in drainSource gets raw bytes from it, whereas this.read returns parsed payloads from
     * outputBuffer.
     */
    public AbstractPort getSource() {
        return this.transport;
    }

    public void prefetch(int timeout) {
        (new StandardPrinterJob(this)).waitForIdle(timeout);
    }

    /**
     * All steps share one budget: each call gets timeout minus the milliseconds timer has counted,
     * so a retry that starts late gets less time.
     */
    public PrinterStatus readRecord(int timeout) {
        try {
            ElapsedTimer timer = new ElapsedTimer();
            timer.start();
            this.clear();
            ResponseParser controller = new StatusResponseParser(0);
            ProfileUtils dispatcher = NetworkAddresses.CODE_FIVE;
            if (!this.sequential) {
                // Retries on a fresh connection until the timeout has passed.
                while (true) {
                    LanTransport connection = new LanTransport(transport.portSettings, 9101);
                    connection.device = transport.device;
                    try {
                        if (false) {
                            throw (PrinterException) null;
                        }
                        connection.open(timeout - (int)timer.elapsedMillis());
                        // The command is 51 bytes: one byte 50 followed by fifty zero bytes.
                        Byte[] prefix = {(byte) 50};
                        ArrayList command = new ArrayList(Arrays.asList(prefix));

                        for (int index = 0; index < 50; ++index) {
                            command.add(Byte.valueOf((byte) 0));
                        }

                        controller.command = CollectionsKt.toList(command);
                        // waitForResponse on the side connection fills controller, and its
                        // buildStatus gives the result after the loop.
                        dispatcher.waitForResponse(connection, controller, timeout - (int)timer.elapsedMillis());
                        connection.close();
                    } catch (PrinterException e) {
                        // A failed attempt closes its connection and is retried after 100 ms on a
                        // new one. The error is rethrown only once the remaining budget is below
                        // zero.
                        if (connection.opened) {
                            connection.close();
                        }
                        if (timeout - (int)timer.elapsedMillis() < 0) {
                            throw e;
                        }

                        Thread.sleep(100L);
                        continue;
                    }

                    // Only after a successful attempt is one zero byte written on the main
                    // transport, using the remaining budget.
                    List data = CollectionsKt.listOf(Byte.valueOf((byte)0));
                    transport.write(timeout - (int)timer.elapsedMillis(), data);
                    break;
                }
            } else {
                // The sequential path sends 27, 6, 1 once on transport itself; it has no retry
                // loop, so a failure propagates at once.
                controller.command = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{27, 6, 1}));
                dispatcher.dispatch(transport, controller, timeout - (int)timer.elapsedMillis());
            }

            return controller.buildStatus();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PrinterStatus peekRecord(int timeout) {
        return this.readRecord(timeout);
    }


    // Moves incoming bytes to the pending buffer, then parses them one byte at a time
    // and moves each complete payload to the output buffer.
    public final void drainSource() {
        try {
            // Reads blocks of up to 1024 from the transport until a read comes back empty; parsing
            // starts only then, over all bytes gathered in pendingBuffer.
            while(true) {
                List items = super.read(1024);
                boolean empty = items.isEmpty();
                HmacWindow pending = this.pendingBuffer;
                if (empty) {
                    byte[] rawBytes = CollectionsKt.toByteArray(pending.takeAll());
                    ArrayList chunk = new ArrayList();

                    // Each byte extends chunk, which a fresh StatusResponseParser re-matches from
                    // the start. Code 2 is a complete frame whose payload goes to outputBuffer,
                    // code 3 drops the chunk, and any other code waits for more bytes.
                    for (byte b : rawBytes) {
                        chunk.add(Byte.valueOf(b));
                        ResponseParser controller = new StatusResponseParser(0);
                        int result = controller.match(chunk.size(), chunk).code;
                        if (result == 2) {
                            List payload = (List) controller.payload;
                            // A complete match with no payload stops the drain: a
                            // PrinterIoException from m_2.d() is passed to h_2.c(controller).d and
                            // thrown.
                            if (payload == null) {
                                PrinterIoException error = new PrinterIoException(m_2.d());
                                h_2.c(controller).d(new ErrorBuilderMessage(error, 2));
                                throw error;
                            }

                            this.outputBuffer.addAll(payload);
                        } else if (result != 3) {
                            continue;
                        }

                        // Removes the chunk's bytes from the front of pendingBuffer, a frame's
                        // (a 7-byte frame removes range [0, 7)) or those state 3 rejected.
                        pending.removeRange(new Range<>(0, chunk.size()));
                        chunk.clear();
                    }

                    return;
                }

                pending.addAll(items);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
