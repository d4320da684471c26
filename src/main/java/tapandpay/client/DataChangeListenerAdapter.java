/*
 * Registration step for the data-changed listener. Given the bound client and the pending task
 * source, it wraps the listener holder in DataChangedCallbacks, registers them with the remote
 * service, and completes the task with null.
 */
package tapandpay.client;

import com.google.android.gms.common.api.internal.ListenerHolder;

import api.call.ClientCall;
import connection.BoundServiceClient;
import tapandpay.DataChangedCallbacks;
import tasks.TaskSource;

final class DataChangeListenerAdapter implements ClientCall {
      private final ListenerHolder holder;

      DataChangeListenerAdapter(ListenerHolder holder) {
            this.holder = holder;
      }

      @Override
      public final void accept(Object client, Object result) {
            BoundServiceClient serviceClient = (TapAndPayServiceClient) client;
            TaskSource taskSource = (TaskSource) result;
            DataChangedCallbacks callbacks = new DataChangedCallbacks(null, holder);
            ((TapAndPayService) serviceClient.getService()).registerDataChangedListener(callbacks);
            // Reached only if the register call returned without throwing; a throw leaves the task
            // unset.
            taskSource.setResult(null);
      }
}
