/*
 * Checks that ConnectionlessApiWrapper passes a call to the TapAndPayClient it wraps. With
 * WalletServiceStandIn registered as the service bound for its intent, execute returns the same
 * call object. Once the main looper idles, the call has run on a client whose service is a
 * TapAndPayService, and the wrapper reports the client's looper.
 */
package api.call;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tapandpay.WalletServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiDefinition;
import api.CallResult;
import tapandpay.client.TapAndPayClient;
import tapandpay.client.TapAndPayService;
import tapandpay.client.TapAndPayServiceClient;

@RunWith(RobolectricTestRunner.class)
public class ConnectionlessApiWrapperTest {
    @Test
    public void executeRunsTheWriteCallOnTheConnectedClient() {
        // Makes Robolectric answer bindService for this intent with the given component and
        // service object, which the client needs in order to connect.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                WalletServiceStandIn.bindIntent(), WalletServiceStandIn.COMPONENT, new WalletServiceStandIn());
        TapAndPayClient api = new TapAndPayClient(RuntimeEnvironment.getApplication());
        ConnectionlessApiWrapper<ApiDefinition.ClientOptions.Empty> wrapper = new ConnectionlessApiWrapper<>(api);
        // One-element array so the anonymous call can record the client it ran with, since a
        // captured local must be effectively final.
        TapAndPayServiceClient[] ranOn = new TapAndPayServiceClient[1];
        BaseImplementation.ApiMethodImpl<CallResult, TapAndPayServiceClient> call = new BaseImplementation.ApiMethodImpl<>() {
            @Override
            public void run(TapAndPayServiceClient client) {
                ranOn[0] = client;
            }
        };
        assertSame(call, wrapper.execute(call));
        // ranOn is read only after the queued work on the main looper has run, which includes
        // connecting and running the call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ranOn[0].getService() instanceof TapAndPayService);
        assertSame(api.getLooper(), wrapper.getLooper());
    }
}
