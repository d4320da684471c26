package tapandpay.client;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

import api.call.ClientCall;
import api.call.TaskResults;
import tasks.TaskSource;

/**
 * Asks the service for the device's stable hardware id (answered as code 19).
 */
final class DeviceIdCall implements ClientCall {
      private final TapAndPayClient api;

      DeviceIdCall(TapAndPayClient api) {
            this.api = api;
      }

      @Override
      public final void accept(Object client, Object result) {
            TaskSource<String> source = (TaskSource<String>) result;
            // The task completes on the API's looper, whatever thread the service answers on.
            Handler handler = new Handler(api.getLooper());
            ((TapAndPayService) ((TapAndPayServiceClient) client).getService()).getDeviceId(new TapAndPayCallbackStubImpl() {
                  @Override
                  public void onStatusWithText4(Status status, String text) {
                        handler.post(() -> TaskResults.setResultOrException(status, text, source));
                  }
            });
      }
}
