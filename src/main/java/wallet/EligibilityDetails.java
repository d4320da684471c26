/*
 * Moves through a Parcel without data: writeToParcel writes no bytes, and CREATOR builds a new
 * instance without reading, so any parcelled copy equals any other.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class EligibilityDetails implements Parcelable {
      public static final Creator<EligibilityDetails> CREATOR = new Creator<>() {
            @Override
            public EligibilityDetails createFromParcel(Parcel in) {
                  // Takes nothing from in because writeToParcel puts nothing in; any field added
                  // to one side must be added to the other in the same order.
                  return new EligibilityDetails();
            }

            @Override
            public EligibilityDetails[] newArray(int size) {
                  return new EligibilityDetails[size];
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
