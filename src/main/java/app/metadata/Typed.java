package app.metadata;

import kotlin.jvm.functions.Function0;

/**
 * Joins Accessor and Function0 and declares nothing of its own.
 */
public interface Typed extends Accessor, Function0<Object> {
}
