/*
 * Wraps a request code, a result code and an optional Intent. It maps them to a Status through a()
 * and writes them to a Parcel as fields 1 to 3. CREATOR is a ServiceBinder built with 0.
 */
package auth.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.h_2;

import o1.l_2;

public final class SignInResult extends r1.a_2 implements l_2 {
    public static final Parcelable.Creator<SignInResult> CREATOR = new ServiceBinder(0);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public SignInResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final Status a() {
        // Only result code 0 gives Status.g; any other value, such as -1 or 1, gives Status.k.
        if (this.resultCode == 0) {
            return Status.g;
        }
        return Status.k;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = h_2.b0(parcel, 20293);
        h_2.e0(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        h_2.e0(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        // The Intent goes last as field 3 and is given the caller's flags.
        h_2.X(parcel, 3, this.data, flags);
        h_2.d0(parcel, start);
    }
}
