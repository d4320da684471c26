/*
 * Has no data to parcel: writeToParcel adds nothing to the Parcel, and CREATOR answers every read
 * with a new empty instance.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class CardInfo implements Parcelable {
      public static final Creator<CardInfo> CREATOR = new Creator<>() {
            @Override
            public CardInfo createFromParcel(Parcel in) {
                  // Reads nothing from in, matching the empty writeToParcel; if a field is ever
                  // written there, it must be read back here in the same order.
                  return new CardInfo();
            }

            @Override
            public CardInfo[] newArray(int size) {
                  return new CardInfo[size];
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
