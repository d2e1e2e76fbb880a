/*
 * Passes both the request and the reply test to one StatusResponseParser, so a reply it accepts is
 * also kept in that parser's frame.
 */
package version;

import metadata.version.MatchResult;
import metadata.version.StatusResponseParser;

import java.util.List;

/**
 * Recognises a Star automatic status, the answer of a printer in a Star emulation to ESC ACK SOH: whole
 * once the byte count its first header gives has arrived (framing as in StatusResponseParser).
 */
public final class CountingVersionChecker extends VersionChecker {
    public final int kind;
    /**
     * Built with kind 0, whatever kind this checker is given.
     */
    private final StatusResponseParser parser = new StatusResponseParser(0);

    public CountingVersionChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public List getPrefix() {
        return parser.command;
    }

    @Override
    public MatchResult match(int count, List bytes) {
        return parser.match(count, bytes);
    }
}
