// Kotlin's SuspendLambda (the base of compiled suspend lambdas) under the name the jobs use: the
// coroutine machinery's create(value, Continuation) is handed on to the jobs' create(value, SuspendCallback).
package suspending;

import continuations.SuspendCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendTask extends SuspendLambda implements SuspendCallback {
    protected SuspendTask(int arity, SuspendCallback completion) {
        super(arity, completion);
    }

    public abstract SuspendCallback create(Object value, SuspendCallback completion);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, SuspendCallback.of(completion));
    }
}
