/*
 * Static wrappers over android.util.Log; the private constructor keeps the class from being
 * instantiated.
 */
package util;

import android.util.Log;

/** The plugin's log calls: log at debug level, warn at warning level. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
