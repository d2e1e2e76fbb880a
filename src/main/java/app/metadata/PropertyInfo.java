package app.metadata;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

/**
 * Combines KDeclarationContainer and KClassifier with a summary, a title and accepts.
 */
public interface PropertyInfo extends KDeclarationContainer, KClassifier {
    String getSummary();

    String getTitle();

    boolean accepts(Object obj);
}
