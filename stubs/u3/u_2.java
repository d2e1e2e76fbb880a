// Kotlin's mapCapacity and putAll(map, pairs) under the scrambled name the files use.
package u3;

import java.util.Map;

import t3.f_2;

public final class u_2 {
    private u_2() {
    }

    public static int f(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static void j(Map map, f_2[] pairs) {
        for (f_2 pair : pairs) {
            map.put(pair.e, pair.f);
        }
    }
}
