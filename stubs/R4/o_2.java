// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package R4;

public final class o_2 {
    public static Iterable d(Object value) {
        throw new UnsupportedOperationException();
    }
}
