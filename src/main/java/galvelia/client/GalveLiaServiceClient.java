package galvelia.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import connection.BoundServiceClient;
import provisioning.TokenizeRequest;

/**
 * Binds the wallet service; its service is a GalveLiaService over the binder.
 */
public final class GalveLiaServiceClient extends BoundServiceClient {
      public GalveLiaServiceClient(Context context) {
            super(context);
      }

      @Override
      protected Intent getServiceIntent() {
            return new Intent("com.google.android.gms.tapandpay.service.BIND").setPackage("com.google.android.gms");
      }

      @Override
      protected IInterface createService(IBinder binder) {
            return new ServiceProxy(binder);
      }

      /**
       * Writes the arguments in order, the callbacks last as a binder.
       */
      private static final class ServiceProxy extends GalveLiaProxy implements GalveLiaService {
            ServiceProxy(IBinder binder) {
                  super(binder, DESCRIPTOR);
            }

            @Override
            public void registerDataChangedListener(GalveLiaCallbacks callbacks) {
                  call(REGISTER_DATA_CHANGED_LISTENER, null, callbacks);
            }

            @Override
            public void getActiveAppId(GalveLiaCallbacks callbacks) {
                  call(GET_ACTIVE_APP_ID, null, callbacks);
            }

            @Override
            public void getDeviceId(GalveLiaCallbacks callbacks) {
                  call(GET_DEVICE_ID, null, callbacks);
            }

            @Override
            public void startPushProvisioning(TokenizeRequest request, GalveLiaCallbacks callbacks) {
                  call(START_PUSH_PROVISIONING, request, callbacks);
            }

            @Override
            public void startSetup(GalveLiaCallbacks callbacks) {
                  call(START_SETUP, null, callbacks);
            }

            private void call(int code, TokenizeRequest request, GalveLiaCallbacks callbacks) {
                  Parcel data = createRequestParcel();
                  if (request != null) {
                        data.writeTypedObject(request, 0);
                  }
                  data.writeStrongBinder(callbacks.asBinder());
                  transactAndRead(code, data);
            }
      }
}
