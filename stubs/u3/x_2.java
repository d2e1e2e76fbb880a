// Kotlin's Set plus Iterable under the scrambled name the files use.
package u3;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class x_2 {
    private x_2() {
    }

    public static Set h(Set first, Iterable second) {
        return SetsKt.plus(first, second);
    }
}
