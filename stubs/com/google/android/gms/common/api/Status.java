// Stand-in for Play services' Status (the host program): the outcome code of a service call.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Creator<Status> CREATOR = new Creator<>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    /** 0 (or below) is success; any other code names what failed, e.g. 15002 for no wallet. */
    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
    }
}
