// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package u4;

public final class e_2 {
    public static boolean q(Object value) {
        throw new UnsupportedOperationException();
    }
}
