/*
 * The contract shared by the probe's request matchers, such as the status parsers. items is a
 * shared empty list, held as a static constant as every interface field is.
 */
package metadata.version;

import java.util.Collections;
import java.util.List;

/**
 * A request to the printer and the test of its reply: getPrefix() is the request's bytes; match(count,
 * bytes) judges the bytes received so far, all of them from the first unconsumed one, and answers 1
 * (wait for more), 2 (a whole reply, at the range returned) or 3 (not a reply to this request).
 */
public interface VersionMatcher {
    /** No bytes. */
    List items = Collections.emptyList();

    List getPrefix();

    MatchResult match(int count, List bytes);
}
