/*
 * Crosses a Parcel with no payload: writeToParcel adds no bytes, and CREATOR returns a new
 * instance without reading, so each copy is identical.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class SecurityDetails implements Parcelable {
      public static final Creator<SecurityDetails> CREATOR = new Creator<>() {
            @Override
            public SecurityDetails createFromParcel(Parcel in) {
                  // Nothing is read because nothing is written; both methods must change together,
                  // in the same field order, if the class gains state.
                  return new SecurityDetails();
            }

            @Override
            public SecurityDetails[] newArray(int size) {
                  return new SecurityDetails[size];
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
