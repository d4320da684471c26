package galvelia;

import api.ApiDefinition;
import galvelia.client.GalveLiaServiceClient;

public final class GalveLiaApi {
      /**
       * The wallet service's API, reached through a GalveLiaServiceClient.
       */
      public static final ApiDefinition<ApiDefinition.ClientOptions.Empty> API = new ApiDefinition<>(GalveLiaServiceClient::new);

      private GalveLiaApi() {
      }

      /**
       * Told when the wallet's data changed, e.g. a card was pushed to it.
       */
      public interface DataChangedListener {
            void onDataChanged();
      }
}
