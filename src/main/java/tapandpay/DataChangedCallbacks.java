package tapandpay;

import com.google.android.gms.common.api.internal.ListenerHolder;

import tapandpay.client.TapAndPayCallbackStubImpl;
import tasks.TaskSource;

/**
 * The callbacks registered for data changes: each change (code 10) reaches the listener through
 * its holder.
 */
public final class DataChangedCallbacks extends TapAndPayCallbackStubImpl {
      private final ListenerHolder<TapAndPayApi.DataChangedListener> holder;

      /**
       * source is not kept: the registration's task is completed by whoever registers these
       * callbacks (DataChangeListenerAdapter passes null).
       */
      public DataChangedCallbacks(TaskSource<Void> source, ListenerHolder<TapAndPayApi.DataChangedListener> holder) {
            this.holder = holder;
      }

      @Override
      public void onCallbackVoid() {
            holder.notifyListener(TapAndPayApi.DataChangedListener::onDataChanged);
      }
}
