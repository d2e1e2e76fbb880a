// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class f0_2 {
    public final Object type;
    public E4.z_2 a_3;
    public Object c;

    public f0_2(Object type, Object computeJavaType) {
        this.type = type;
    }

    public Object a(Object value) {
        throw new UnsupportedOperationException();
    }
}
