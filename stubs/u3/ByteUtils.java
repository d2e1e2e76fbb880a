// Kotlin's copyOfRange and ByteArray.toList under the names ChannelHandler uses.
package u3;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] copyRange(byte[] array, int from, int to) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    public static List<Byte> toNumberList(byte[] array) {
        return ArraysKt.toList(array);
    }
}
