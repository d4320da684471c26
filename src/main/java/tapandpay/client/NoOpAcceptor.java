package tapandpay.client;

import api.call.ClientCall;

final class NoOpAcceptor implements ClientCall {
      static final ClientCall INSTANCE = new NoOpAcceptor();

      private NoOpAcceptor() {
      }

      @Override
      public final void accept(Object client, Object result) {
            // Does nothing: the task source is never completed.
      }
}
