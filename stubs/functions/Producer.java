// Kotlin's Function0 under the name StatusText uses: describe() is invoke().
package functions;

import kotlin.jvm.functions.Function0;

public interface Producer extends Function0<Object> {
    Object describe();

    @Override
    default Object invoke() {
        return describe();
    }
}
