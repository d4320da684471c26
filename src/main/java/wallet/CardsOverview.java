/*
 * Parcels as nothing at all: writeToParcel leaves the Parcel untouched, and CREATOR makes a new
 * instance without consuming any bytes, so each copy is identical.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class CardsOverview implements Parcelable {
      public static final Creator<CardsOverview> CREATOR = new Creator<>() {
            @Override
            public CardsOverview createFromParcel(Parcel in) {
                  // Consumes no bytes, which keeps later entries in a shared Parcel aligned only
                  // because writeToParcel also writes none; the two must change together.
                  return new CardsOverview();
            }

            @Override
            public CardsOverview[] newArray(int size) {
                  return new CardsOverview[size];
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
