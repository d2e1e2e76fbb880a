// Stand-in for Play services' AIDL parcel helpers under the scrambled name: a reads a nullable typed object.
package A1;

import android.os.Parcel;
import android.os.Parcelable;

public final class c {
    private c() {
    }

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
