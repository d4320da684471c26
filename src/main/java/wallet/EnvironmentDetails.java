/*
 * Passes through a Parcel empty: writeToParcel stores no bytes, and CREATOR returns a new instance
 * without reading, so every copy it produces looks alike.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class EnvironmentDetails implements Parcelable {
      public static final Creator<EnvironmentDetails> CREATOR = new Creator<>() {
            @Override
            public EnvironmentDetails createFromParcel(Parcel in) {
                  // Matches the empty writeToParcel by reading nothing; reading or writing
                  // anything on only one side would misalign every value that follows in the
                  // Parcel.
                  return new EnvironmentDetails();
            }

            @Override
            public EnvironmentDetails[] newArray(int size) {
                  return new EnvironmentDetails[size];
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
