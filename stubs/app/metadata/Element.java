// Kotlin's kotlin.reflect.KClassifier under the name the files use.
package app.metadata;

import kotlin.reflect.KClassifier;

public interface Element extends KClassifier {
}
