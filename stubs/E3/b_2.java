// Kotlin's Function1 under the scrambled name the files use.
package E3;

import kotlin.jvm.functions.Function1;

public interface b_2 extends Function1<Object, Object> {
}
