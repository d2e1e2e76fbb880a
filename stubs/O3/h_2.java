// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package O3;

import java.lang.reflect.Constructor;

public class h_2 implements v {
    public h_2(Constructor<?> constructor, Object boundReceiver, int kind) {
    }
}
