// Kotlin's CoroutineContext.plus under the scrambled name the files use.
package t3;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {
    private a_2() {
    }

    public static CoroutineContext e(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
