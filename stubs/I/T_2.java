// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package I;

import java.util.HashMap;
import java.util.Map;

public final class T_2 {
    public static final Object d = new Object();
    public static final Map c = new HashMap();
}
