// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package E4;

public class z_2 {
    public Object g_2;

    public Object a() {
        throw new UnsupportedOperationException();
    }
}
