// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package G4;

public class v {
    public Components o;
    public Object p;

    public static class Components {
        public Object a;
        public Object b;
    }
}
