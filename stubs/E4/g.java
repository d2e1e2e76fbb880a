// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package E4;

import java.util.Collections;
import java.util.Set;

public final class g {
    public static final Set c = Collections.emptySet();
}
