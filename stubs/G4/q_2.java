// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package G4;

import java.util.Set;

public class q_2 {
    public E4.i_2 c;

    public Iterable n() {
        throw new UnsupportedOperationException();
    }

    public Set m() {
        throw new UnsupportedOperationException();
    }
}
