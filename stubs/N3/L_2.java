// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class L_2 {
    public E4.z_2 a;

    public String a() {
        throw new UnsupportedOperationException();
    }
}
