// Stand-in for Play services' AbstractSafeParcelable under the scrambled name.
package r1;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
