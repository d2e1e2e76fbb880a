// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class D_2 {
    public final E_2 owner;

    public D_2(E_2 owner) {
        this.owner = owner;
    }
}
