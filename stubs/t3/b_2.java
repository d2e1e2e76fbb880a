// Kotlin's kotlin.Function under the scrambled name the files use.
package t3;

import kotlin.Function;

public interface b_2 extends Function<Object> {
}
