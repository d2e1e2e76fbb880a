// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public final class q0 {
    public static final Object a_3 = new Object();

    public static Object b(T3.E_2 type) {
        throw new UnsupportedOperationException();
    }
}
