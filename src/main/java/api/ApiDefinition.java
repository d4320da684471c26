package api;

import android.content.Context;

import java.util.function.Function;

/**
 * Names one service API by the client that reaches it; ServiceApi builds that client from here.
 */
public final class ApiDefinition<O extends ApiDefinition.ClientOptions> {
      private final Function<Context, ApiClient> clientBuilder;

      public ApiDefinition(Function<Context, ApiClient> clientBuilder) {
            this.clientBuilder = clientBuilder;
      }

      public ApiClient buildClient(Context context) {
            return clientBuilder.apply(context);
      }

      /**
       * Options an API's client is made with. Empty is for APIs that take none.
       */
      public interface ClientOptions {
            Empty EMPTY = new Empty();

            final class Empty implements ClientOptions {
                  private Empty() {
                  }
            }
      }

      /**
       * The client of one service: connect reports back once the service answered.
       */
      public interface ApiClient {
            void connect(Runnable onConnected);

            boolean isConnected();
      }
}
