// kotlinx.coroutines' Job() under the scrambled name the files use: b() is isActive, L completes the
// job; as a CoroutineContext it stands for the job itself.
package V4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class n0_2 implements h0, CoroutineContext {
    public final CompletableJob job = JobKt.Job(null);

    public boolean b() {
        return job.isActive();
    }

    @Override
    public boolean L(Object value) {
        return job.complete();
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return job.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return job.fold(initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return job.plus(context);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return job.minusKey(key);
    }
}
