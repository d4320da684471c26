package galvelia;

import com.google.android.gms.common.api.internal.d_2;

import galvelia.client.GalveLiaCallbackStubImpl;
import tasks.TaskSource;

/**
 * The callbacks registered for data changes: each change (code 10) reaches the listener through
 * its holder.
 */
public final class DataChangedCallbacks extends GalveLiaCallbackStubImpl {
      private final d_2<GalveLiaApi.DataChangedListener> holder;

      /**
       * source is not kept: the registration's task is completed by whoever registers these
       * callbacks (DataChangeListenerAdapter passes null).
       */
      public DataChangedCallbacks(TaskSource<Void> source, d_2<GalveLiaApi.DataChangedListener> holder) {
            this.holder = holder;
      }

      @Override
      public void onCallbackVoid() {
            holder.notifyListener(GalveLiaApi.DataChangedListener::onDataChanged);
      }
}
