/*
 * Adapts a ServiceApi to the RestrictedApiClient shape so calls run without a managed connection.
 * execute hands each call to the wrapped client's executeWrite, and getLooper reports the wrapped
 * client's looper.
 */
package api.call;

import android.os.Looper;

import api.ApiDefinition;
import api.CallResult;
import api.ServiceApi;

public final class ConnectionlessApiWrapper<O extends ApiDefinition.ClientOptions> extends RestrictedApiClient {
      private final ServiceApi<O> client;

      public ConnectionlessApiWrapper(ServiceApi<O> client) {
            super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
            this.client = client;
      }

      @Override
      public final <A extends ApiDefinition.ApiClient, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends CallResult, A>> T execute(T call) {
            // Every call goes down the write path, whatever the call does.
            return this.client.executeWrite(call);
      }

      @Override
      public final Looper getLooper() {
            return this.client.getLooper();
      }
}
