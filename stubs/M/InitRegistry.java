// androidx emoji2's EmojiCompat (its init lock and callbacks) under a scrambled name; no emoji font is
// loaded here, so getInstance throws.
package M;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class InitRegistry {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final List initCallbacks = new ArrayList();

    /**
     * Always throws here, unlike EmojiCompat.get, which returns the initialised instance.
     */
    public static InitRegistry getInstance() {
        throw new UnsupportedOperationException("emoji support not available");
    }

    public int getLoadState() {
        throw new UnsupportedOperationException("emoji support not available");
    }
}
