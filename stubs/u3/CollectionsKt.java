// Kotlin's Collection<Byte>.toByteArray and Array.asList under the names ChannelHandler uses.
package u3;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static byte[] toByteArray(Collection<Byte> bytes) {
        return kotlin.collections.CollectionsKt.toByteArray(bytes);
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
