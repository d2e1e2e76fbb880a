// Kotlin's EmptyList under the scrambled name the files use.
package u3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class q_2 {
    public static final List e = CollectionsKt.emptyList();

    private q_2() {
    }
}
