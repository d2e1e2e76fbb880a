// Kotlin collection functions under the scrambled name the files use: S toList, G lastOrNull,
// J plus, V toSet.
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
