/*
 * Round-trips as zero bytes: writeToParcel is empty, and CREATOR returns a new instance without
 * reading, so each parcelled copy is identical to the rest.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class WalletDetails implements Parcelable {
      public static final Creator<WalletDetails> CREATOR = new Creator<>() {
            @Override
            public WalletDetails createFromParcel(Parcel in) {
                  // Reads nothing because writeToParcel writes nothing; adding state means writing
                  // and reading it in matching order on both sides.
                  return new WalletDetails();
            }

            @Override
            public WalletDetails[] newArray(int size) {
                  return new WalletDetails[size];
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
