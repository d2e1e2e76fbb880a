// Kotlin's Function0 under the scrambled name the files use: a() is invoke().
package E3;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
