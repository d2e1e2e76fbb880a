// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class A_2 {
    public v h;
    public E4.z_2 e;
    public Object j;

    public Object i() {
        throw new UnsupportedOperationException();
    }

    public v e() {
        return h;
    }

    public boolean l() {
        throw new UnsupportedOperationException();
    }

    public boolean m() {
        throw new UnsupportedOperationException();
    }
}
