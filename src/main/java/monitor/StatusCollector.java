/*
 * Reads a four-byte DLE EOT status, which may be preceded by a three-digit counter, from input
 * that may hold both. match first tries the counter, then hands the bytes after it to a
 * StatusExchange. On a whole reply it decodes the status into the field that result() returns.
 */
package monitor;

import android.util.Range;

import app.flow.IntegerParser;
import app.flow.PrinterStatus;

import metadata.version.MatchResult;
import metadata.version.StatusExchange;
import metadata.version.VersionMatcher;

import java.util.List;

/**
 * ESC/POS status over Bluetooth: sends DLE EOT 1 to 4 and collects the four status bytes. A job counter
 * that the printer sent before them (three ASCII digits, the reply to ESC GS ETX 0 0 0, left in the
 * input when the caller did not clear it) becomes the status's code.
 */
public final class StatusCollector implements VersionMatcher {
    private final StatusExchange exchange = new StatusExchange(0);
    private PrinterStatus status;

    @Override
    public List getPrefix() {
        return exchange.command;
    }

    @Override
    public MatchResult match(int count, List bytes) {
        // A new parser is built on each call, since every call gets the whole input again from its
        // first unconsumed byte.
        IntegerParser counter = new IntegerParser(3);
        MatchResult counted = counter.match(count, bytes);
        int start = 0;
        Integer code = null;
        if (counted.code == 2) {
            start = 3;
            code = counter.value();
        } else if (counted.code == 1 && count > 0 && !StatusExchange.isStatusByte(bytes, 0)) {
            // Counter digits may still be arriving and byte 0 is no status byte, so wait; if byte
            // 0 is a status byte, matching goes on from index 0 instead.
            return new MatchResult(1);
        }
        MatchResult result = exchange.match(count - start, bytes.subList(start, count));
        if (result.code != 2) {
            return result;
        }
        status = StatusExchange.decode(bytes, start, code);
        // The range spans the counter too, for example 0 to 7 when three digits precede the
        // status.
        return new MatchResult(2, new Range(Integer.valueOf(0), Integer.valueOf(start + 4)));
    }

    public PrinterStatus result() {
        return status;
    }
}
