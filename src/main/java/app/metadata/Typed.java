package app.metadata;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Joins KProperty and Function0 and declares nothing of its own.
 */
public interface Typed extends KProperty<Object>, Function0<Object> {
}
