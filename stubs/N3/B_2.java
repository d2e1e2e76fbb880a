// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class B_2 {
    public final C_2 owner;

    public B_2(C_2 owner) {
        this.owner = owner;
    }
}
