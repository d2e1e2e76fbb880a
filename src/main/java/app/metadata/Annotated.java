package app.metadata;

/**
 * An Element subtype with no members of its own.
 */
public interface Annotated extends Element {
}
