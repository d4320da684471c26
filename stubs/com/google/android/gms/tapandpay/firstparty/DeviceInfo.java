// Stand-in for Play services' first-party device info (the host program), in its plainest Parcelable form.
package com.google.android.gms.tapandpay.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceInfo implements Parcelable {
    public static final Creator<DeviceInfo> CREATOR = new Creator<>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo();
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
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
