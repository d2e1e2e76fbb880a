// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

import java.util.List;

public class v {
    public Class<?> c() {
        throw new UnsupportedOperationException();
    }

    public Object l(String descriptor) {
        throw new UnsupportedOperationException();
    }

    public Object l() {
        throw new UnsupportedOperationException();
    }

    public List m() {
        throw new UnsupportedOperationException();
    }

    public Object e(String name, String descriptor) {
        throw new UnsupportedOperationException();
    }
}
