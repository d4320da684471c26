/*
 * Needs no data in a Parcel: writeToParcel writes nothing, and CREATOR makes a new instance for
 * every read without consuming bytes, so copies are indistinguishable.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class VerificationInfo implements Parcelable {
      public static final Creator<VerificationInfo> CREATOR = new Creator<>() {
            @Override
            public VerificationInfo createFromParcel(Parcel in) {
                  // In is left unread, matching writeToParcel; once either side handles a field,
                  // the other must handle it in the same position.
                  return new VerificationInfo();
            }

            @Override
            public VerificationInfo[] newArray(int size) {
                  return new VerificationInfo[size];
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
