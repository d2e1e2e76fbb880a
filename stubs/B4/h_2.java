// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package B4;

public class h_2 {
    public G4.k_2 b;

    public Object h() {
        throw new UnsupportedOperationException();
    }
}
