package tapandpay.client;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelReader {
      private ParcelReader() {
      }

      /**
       * A typed Parcelable is an int (0 for null) followed by its fields.
       */
      static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
      }

      static boolean readBoolean(Parcel parcel) {
            return parcel.readInt() != 0;
      }
}
