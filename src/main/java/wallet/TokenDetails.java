/*
 * Parcels without content: writeToParcel leaves the Parcel untouched, and CREATOR returns a new
 * instance without reading, so any two copies match.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class TokenDetails implements Parcelable {
      public static final Creator<TokenDetails> CREATOR = new Creator<>() {
            @Override
            public TokenDetails createFromParcel(Parcel in) {
                  // Consumes no bytes because writeToParcel produces none; any field added later
                  // has to be written and read in the same order.
                  return new TokenDetails();
            }

            @Override
            public TokenDetails[] newArray(int size) {
                  return new TokenDetails[size];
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
