/*
 * Holds no state to parcel: writeToParcel writes nothing, and CREATOR creates a new instance per
 * read without touching the Parcel, so copies cannot differ.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class HistoryDetails implements Parcelable {
      public static final Creator<HistoryDetails> CREATOR = new Creator<>() {
            @Override
            public HistoryDetails createFromParcel(Parcel in) {
                  // Reading nothing is correct only while writeToParcel writes nothing; a field
                  // added there must be read back here in the same order.
                  return new HistoryDetails();
            }

            @Override
            public HistoryDetails[] newArray(int size) {
                  return new HistoryDetails[size];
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
