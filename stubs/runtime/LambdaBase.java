// Kotlin's Lambda base class (kotlin.jvm.internal.Lambda) under the name the message classes use.
package runtime;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
