// Kotlin's listOf(vararg) under the scrambled name the files use.
package u3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    private j_2() {
    }

    @SafeVarargs
    public static <T> List<T> i(T... items) {
        return CollectionsKt.listOf(items);
    }
}
