package tapandpay.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.g_2;
import com.google.android.gms.common.api.internal.h_2;

import api.ApiDefinition;
import api.ServiceApi;
import provisioning.TokenizeRequest;
import tapandpay.TapAndPayApi;
import tapandpay.TapAndPayOperations;
import tasks.PendingTask;

public final class TapAndPayClient extends ServiceApi<ApiDefinition.ClientOptions.Empty>
  implements TapAndPayOperations
{
  public TapAndPayClient(Context context)
  {
    super(context, TapAndPayApi.API, ApiDefinition.ClientOptions.EMPTY, ServiceApi.Settings.DEFAULTS);
  }

  @Override
  public final PendingTask<String> getActiveAppId()
  {
    // Read calls go through executeRead. Only the listener registration below uses
    // executeRegistration.
    return executeRead(h_2.a().b(new ActiveAppIdCall(this)).e(2109).a());
  }

  @Override
  public final PendingTask<String> getDeviceId()
  {
    return executeRead(h_2.a().b(new DeviceIdCall(this)).e(2103).a());
  }

  @Override
  public final PendingTask<Void> setDataChangedListener(TapAndPayApi.DataChangedListener listener)
  {
    // The same holder feeds the adapter, so the registration wraps this listener under that name.
    d_2 holder = createListenerHolder(listener, "tapAndPayDataChangedListener");
    // NoOpAcceptor is passed to d() and completes no task.
    return executeRegistration(g_2.a().e(holder).b(new DataChangeListenerAdapter(holder)).d(NoOpAcceptor.INSTANCE).c(2155).a());
  }

  @Override
  public final void startPushProvisioning(Activity activity, TokenizeRequest request, int requestCode)
  {
    // The task from executeRead is dropped, so callers get no result for this call or for
    // startSetup.
    executeRead(h_2.a().b(new PushProvisioningCall(request, activity, requestCode)).e(2106).a());
  }

  @Override
  public final void startSetup(Activity activity, int requestCode)
  {
    executeRead(h_2.a().b(new StartSetupCall(activity, requestCode)).e(2112).a());
  }
}
