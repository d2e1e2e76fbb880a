// androidx.fragment's FragmentManager.isLoggingEnabled(level) under the scrambled name FragmentUtilsKt uses.
package R;

import android.util.Log;

public final class L_2 {
    private L_2() {
    }

    public static boolean K(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
