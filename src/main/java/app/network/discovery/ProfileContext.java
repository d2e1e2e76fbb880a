/*
 * Subclass of h_2 that wraps an Android Context and exposes a shared ProfileUtils built with type
 * 0.
 */
package app.network.discovery;

import android.content.Context;

import com.google.android.gms.internal.auth.h_2;

public final class ProfileContext extends h_2 {
    public static final ProfileUtils DEFAULT = new ProfileUtils(0);

    public ProfileContext(Context context) {
        super(context);
    }
}
