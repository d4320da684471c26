/*
 * Client for the tap-and-pay service. Each operation wraps a call object in a TaskApiCall tagged
 * with its own method key and sends it through executeRead, while the data-changed listener goes
 * through executeRegistration with a listener holder. Results come back as PendingTask values.
 */
package tapandpay.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;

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
    return executeRead(TaskApiCall.builder().run(new ActiveAppIdCall(this)).setMethodKey(2109).build());
  }

  @Override
  public final PendingTask<String> getDeviceId()
  {
    return executeRead(TaskApiCall.builder().run(new DeviceIdCall(this)).setMethodKey(2103).build());
  }

  @Override
  public final PendingTask<Void> setDataChangedListener(TapAndPayApi.DataChangedListener listener)
  {
    // The holder ties the listener to this tag string, and the same holder goes both to the
    // builder and to the register adapter.
    ListenerHolder holder = createListenerHolder(listener, "tapAndPayDataChangedListener");
    // NoOpAcceptor is passed to unregister() and completes no task.
    return executeRegistration(RegistrationMethods.builder().withHolder(holder).register(new DataChangeListenerAdapter(holder)).unregister(NoOpAcceptor.INSTANCE).setMethodKey(2155).build());
  }

  @Override
  public final void startPushProvisioning(Activity activity, TokenizeRequest request, int requestCode)
  {
    // The returned task is dropped, so the caller gets no completion or failure signal from it;
    // startSetup does the same.
    executeRead(TaskApiCall.builder().run(new PushProvisioningCall(request, activity, requestCode)).setMethodKey(2106).build());
  }

  @Override
  public final void startSetup(Activity activity, int requestCode)
  {
    executeRead(TaskApiCall.builder().run(new StartSetupCall(activity, requestCode)).setMethodKey(2112).build());
  }
}
