/*
 * A Parcelable with no state: writeToParcel adds no bytes and createFromParcel builds a new
 * instance without reading, so both sides agree on an empty layout.
 */
package provisioning;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class ProvisioningBundle implements Parcelable {
      public static final Creator<ProvisioningBundle> CREATOR = new Creator<>() {
            @Override
            public ProvisioningBundle createFromParcel(Parcel in) {
                  return new ProvisioningBundle();
            }

            @Override
            public ProvisioningBundle[] newArray(int size) {
                  // Used when a typed array is read; its entries start as null until filled.
                  return new ProvisioningBundle[size];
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
