// Kotlin's Lambda base class (kotlin.jvm.internal.Lambda) under the scrambled name the files use.
package F3;

import kotlin.jvm.internal.Lambda;

public abstract class k_2 extends Lambda<Object> {
    protected k_2(int arity) {
        super(arity);
    }
}
