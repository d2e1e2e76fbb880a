// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package I4;

public class B_2 {
    public Object q0() {
        throw new UnsupportedOperationException();
    }
}
