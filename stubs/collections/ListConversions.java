// Kotlin's toList (a copy) and toByteArray(Collection<Byte>) under the names the readers use.
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListConversions {
    private ListConversions() {
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static byte[] toByteArray(Collection<Byte> bytes) {
        return CollectionsKt.toByteArray(bytes);
    }
}
