// Kotlin's Function2 under the scrambled name ConnectCoroutine uses: h is invoke.
package E3;

import kotlin.jvm.functions.Function2;

public interface c extends Function2<Object, Object, Object> {
    Object h(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
