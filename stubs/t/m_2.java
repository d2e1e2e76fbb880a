// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package t;

public final class m_2 {
    public static boolean h(Object type) {
        throw new UnsupportedOperationException();
    }
}
