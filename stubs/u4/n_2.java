// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package u4;

public final class n_2 {
    public static Object g(Object value) {
        throw new UnsupportedOperationException();
    }

    public static Object h(Object value) {
        throw new UnsupportedOperationException();
    }
}
