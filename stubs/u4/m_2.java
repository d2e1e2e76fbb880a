// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package u4;

public final class m_2 {
    public static final class c_2 {
        public static Object h(Object name, Object group, Object fromCurrent, Object containingClass, Object callback) {
            throw new UnsupportedOperationException();
        }
    }
}
