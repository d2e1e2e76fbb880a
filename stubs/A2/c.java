// Stand-in for a merged Play services Runnable under the scrambled name; what kind 12 does with the sign-in reply is not known here.
package A2;

import auth.signin.SignInData;

import p1.w_2;

public final class c implements Runnable {
    public final int kind;
    public final w_2 callback;
    public final SignInData data;

    public c(int kind, w_2 callback, SignInData data) {
        this.kind = kind;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("sign-in reply handling not available");
    }
}
