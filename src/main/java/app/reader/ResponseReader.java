/*
 * Reads printer status over a BluetoothPort, with kind choosing among three behaviours: 0, 1, and
 * every other value; getSource returns the same port for all of them. Kind 0 gathers status with a
 * StatusCollector, kind 1 with a StatusExchange that must produce a status, and other kinds send
 * 27, 6, 1 to a StatusResponseParser. peekRecord differs from readRecord only for kind 0.
 */
package app.reader;

import app.bluetooth.AbstractPort;
import app.bluetooth.BluetoothPort;
import app.device2.NetworkAddresses;
import app.flow.ErrorBuilderMessage;
import app.flow.PrinterIoException;
import app.flow.PrinterStatus;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;

import metadata.version.ResponseParser;
import metadata.version.StatusExchange;
import metadata.version.StatusResponseParser;

import monitor.StatusCollector;

import printer.StandardPrinterJob;

public final class ResponseReader extends AbstractDataReader {
   public final BluetoothPort port;
    /**
     * Selects the branch in prefetch, readRecord and peekRecord; every value except 0 and 1 takes
     * the default branch.
     */
    public final int kind;

    public ResponseReader(BluetoothPort source, int kind) {
        super(source);
        this.kind = kind;
        this.port = source;
   }

    public final AbstractPort getSource() {
        switch (this.kind) {
            case 0:
                return this.port;
            case 1:
                return this.port;
            default:
                return this.port;
        }
    }

    /**
     * Kind 0 writes three bytes, kind 1 does nothing, and any other kind waits for idle through
     * StandardPrinterJob.
     */
    public final void prefetch(int timeout) {
        switch (this.kind) {
            case 0:
                this.write(timeout, CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{29, 97, 0})));
                return;
            case 1:
                break;
            default:
                (new StandardPrinterJob(this)).waitForIdle(timeout);
        }

    }

    private final void ignore(int count) {
    }

    /**
     * Every branch clears input first and runs its exchange through
     * NetworkAddresses.CODE_FIVE.dispatch with the full timeout, since there is no retry here.
     */
    public final PrinterStatus readRecord(int timeout) {
        try {
            switch (this.kind) {
                case 0: {
                    this.clear();
                    StatusCollector collector = new StatusCollector();
                    NetworkAddresses.CODE_FIVE.dispatch(this.port, collector, timeout);
                    return collector.result();
                }

                case 1: {
                    this.clear();
                    StatusExchange exchange = new StatusExchange(1);
                    NetworkAddresses.CODE_FIVE.dispatch(this.port, exchange, timeout);
                    PrinterStatus status = exchange.status;
                    // A null status from the exchange is not retried: a PrinterIoException from
                    // m_2.d() is passed to h_2.c(exchange).d and thrown.
                    if (status == null) {
                        PrinterIoException error = new PrinterIoException(m_2.d());
                        h_2.c(exchange).d(new ErrorBuilderMessage(error, 8));
                        throw error;
                    }

                    return status;
                }

                default: {
                    this.clear();
                    ResponseParser parser = new StatusResponseParser(0);
                    parser.command = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{27, 6, 1}));
                    NetworkAddresses.CODE_FIVE.dispatch(this.port, parser, timeout);
                    return parser.buildStatus();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 0 dispatches a new StatusCollector without clearing input first, unlike readRecord;
     * other kinds simply call readRecord.
     */
    public final PrinterStatus peekRecord(int timeout) {
        switch (this.kind) {
            case 0: {
                StatusCollector collector = new StatusCollector();
                NetworkAddresses.CODE_FIVE.dispatch(this.port, collector, timeout);
                return collector.result();
            }

            case 1:
                return this.readRecord(timeout);

            default:
                return this.readRecord(timeout);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
