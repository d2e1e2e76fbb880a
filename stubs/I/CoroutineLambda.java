// A flow-collecting coroutine lambda under a scrambled name; it holds no logic.
package I;

public final class CoroutineLambda {
    public final Object collector;
    public final int kind;

    public CoroutineLambda(Object collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }
}
