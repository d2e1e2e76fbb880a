// Play services' sign-in hub activity (PortManager only names it in a no-op callback).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
