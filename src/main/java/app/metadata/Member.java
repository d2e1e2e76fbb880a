package app.metadata;

import kotlin.reflect.KProperty;

/**
 * Joins Mapping and KProperty and declares nothing of its own.
 */
public interface Member extends Mapping, KProperty<Object> {
}
