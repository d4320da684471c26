/*
 * Reads and writes no data: writeToParcel puts nothing into the Parcel and CREATOR returns a fresh
 * instance without reading, so every copy that crosses a Parcel is identical.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class AccountDetails implements Parcelable {
      public static final Creator<AccountDetails> CREATOR = new Creator<>() {
            @Override
            public AccountDetails createFromParcel(Parcel in) {
                  // Reads nothing, which matches writeToParcel writing nothing; if fields are
                  // added, both sides must read and write them in the same order, or values later
                  // in a shared Parcel would shift.
                  return new AccountDetails();
            }

            @Override
            public AccountDetails[] newArray(int size) {
                  return new AccountDetails[size];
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
