// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package G4;

public class k_2 {
    public I4.J r;
    public m4.y_2 i;
    public B4.q_2 p;

    public I4.J F() {
        return r;
    }
}
