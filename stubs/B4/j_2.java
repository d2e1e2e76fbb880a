// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package B4;

public class j_2 {
    public Object h() {
        throw new UnsupportedOperationException();
    }
}
