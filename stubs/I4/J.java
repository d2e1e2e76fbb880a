// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package I4;

import java.util.Collection;

public class J {
    public Object a;

    public Collection<?> g() {
        throw new UnsupportedOperationException();
    }

    public Object v() {
        throw new UnsupportedOperationException();
    }
}
