// Image-loader and sign-in callbacks merged into PortManager's supertype (only its no-op overrides use them).
package common;

import android.graphics.Bitmap;

import bitmap.ReadyCallback;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public interface Marker {
    void onSignInHub(SignInHubActivity activity);

    void onBitmapReady(Bitmap bitmap, ReadyCallback callback);
}
