package tapandpay;

import api.ApiDefinition;
import tapandpay.client.TapAndPayServiceClient;

public final class TapAndPayApi {
      /**
       * The wallet service's API, reached through a TapAndPayServiceClient.
       */
      public static final ApiDefinition<ApiDefinition.ClientOptions.Empty> API = new ApiDefinition<>(TapAndPayServiceClient::new);

      private TapAndPayApi() {
      }

      /**
       * Told when the wallet's data changed, e.g. a card was pushed to it.
       */
      public interface DataChangedListener {
            void onDataChanged();
      }
}
