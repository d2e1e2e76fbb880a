/*
 * Reads printer status over a port whose handling depends on kind. Kinds 0 and 1 use it as a
 * DeviceTransport and any other kind as an AccessoryTransport, so the port must be of the matching
 * type or the casts in getSource and readRecord fail. Every status read goes through
 * NetworkAddresses.CODE_FIVE.dispatch: kind 0 with a StatusCollector, and other kinds by sending
 * 27, 6, 1 to a StatusResponseParser.
 */
package app.reader;

import app.bluetooth.AbstractPort;
import app.bluetooth.AccessoryTransport;
import app.bluetooth.DeviceTransport;
import app.device2.NetworkAddresses;
import app.flow.PrinterStatus;

import kotlin.collections.CollectionsKt;

import metadata.version.ResponseParser;
import metadata.version.StatusResponseParser;

import monitor.StatusCollector;

import printer.StandardPrinterJob;

public final class DirectReader extends AbstractDataReader {
   public final AbstractPort port;
    /**
     * Selects the branch in getSource, prefetch, readRecord and peekRecord; every value except 0
     * and 1 takes the default branch.
     */
    public final int kind;

    public DirectReader(AbstractPort source, int kind) {
        super(source);
        this.kind = kind;
        this.port = source;
   }

    private final void ignore(int count) {
    }

    public AbstractPort getSource() {
        switch (this.kind) {
            case 0:
                return (DeviceTransport)this.port;
            case 1:
                return (DeviceTransport)this.port;
            default:
                return (AccessoryTransport)this.port;
        }
    }

    /**
     * Kind 0 writes three bytes, kind 1 waits for idle through StandardPrinterJob and then falls
     * into the empty default, and other kinds do nothing.
     */
    public void prefetch(int timeout) {
        switch (this.kind) {
            case 0:
                this.write(timeout, CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{29, 97, 0})));
                return;
            case 1:
                (new StandardPrinterJob(this)).waitForIdle(timeout);
            default:
        }
    }

    public PrinterStatus readRecord(int timeout) {
        switch (this.kind) {
            case 0:
                this.clear();
                StatusCollector collector = new StatusCollector();
                NetworkAddresses.CODE_FIVE.dispatch((DeviceTransport)this.port, collector, timeout);
                return collector.result();
            case 1:
                this.clear();
                ResponseParser parser = new StatusResponseParser(0);
                parser.command = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{27, 6, 1}));
                NetworkAddresses.CODE_FIVE.dispatch((DeviceTransport)this.port, parser, timeout);
                return parser.buildStatus();
            default:
                this.clear();
                ResponseParser cb = new StatusResponseParser(0);
                cb.command = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{27, 6, 1}));
                NetworkAddresses.CODE_FIVE.dispatch((AccessoryTransport)this.port, cb, timeout);
                return cb.buildStatus();
        }
    }


    /**
     * Only kind 0 differs from readRecord: it dispatches a new StatusCollector without clearing
     * input first. Other kinds call readRecord, which clears.
     */
    public PrinterStatus peekRecord(int timeout) {
        switch (this.kind) {
            case 0:
                StatusCollector collector = new StatusCollector();
                NetworkAddresses.CODE_FIVE.dispatch((DeviceTransport)this.port, collector, timeout);
                return collector.result();
            case 1:
                return this.readRecord(timeout);
            default:
                return this.readRecord(timeout);
        }
    }
}
