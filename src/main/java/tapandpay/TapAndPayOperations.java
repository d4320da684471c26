package tapandpay;

import android.app.Activity;

import provisioning.TokenizeRequest;
import tasks.PendingTask;

/**
 * The wallet operations of TapAndPayClient. The two start methods start the service's screen for
 * the caller's request code; its outcome comes back to the activity's onActivityResult.
 */
public interface TapAndPayOperations {
      PendingTask<String> getActiveAppId();

      PendingTask<String> getDeviceId();

      PendingTask<Void> setDataChangedListener(TapAndPayApi.DataChangedListener listener);

      void startPushProvisioning(Activity activity, TokenizeRequest request, int requestCode);

      void startSetup(Activity activity, int requestCode);
}
