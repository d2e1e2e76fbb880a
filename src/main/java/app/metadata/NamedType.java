package app.metadata;

import kotlin.Function;

/**
 * Adds Function to a name taken from Labeled.
 */
public interface NamedType extends Labeled, Function<Object> {
}
