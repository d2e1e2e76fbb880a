// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package E4;

import java.util.Map;

public class i_2 {
    public Map c;
    public i_2 e;

    public Iterable e(Object scope, o4.f_2 name) {
        throw new UnsupportedOperationException();
    }
}
