// Glide's Option.CacheKeyUpdater in the form ChannelHandler implements.
package u0;

import java.security.MessageDigest;

public interface VisitorBase {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
