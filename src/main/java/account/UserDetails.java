/*
 * Parcels to nothing: writeToParcel writes no bytes and CREATOR returns a new empty instance
 * whatever the Parcel holds.
 */
package account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class UserDetails implements Parcelable {
      public static final Creator<UserDetails> CREATOR = new Creator<>() {
            @Override
            public UserDetails createFromParcel(Parcel in) {
                  return new UserDetails();
            }

            @Override
            public UserDetails[] newArray(int size) {
                  return new UserDetails[size];
            }
      };

      @Override
      public int describeContents() {
            // 0 means the parcel contents include no file descriptors.
            return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
      }
}
