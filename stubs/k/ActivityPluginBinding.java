// Flutter's ActivityPluginBinding under a scrambled name; no activity hosts plugins here, so it throws.
package k;

import android.app.Activity;

public final class ActivityPluginBinding {
    public Activity activity;

    public void addActivityResultListener(Object listener) {
        throw new UnsupportedOperationException("activity plugin binding not available");
    }
}
