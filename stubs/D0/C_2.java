// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package D0;

public class C_2 extends RuntimeException {
    public C_2() {
    }

    public C_2(int kind) {
    }
}
