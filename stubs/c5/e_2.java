// A coroutine dispatcher as a CoroutineContext (kotlinx.coroutines' CoroutineDispatcher) under the
// scrambled name the files use; it hands every context operation on to the dispatcher it wraps.
package c5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class e_2 implements CoroutineContext {
    public final CoroutineContext dispatcher;

    public e_2(CoroutineContext dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return dispatcher.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return dispatcher.fold(initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return dispatcher.plus(context);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return dispatcher.minusKey(key);
    }
}
