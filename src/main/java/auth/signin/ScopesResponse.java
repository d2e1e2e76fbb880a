/*
 * Holds a list of scope strings and a token, maps them to a Status through a(), and writes both to
 * a Parcel as numbered fields inside one section. The static CREATOR, a ServiceBinder built with
 * 1, rebuilds instances from a Parcel.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.h_2;

import java.util.ArrayList;

import o1.l_2;

public final class ScopesResponse extends r1.a_2 implements l_2 {
    public static final Parcelable.Creator<ScopesResponse> CREATOR = new ServiceBinder(1);
    public final ArrayList scopes;
    public final String token;

    public ScopesResponse(String token, ArrayList scopes) {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public final Status a() {
        // Only the token is checked. Any non-null token, even an empty one, gives Status.g, and
        // null gives Status.k. The scope list plays no part.
        if (this.token != null) {
            return Status.g;
        }
        return Status.k;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = h_2.b0(parcel, 20293);
        ArrayList arrayList = this.scopes;
        // A null list writes no field 1 at all, so a reader sees the field missing rather than an
        // empty list.
        if (arrayList != null) {
            int listStart = h_2.b0(parcel, 1);
            parcel.writeStringList(arrayList);
            h_2.d0(parcel, listStart);
        }
        h_2.Y(parcel, 2, this.token);
        h_2.d0(parcel, start);
    }
}
