package tapandpay.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import api.call.TaskResults;
import tasks.TaskSource;

/**
 * The answer to setup and push provisioning (code 3): on success the activity starts the Intent
 * under "intent" for the caller's request code.
 */
final class StartIntentCallbacks extends TapAndPayCallbackStubImpl {
      private final Activity activity;
      private final int requestCode;
      private final TaskSource<Void> source;

      StartIntentCallbacks(Activity activity, int requestCode, TaskSource<Void> source) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.source = source;
      }

      @Override
      public void onStatusWithBundle(Status status, Bundle bundle) {
            activity.runOnUiThread(() -> {
                  if (status.isSuccess()) {
                        activity.startActivityForResult(bundle.getParcelable("intent", Intent.class), requestCode);
                  }
                  TaskResults.setResultOrException(status, null, source);
            });
      }
}
