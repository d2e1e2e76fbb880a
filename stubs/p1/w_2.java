// Stand-in for Play services' sign-in callback under the scrambled name: c_2 is the handler its replies are posted to.
package p1;

import android.os.Handler;

import auth.signin.SignInCallbackStub;

public abstract class w_2 extends SignInCallbackStub {
    public final Handler c_2;

    public w_2(String descriptor, int version, Handler handler) {
        super(descriptor, version);
        this.c_2 = handler;
    }
}
