// Glide's encoder priority callback under the name PortManager implements.
package lifecycle;

import encoding.EncodeOptions;

public interface Prioritized {
    int getPriority(EncodeOptions options);
}
