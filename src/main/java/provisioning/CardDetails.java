/*
 * Writes and reads no fields, so a parcelled instance comes back as a new empty CardDetails and
 * leaves the parcel position where it was.
 */
package provisioning;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class CardDetails implements Parcelable {
      public static final Creator<CardDetails> CREATOR = new Creator<>() {
            @Override
            public CardDetails createFromParcel(Parcel in) {
                  return new CardDetails();
            }

            @Override
            public CardDetails[] newArray(int size) {
                  return new CardDetails[size];
            }
      };

      @Override
      public int describeContents() {
            // Zero, because the object holds no file descriptors.
            return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
      }
}
