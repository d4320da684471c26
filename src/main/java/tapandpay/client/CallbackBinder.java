package tapandpay.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder for one callback interface: checks each call's interface token, then hands it to
 * dispatchTransaction.
 */
public abstract class CallbackBinder extends Binder implements IInterface {
      private final String descriptor;

      public CallbackBinder(String descriptor) {
            this.descriptor = descriptor;
            attachInterface(this, descriptor);
      }

      @Override
      public IBinder asBinder() {
            return this;
      }

      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes above the call range are the Binder's own (ping, dump, interface).
            if (code > LAST_CALL_TRANSACTION) {
                  return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            return dispatchTransaction(code, data, reply, flags);
      }

      /**
       * Returns false for a code the interface does not know.
       */
      protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
