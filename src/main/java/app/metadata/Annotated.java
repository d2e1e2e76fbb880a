package app.metadata;

import kotlin.reflect.KClassifier;

/**
 * A KClassifier subtype with no members of its own.
 */
public interface Annotated extends KClassifier {
}
