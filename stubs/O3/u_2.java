// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package O3;

import java.lang.reflect.Method;

public class u_2 implements v {
    public u_2(int kind, Method method) {
    }
}
