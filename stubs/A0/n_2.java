// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package A0;

public class n_2 {
    public Annotations q() {
        throw new UnsupportedOperationException();
    }

    public static class Annotations {
        public Object b(Object name) {
            throw new UnsupportedOperationException();
        }
    }
}
