// Kotlin's kotlin.reflect.KProperty under the name the files use.
package app.metadata;

import kotlin.reflect.KProperty;

public interface Accessor extends KProperty<Object> {
}
