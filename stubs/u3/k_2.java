// Kotlin's collectionSizeOrDefault(iterable, 10) under the scrambled name the files use.
package u3;

import java.util.Collection;

public final class k_2 {
    private k_2() {
    }

    public static int m(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
