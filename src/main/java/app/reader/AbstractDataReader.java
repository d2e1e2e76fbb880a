/*
 * Base for printer readers built on an AbstractPort. Subclasses supply prefetch, readRecord and
 * peekRecord, and the base sends read, readAll, readRange, write, clear and release to
 * getSource(). Subclasses override getSource() to point at their own transport, so that one
 * override redirects every delegating method. readStatus runs readRecord and passes a StatusText
 * of the result to h_2.c(this).d.
 */
package app.reader;

import app.bluetooth.AbstractPort;
import app.flow.PrinterEmulation;
import app.flow.PrinterIoException;
import app.flow.PrinterStatus;
import app.flow.WideErrorMessage;

import android.util.Range;

import com.google.android.gms.internal.auth.h_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataReader {
    public final AbstractPort source;
    public PrinterEmulation state;

    public AbstractDataReader(AbstractPort source) {
        this.source = source;
        this.state = PrinterEmulation.Unknown;
    }

    /**
     * Polls read every 10 ms until the buffer holds exactly one item, then returns it. Once more
     * than timeout ms have passed, it passes a WideErrorMessage to h_2.c(this).d and throws
     * PrinterIoException. Checked exceptions, including an interrupt during the sleep, leave
     * unchecked through sneakyThrow.
     */
    public final ArrayList readWithTimeout(int timeout) {
        try {
            ArrayList buffer = new ArrayList();
            long starttime = System.currentTimeMillis();

            do {
                // Requests only what is still missing, so with an empty buffer this is read(1).
                buffer.addAll(this.read(1 - buffer.size()));
                if (buffer.size() == 1) {
                    break;
                }

                // A negative start time is treated as zero elapsed time.
                long elapsed = starttime < 0L ? 0L : System.currentTimeMillis() - starttime;
                if ((long)timeout < elapsed) {
                    PrinterIoException timeoutError = new PrinterIoException("Request timed out.", 0, 0);
                    h_2.c(this).d(new WideErrorMessage(timeoutError, 1));
                    throw timeoutError;
                }

                Thread.sleep(10L);
            } while (true);

            return buffer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public AbstractPort getSource() {
        return this.source;
    }

    public List readAll() {
        return this.getSource().readAll();
    }

    public abstract void prefetch(int timeout);

    public List readRange(Range range) {
        return this.getSource().readRange(range);
    }

    public abstract PrinterStatus readRecord(int timeout);

    public final PrinterStatus readStatus(int timeout) {
        PrinterStatus status = this.readRecord(timeout);
        h_2.c(this).d(new StatusText(status, 0));
        return status;
    }

    public abstract PrinterStatus peekRecord(int timeout);

    public final void write(int timeout, List data) {
        this.getSource().write(timeout, data);
    }

    public void clear() {
        this.getSource().discardInput();
    }

    public List read(int count) {
        return this.getSource().read(count);
    }

    public void release() {
        this.getSource().close();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
