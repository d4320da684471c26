/*
 * Connects to the wallet service by binding an Intent with the bind action, limited to the
 * com.google.android.gms package, and wraps the returned IBinder in ServiceProxy. Each
 * TapAndPayService method becomes one blocking transaction under its interface code, carrying an
 * optional TokenizeRequest and the callbacks binder.
 */
package tapandpay.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import connection.BoundServiceClient;
import provisioning.TokenizeRequest;

/**
 * Binds the wallet service; its service is a TapAndPayService over the binder.
 */
public final class TapAndPayServiceClient extends BoundServiceClient {
      public TapAndPayServiceClient(Context context) {
            super(context);
      }

      @Override
      protected Intent getServiceIntent() {
            // setPackage limits resolution of the bind action to that one package.
            return new Intent("com.google.android.gms.tapandpay.service.BIND").setPackage("com.google.android.gms");
      }

      @Override
      protected IInterface createService(IBinder binder) {
            return new ServiceProxy(binder);
      }

      /**
       * Writes the arguments in order, the callbacks last as a binder.
       */
      private static final class ServiceProxy extends TapAndPayProxy implements TapAndPayService {
            ServiceProxy(IBinder binder) {
                  super(binder, DESCRIPTOR);
            }

            @Override
            public void registerDataChangedListener(TapAndPayCallbacks callbacks) {
                  call(REGISTER_DATA_CHANGED_LISTENER, null, callbacks);
            }

            @Override
            public void getActiveAppId(TapAndPayCallbacks callbacks) {
                  call(GET_ACTIVE_APP_ID, null, callbacks);
            }

            @Override
            public void getDeviceId(TapAndPayCallbacks callbacks) {
                  call(GET_DEVICE_ID, null, callbacks);
            }

            @Override
            public void startPushProvisioning(TokenizeRequest request, TapAndPayCallbacks callbacks) {
                  // Only this operation, code 4, passes a request; the other four pass null, so
                  // their parcels hold just the token and the binder.
                  call(START_PUSH_PROVISIONING, request, callbacks);
            }

            @Override
            public void startSetup(TapAndPayCallbacks callbacks) {
                  call(START_SETUP, null, callbacks);
            }

            /**
             * Writes the interface token, then the request when it is non-null, then the callbacks
             * binder. transactAndRead recycles data, so data is not touched afterwards. callbacks
             * must be non-null, since asBinder is called on it.
             */
            private void call(int code, TokenizeRequest request, TapAndPayCallbacks callbacks) {
                  Parcel data = createRequestParcel();
                  if (request != null) {
                        // The 0 is the parcelable write flag, so the request is not marked as a
                        // return value.
                        data.writeTypedObject(request, 0);
                  }
                  data.writeStrongBinder(callbacks.asBinder());
                  transactAndRead(code, data);
            }
      }
}
