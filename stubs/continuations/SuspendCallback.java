// Kotlin's Continuation under the name the compiled jobs use; of() hands any Continuation on under it.
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface SuspendCallback extends Continuation<Object> {
    @SuppressWarnings("unchecked")
    static SuspendCallback of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof SuspendCallback) {
            return (SuspendCallback) continuation;
        }
        Continuation<Object> target = (Continuation<Object>) continuation;
        return new SuspendCallback() {
            @Override
            public CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
