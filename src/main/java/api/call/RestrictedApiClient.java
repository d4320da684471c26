package api.call;

import android.os.Looper;

import com.google.android.gms.common.api.internal.BaseImplementation;

import api.ApiDefinition;
import api.CallResult;

/**
 * A client whose methods are unsupported unless a subclass overrides them; each throws with the
 * message given.
 */
public abstract class RestrictedApiClient {
      private final String message;

      public RestrictedApiClient(String message) {
            this.message = message;
      }

      public <A extends ApiDefinition.ApiClient, T extends BaseImplementation.ApiMethodImpl<? extends CallResult, A>> T execute(T call) {
            throw new UnsupportedOperationException(message);
      }

      public Looper getLooper() {
            throw new UnsupportedOperationException(message);
      }
}
