// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package u4;

public final class g {
    public static boolean b(Object value) {
        throw new UnsupportedOperationException();
    }
}
