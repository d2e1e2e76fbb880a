// Stand-in for Play services' Status: the real class has no g (success) or k (failure), so it cannot serve as used.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status g = new Status(true);
    public static final Status k = new Status(false);
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return parcel.readInt() != 0 ? g : k;
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final boolean success;

    private Status(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(success ? 1 : 0);
    }
}
