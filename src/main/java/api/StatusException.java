package api;

import com.google.android.gms.common.api.Status;

/**
 * A service call that ended with a failed Status.
 */
public class StatusException extends Exception {
      private final Status status;

      public StatusException(Status status) {
            super("Status " + status.code);
            this.status = status;
      }

      public int getStatusCode() {
            return status.code;
      }
}
