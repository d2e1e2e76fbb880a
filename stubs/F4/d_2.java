// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package F4;

public class d_2 {
    public final int kind;
    public Object i;

    public d_2(int kind) {
        this.kind = kind;
    }
}
