// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package T3;

public final class o_2 {
    public static boolean e(Object value) {
        throw new UnsupportedOperationException();
    }
}
