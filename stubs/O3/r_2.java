// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package O3;

import java.lang.reflect.Method;

public class r_2 implements v {
    public r_2(Method method, Object boundReceiver) {
    }
}
