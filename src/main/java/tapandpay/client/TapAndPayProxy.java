/*
 * Base binder proxy for the tap-and-pay service interface. A subclass gets a parcel from
 * createRequestParcel, which already carries the interface token, writes its arguments into it,
 * and then passes it to transactAndRead.
 */
package tapandpay.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class TapAndPayProxy
  implements IInterface
{
  private final IBinder binder;
  private final String interfaceDescriptor;

  protected TapAndPayProxy(IBinder binder, String descriptor)
  {
    this.binder = binder;
    interfaceDescriptor = "com.google.android.gms.tapandpay.internal.ITapAndPayService";
  }

  @Override
  public final IBinder asBinder()
  {
    return binder;
  }

  protected final Parcel createRequestParcel()
  {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(interfaceDescriptor);
    return request;
  }

  /**
   * The request parcel is recycled here, so callers must not use it after this call.
   */
  protected final void transactAndRead(int code, Parcel request)
  {
    try
    {
      Parcel reply = Parcel.obtain();
      try
      {
        binder.transact(code, request, reply, 0);
        // Rethrows any exception the remote side wrote into the reply.
        reply.readException();
        return;
      }
      finally
      {
        request.recycle();
        reply.recycle();
      }
    }
    catch (Throwable thrown)
    {
      // Checked exceptions such as RemoteException leave unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
