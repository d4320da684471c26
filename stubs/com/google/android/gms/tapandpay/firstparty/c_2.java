// Stand-in for Play services' first-party device info (the host program), in its plainest Parcelable form.
package com.google.android.gms.tapandpay.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 implements Parcelable {
    public static final Creator<c_2> CREATOR = new Creator<>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2();
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
