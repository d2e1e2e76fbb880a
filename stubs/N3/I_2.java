// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class I_2 {
    public final K_2 owner;

    public I_2(K_2 owner) {
        this.owner = owner;
    }
}
