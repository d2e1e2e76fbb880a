// Stand-in for Play services' parcel creators of SignInResult (kind 0), ScopesResponse (1) and SignInData (2), merged under one name.
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceBinder implements Parcelable.Creator {
    public final int kind;

    public ServiceBinder(int kind) {
        this.kind = kind;
    }

    /** Reading needs the safe-parcel reader, which this build does not carry. */
    @Override
    public Object createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("safe-parcel reading not available");
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0: return new SignInResult[size];
            case 1: return new ScopesResponse[size];
            default: return new SignInData[size];
        }
    }
}
