package app.metadata;

import t3.b_2;

/**
 * Adds b_2 to a name taken from Labeled.
 */
public interface NamedType extends Labeled, b_2 {
}
