package tapandpay.client;

import android.app.Activity;

import api.call.ClientCall;
import tasks.TaskSource;

/**
 * Asks for the wallet to be set up; the service's setup screen is started for requestCode.
 */
final class StartSetupCall implements ClientCall {
      private final Activity activity;
      private final int requestCode;

      StartSetupCall(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
      }

      @Override
      public final void accept(Object client, Object result) {
            ((TapAndPayService) ((TapAndPayServiceClient) client).getService())
                  .startSetup(new StartIntentCallbacks(activity, requestCode, (TaskSource<Void>) result));
      }
}
