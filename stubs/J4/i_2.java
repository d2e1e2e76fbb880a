// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package J4;

import kotlin.jvm.functions.Function0;

public class i_2 {
    public Function0<?> b;
}
