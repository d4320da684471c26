package tapandpay.client;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

import api.call.ClientCall;
import api.call.TaskResults;
import tasks.TaskSource;

/**
 * Asks the service for the active wallet's id (answered as code 23). No wallet yet is status
 * 15002.
 */
final class ActiveAppIdCall implements ClientCall {
      private final TapAndPayClient api;

      ActiveAppIdCall(TapAndPayClient api) {
            this.api = api;
      }

      @Override
      public final void accept(Object client, Object result) {
            TaskSource<String> source = (TaskSource<String>) result;
            // The task completes on the API's looper, whatever thread the service answers on.
            Handler handler = new Handler(api.getLooper());
            ((TapAndPayService) ((TapAndPayServiceClient) client).getService()).getActiveAppId(new TapAndPayCallbackStubImpl() {
                  @Override
                  public void onStatusWithText3(Status status, String text) {
                        handler.post(() -> TaskResults.setResultOrException(status, text, source));
                  }
            });
      }
}
