/*
 * Reads printer status by parsing whatever arrives on the port, without sending a request;
 * prefetch writes the four bytes 27, 30, 97, 3. readRecord reads blocks of up to 1024 and keeps
 * the last status built from a complete match. It repeats these rounds every 10 ms until a round
 * yields a status or the timeout passes.
 */
package app.reader;

import app.bluetooth.AbstractPort;
import app.flow.PrinterIoException;
import app.flow.PrinterStatus;
import app.flow.WideErrorMessage;

import android.util.Range;

import com.google.android.gms.internal.auth.h_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import metadata.version.MatchResult;
import metadata.version.ResponseParser;
import metadata.version.StatusResponseParser;

public final class PollingReader extends AbstractDataReader {
    public PollingReader(AbstractPort source) {
        super(source);
    }

    public void prefetch(int timeout) {
        this.write(timeout, CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{27, 30, 97, 3})));
    }

    public PrinterStatus readRecord(int timeout) {
        try {
            long starttime = System.currentTimeMillis();
            PrinterStatus status;

            // Keeps the last complete status; polls again every 10 ms until the timeout.
            while (true) {
                // status and completeCount restart on every round, so only matches from the
                // current round count.
                status = null;
                int completeCount = 0;
                List data;
                int lenbytes;

                // A round ends when a read is empty, or when the match spans the whole block and
                // at least two complete matches were seen. Example: with blocks of 10, 10 and 0
                // items that each match fully, the first gives count 1 and the round goes on, then
                // the second gives count 2 with a full span, so the round stops on the second
                // status.
                do {
                    ResponseParser cb = new StatusResponseParser(0);
                    data = this.read(1024);
                    MatchResult result = cb.match(data.size(), data);
                    Range range = result.range;
                    int upper = ((Number) range.getUpper()).intValue();
                    Comparable lower = range.getLower();
                    // Width of the matched range; a range [0, 12) gives 12.
                    lenbytes = upper - ((Number) lower).intValue();
                    if (result.code == 2) {
                        completeCount++;
                        status = cb.buildStatus();
                    }
                } while (!data.isEmpty() && (lenbytes != data.size() || 2 > completeCount));

                if (status != null) {
                    break;
                }

                long elapsed = starttime < 0L ? 0L : System.currentTimeMillis() - starttime;
                // With <=, a timeout of 0 allows exactly one round.
                if ((long)timeout <= elapsed) {
                    break;
                }

                Thread.sleep(10L);
            }

            if (status == null) {
                PrinterIoException timeoutError = new PrinterIoException("Request timed out.", 0, 0);
                h_2.c(this).d(new WideErrorMessage(timeoutError, 2));
                throw timeoutError;
            } else {
                return status;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PrinterStatus peekRecord(int timeout) {
        return this.readRecord(timeout);
    }

    public void clear() {
        throw null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
