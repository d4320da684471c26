// Stand-in for Play services' RetrieveInAppPaymentCredentialResponse (the host program), in its plainest
// Parcelable form: no callback used here carries it.
package com.google.android.gms.tapandpay.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

public final class RetrieveInAppPaymentCredentialResponse implements Parcelable {
    public static final Creator<RetrieveInAppPaymentCredentialResponse> CREATOR = new Creator<>() {
        @Override
        public RetrieveInAppPaymentCredentialResponse createFromParcel(Parcel in) {
            return new RetrieveInAppPaymentCredentialResponse();
        }

        @Override
        public RetrieveInAppPaymentCredentialResponse[] newArray(int size) {
            return new RetrieveInAppPaymentCredentialResponse[size];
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
