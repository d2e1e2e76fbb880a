/*
 * Sends DLE EOT with kind as its last byte, and accepts a reply as soon as its first byte passes
 * StatusExchange.isStatusByte.
 */
package version;

import android.util.Range;

import metadata.version.MatchResult;
import metadata.version.StatusExchange;
import metadata.version.VersionMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Recognises the answer of an ESC/POS printer to DLE EOT n (10 04 n): one status byte of the form
 * 0xx1xx10 first.
 */
public final class PrefixChecker implements VersionMatcher {
    public final int kind;

    public PrefixChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public List getPrefix() {
        // A new list is built on each call, so a caller that changes it does not change later
        // requests; (byte) kind keeps only the low 8 bits.
        List<Byte> request = new ArrayList<>();
        request.add((byte) 16);
        request.add((byte) 4);
        request.add((byte) kind);
        return request;
    }

    @Override
    public MatchResult match(int count, List bytes) {
        if (count == 0) {
            return new MatchResult(1);
        }
        if (!StatusExchange.isStatusByte(bytes, 0)) {
            return new MatchResult(3);
        }
        // Consumes just the one status byte; anything after it stays unconsumed.
        return new MatchResult(2, new Range(Integer.valueOf(0), Integer.valueOf(1)));
    }
}
