package app.metadata;

/**
 * Joins Mapping and Accessor and declares nothing of its own.
 */
public interface Member extends Mapping, Accessor {
}
