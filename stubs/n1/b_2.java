// Stand-in for Play services' ConnectionResult under the scrambled name; no state.
package n1;

import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 implements Parcelable {
    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel parcel) {
            return new b_2();
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; ConnectionResult parcels its status code and resolution.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
