/*
 * Reads a fixed-length decimal number from the front of the bytes received so far, and keeps the
 * number once all of it has arrived.
 */
package app.flow;

import android.util.Range;

import metadata.version.MatchResult;
import metadata.version.VersionMatcher;

import java.util.Collections;
import java.util.List;

/**
 * The ESC/POS printer's job counter as it sends it: digits ASCII decimal digits. match answers 2 once
 * they have all arrived, 3 at the first byte that is not a digit; value() is the number read.
 */
public final class IntegerParser implements VersionMatcher {
    public final int digits;
    private Integer value;

    public IntegerParser(int digits) {
        this.digits = digits;
    }

    @Override
    public List getPrefix() {
        // It has no request bytes of its own, so the prefix list is empty.
        return Collections.emptyList();
    }

    @Override
    public MatchResult match(int count, List bytes) {
        int number = 0;
        // Only the first digits bytes are read, and any bytes after them are ignored. Every byte
        // present is checked before waiting, so with digits 3 the input '1','x' gives 3 at once.
        for (int index = 0; index < Math.min(count, digits); index++) {
            int digit = ((Number) bytes.get(index)).intValue() - '0';
            if (digit < 0 || digit > 9) {
                return new MatchResult(3);
            }
            number = number * 10 + digit;
        }
        // With digits 3, the bytes '1','2' wait with 1, and '1','2','7' give 127 with range 0 to
        // 3. value() stays null until a whole number has been read.
        if (count < digits) {
            return new MatchResult(1);
        }
        value = number;
        return new MatchResult(2, new Range(Integer.valueOf(0), Integer.valueOf(digits)));
    }

    public Integer value() {
        return value;
    }
}
