// Kotlin's kotlin.reflect.KDeclarationContainer under the name the files use.
package app.metadata;

import kotlin.reflect.KDeclarationContainer;

public interface Container extends KDeclarationContainer {
}
