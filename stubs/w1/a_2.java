// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package w1;

public final class a_2 {
    public static Object i0(o4.f_2 nameResolver, int index) {
        throw new UnsupportedOperationException();
    }
}
