// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package N3;

public class g {
    public Signature g;

    public static class Signature {
        public String j;
        public String k;
    }
}
