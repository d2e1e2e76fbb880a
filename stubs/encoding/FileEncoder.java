// Glide's ResourceEncoder under the name PortManager implements.
package encoding;

import java.io.File;

public interface FileEncoder {
    /**
     * Glide's ResourceEncoder also declares getEncodeStrategy, but this has only encode.
     */
    boolean encode(Object resource, File file, EncodeOptions options);
}
