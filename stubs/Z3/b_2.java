// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package Z3;

import java.lang.reflect.Type;

public final class b_2 {
    public static Object c(Type type) {
        throw new UnsupportedOperationException();
    }
}
