package app.metadata;

import E3.a_2;

/**
 * Joins Accessor and a_2 and declares nothing of its own.
 */
public interface Typed extends Accessor, a_2 {
}
