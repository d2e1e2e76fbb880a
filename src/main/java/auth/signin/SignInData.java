/*
 * Carries a version number, an n1.b_2 credential and p_2 options, and writes them to a Parcel as
 * fields 1 to 3 inside one enclosing section. CREATOR is a ServiceBinder built with 2.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.h_2;

import q1.p_2;

public final class SignInData extends r1.a_2 {
    public static final Parcelable.Creator<SignInData> CREATOR = new ServiceBinder(2);
    public final n1.b_2 credential;
    public final p_2 options;
    public final int version;

    public SignInData(int version, n1.b_2 credential, p_2 options) {
        this.version = version;
        this.credential = credential;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = h_2.b0(parcel, 20293);
        // Field 1 is declared with a fixed size of 4 before the raw int is written, so this header
        // and the writeInt must stay paired.
        h_2.e0(parcel, 1, 4);
        parcel.writeInt(this.version);
        h_2.X(parcel, 2, this.credential, flags);
        h_2.X(parcel, 3, this.options, flags);
        h_2.d0(parcel, start);
    }
}
