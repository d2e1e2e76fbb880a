// Kotlin's Charsets under the names ChannelHandler uses: charsetA US-ASCII for the reply's text fields,
// charsetB ISO-8859-1 (one char per byte) for finding the marker.
package U4;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class CharsetHolder {
    public static final Charset charsetA = Charsets.US_ASCII;
    public static final Charset charsetB = Charsets.ISO_8859_1;

    private CharsetHolder() {
    }
}
