/*
 * Immutable holder that keeps an ApiCall together with an int request code and the ServiceApi
 * client it belongs to; the fields are set once in the constructor.
 */
package api.call;

import api.ServiceApi;

public final class RegistrationHolder {
      public final com.google.android.gms.common.api.internal.ApiCall call;
      public final int requestCode;
      public final ServiceApi<?> client;

      public RegistrationHolder(com.google.android.gms.common.api.internal.ApiCall call, int requestCode, ServiceApi<?> client) {
            this.call = call;
            this.requestCode = requestCode;
            this.client = client;
      }
}
