// Stand-in for Play services' account-resolution response parcel under the scrambled name; no state.
package q1;

import android.os.Parcel;
import android.os.Parcelable;

public final class p_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
