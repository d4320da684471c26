/*
 * Hands the stored request to the connected service. The StartIntentCallbacks built in accept then
 * starts the service's Intent from the activity for requestCode on success, and completes the task
 * passed in as result.
 */
package tapandpay.client;

import android.app.Activity;

import api.call.ClientCall;
import provisioning.TokenizeRequest;
import tasks.TaskSource;

/**
 * Pushes a card to the wallet; the service's provisioning screen is started for requestCode.
 */
final class PushProvisioningCall implements ClientCall {
      private final TokenizeRequest request;
      private final Activity activity;
      private final int requestCode;

      PushProvisioningCall(TokenizeRequest request, Activity activity, int requestCode) {
            this.request = request;
            this.activity = activity;
            this.requestCode = requestCode;
      }

      @Override
      public final void accept(Object client, Object result) {
            ((TapAndPayService) ((TapAndPayServiceClient) client).getService())
                  .startPushProvisioning(request, new StartIntentCallbacks(activity, requestCode, (TaskSource<Void>) result));
      }
}
