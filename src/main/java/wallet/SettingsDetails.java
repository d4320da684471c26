/*
 * Serializes to nothing: writeToParcel writes no bytes, and CREATOR builds a new instance on each
 * read without consuming input, so copies are interchangeable.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class SettingsDetails implements Parcelable {
      public static final Creator<SettingsDetails> CREATOR = new Creator<>() {
            @Override
            public SettingsDetails createFromParcel(Parcel in) {
                  // Reads nothing, in step with writeToParcel writing nothing; an unmatched read
                  // or write would shift every later value in the same Parcel.
                  return new SettingsDetails();
            }

            @Override
            public SettingsDetails[] newArray(int size) {
                  return new SettingsDetails[size];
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
