/*
 * Carries no bytes across a Parcel: writeToParcel writes nothing, and CREATOR returns a new
 * instance for each read without consuming any, so copies are alike.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class TransactionDetails implements Parcelable {
      public static final Creator<TransactionDetails> CREATOR = new Creator<>() {
            @Override
            public TransactionDetails createFromParcel(Parcel in) {
                  // Reads nothing from in, mirroring the empty writeToParcel; both sides must stay
                  // in step or later values in a shared Parcel would be misread.
                  return new TransactionDetails();
            }

            @Override
            public TransactionDetails[] newArray(int size) {
                  return new TransactionDetails[size];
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
