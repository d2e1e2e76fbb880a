// Kotlin's SuspendLambda under the scrambled name ConnectCoroutine uses: c is create, h is invoke,
// o is invokeSuspend.
package y3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import w3.d_2;

public abstract class h_2 extends SuspendLambda implements d_2 {
    protected h_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    public abstract d_2 c(Object value, d_2 completion);

    public abstract Object o(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) c(value, d_2.of(completion));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return o(result);
    }
}
