package tapandpay.client;

import android.os.IInterface;

import provisioning.TokenizeRequest;

/**
 * The wallet service, one transaction per operation. Each takes the callbacks the service answers
 * through: active app id as code 23, device id as 19, setup and push provisioning as 3 (a Bundle
 * holding the Intent to start under "intent"), a data change as 10.
 */
public interface TapAndPayService extends IInterface {
      String DESCRIPTOR = "com.google.android.gms.tapandpay.internal.ITapAndPayService";

      int REGISTER_DATA_CHANGED_LISTENER = 1;
      int GET_ACTIVE_APP_ID = 2;
      int GET_DEVICE_ID = 3;
      int START_PUSH_PROVISIONING = 4;
      int START_SETUP = 5;

      void registerDataChangedListener(TapAndPayCallbacks callbacks);

      void getActiveAppId(TapAndPayCallbacks callbacks);

      void getDeviceId(TapAndPayCallbacks callbacks);

      void startPushProvisioning(TokenizeRequest request, TapAndPayCallbacks callbacks);

      void startSetup(TapAndPayCallbacks callbacks);
}
