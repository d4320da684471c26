/*
 * Writes no bytes and reads none: writeToParcel is empty, and CREATOR hands back a new instance
 * for each read, so all copies are interchangeable.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A callback payload no operation of TapAndPayClient receives, so it carries nothing.
 */
public final class QueryResult implements Parcelable {
      public static final Creator<QueryResult> CREATOR = new Creator<>() {
            @Override
            public QueryResult createFromParcel(Parcel in) {
                  // Leaves in unread to match the empty writeToParcel; reading a value here
                  // without writing it there would consume bytes that belong to later entries.
                  return new QueryResult();
            }

            @Override
            public QueryResult[] newArray(int size) {
                  return new QueryResult[size];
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
