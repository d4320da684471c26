/*
 * An empty Parcelable: writeToParcel writes nothing and createFromParcel reads nothing, so an
 * instance comes back as a fresh empty object without using any parcel bytes.
 */
package intents;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class IntentPayload implements Parcelable {
      public static final Creator<IntentPayload> CREATOR = new Creator<>() {
            @Override
            public IntentPayload createFromParcel(Parcel in) {
                  return new IntentPayload();
            }

            @Override
            public IntentPayload[] newArray(int size) {
                  return new IntentPayload[size];
            }
      };

      @Override
      public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
      }
}
