// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class F_2 {
    public final G_2 owner;

    public F_2(G_2 owner) {
        this.owner = owner;
    }
}
