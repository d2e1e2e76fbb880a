// Kotlin collection functions under the scrambled name the files use: S toList, Q toByteArray,
// D joinToString, G lastOrNull, J plus, V toSet.
package u3;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    private i_2() {
    }

    public static List S(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static byte[] Q(Collection<Byte> bytes) {
        return CollectionsKt.toByteArray(bytes);
    }

    /** joinToString with the given separator, prefix, postfix and truncation; null picks the default. */
    public static String D(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                           CharSequence truncated, int defaultsMask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, truncated == null ? "..." : truncated, null);
    }

    public static Object G(List items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static List J(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static Set V(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
