/*
 * An immutable pair of code and range; IntegerParser and StatusExchange attach a range only to
 * code 2, and leave it null for codes 1 and 3.
 */
package metadata.version;

import android.util.Range;

/**
 * What a VersionMatcher made of the bytes: code 1 (wait for more), 2 (a whole reply, at range) or 3
 * (not a reply to the request).
 */
public class MatchResult {
    public final int code;
    public final Range range;

    public MatchResult(int code) {
        this(code, null);
    }

    public MatchResult(int code, Range range) {
        this.code = code;
        this.range = range;
    }
}
