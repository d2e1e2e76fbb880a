// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package I4;

public class f_2 {
    public final Object value;

    public f_2(Object value) {
        this.value = value;
    }
}
