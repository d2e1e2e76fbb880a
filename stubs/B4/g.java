// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package B4;

public class g {
    public final Object result;
    public final Object scope;

    public g(Object result, Object scope) {
        this.result = result;
        this.scope = scope;
    }
}
