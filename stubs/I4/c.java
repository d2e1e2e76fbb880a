// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package I4;

public final class c {
    public static Object q(Object value) {
        throw new UnsupportedOperationException();
    }
}
