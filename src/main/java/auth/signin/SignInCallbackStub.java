/*
 * Handles incoming transaction codes by reading the parcelables each code carries, in a fixed
 * order, from the request Parcel. For code 8 it also posts a task built from the decoded
 * SignInData to the c_2 object of the w_2 subclass. Every handled code ends by writing a
 * no-exception reply. Subclasses pass the descriptor and version on to the base class.
 */
package auth.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import p1.w_2;

public abstract class SignInCallbackStub extends A1.b_2 {
    @Override
    public final boolean j(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 3:
                // The Parcel is read in sequence, so swapping these two reads would decode each
                // object from the other's bytes.
                n1.b_2 connectionResult = (n1.b_2) A1.c.a(parcel, n1.b_2.CREATOR);
                SignInResult signInResult = (SignInResult) A1.c.a(parcel, SignInResult.CREATOR);
                break;
            case 4:
                Status status = (Status) A1.c.a(parcel, Status.CREATOR);
                break;
            case 6:
                Status status2 = (Status) A1.c.a(parcel, Status.CREATOR);
                break;
            case 7:
                Status status3 = (Status) A1.c.a(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) A1.c.a(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInData signInData = (SignInData) A1.c.a(parcel, SignInData.CREATOR);
                ((w_2) this).c_2.post(new A2.c(12, (w_2) this, signInData));
                break;
            case 9:
                ScopesResponse scopesResponse = (ScopesResponse) A1.c.a(parcel, ScopesResponse.CREATOR);
                break;
            // Unknown codes return false without writing anything to reply.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    public SignInCallbackStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
