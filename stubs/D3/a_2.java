// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package D3;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
