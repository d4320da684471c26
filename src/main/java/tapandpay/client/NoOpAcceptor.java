package tapandpay.client;

import api.call.ClientCall;
import tasks.TaskSource;

final class NoOpAcceptor implements ClientCall {
      static final ClientCall INSTANCE = new NoOpAcceptor();

      private NoOpAcceptor() {
      }

      @Override
      public final void accept(Object client, Object result) {
            // Only casts its arguments, which throws on wrong types. The task source is never
            // completed.
            TapAndPayServiceClient serviceClient = (TapAndPayServiceClient) client;
            TaskSource taskSource = (TaskSource) result;
      }
}
