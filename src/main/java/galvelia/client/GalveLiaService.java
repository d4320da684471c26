package galvelia.client;

import android.os.IInterface;

import provisioning.TokenizeRequest;

/**
 * The wallet service, one transaction per operation. Each takes the callbacks the service answers
 * through: active app id as code 23, device id as 19, setup and push provisioning as 3 (a Bundle
 * holding the Intent to start under "intent"), a data change as 10.
 */
public interface GalveLiaService extends IInterface {
      String DESCRIPTOR = "com.google.android.gms.tapandpay.internal.IGalveLiaService";

      int REGISTER_DATA_CHANGED_LISTENER = 1;
      int GET_ACTIVE_APP_ID = 2;
      int GET_DEVICE_ID = 3;
      int START_PUSH_PROVISIONING = 4;
      int START_SETUP = 5;

      void registerDataChangedListener(GalveLiaCallbacks callbacks);

      void getActiveAppId(GalveLiaCallbacks callbacks);

      void getDeviceId(GalveLiaCallbacks callbacks);

      void startPushProvisioning(TokenizeRequest request, GalveLiaCallbacks callbacks);

      void startSetup(GalveLiaCallbacks callbacks);
}
