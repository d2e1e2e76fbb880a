/*
 * Passes a result code, and optionally the byte range it covers, straight to MatchResult, adding
 * no state or behaviour of its own.
 */
package E2;

import android.util.Range;

import metadata.version.MatchResult;

/** metadata.version.MatchResult under the name ChannelHandler's discovery reply parser uses. */
public class VersionParseResult extends MatchResult {
    public VersionParseResult(int code) {
        super(code);
    }

    public VersionParseResult(int code, Range range) {
        super(code, range);
    }
}
