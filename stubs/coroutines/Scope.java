// kotlinx.coroutines' CoroutineScope under the name the compiled jobs use.
package coroutines;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
