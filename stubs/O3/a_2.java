// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package O3;

import java.util.List;

public class a_2 {
    public a_2(Class<?> jClass, List names, int callMode, int origin, List methods) {
    }
}
