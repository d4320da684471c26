/*
 * Tests the tap-and-pay binder plumbing under Robolectric: TapAndPayCallbackStubImpl unpacking an
 * incoming transaction by its code, and TapAndPayClient failing its PendingTask when the bound
 * wallet service reports a failed status.
 */
package tapandpay.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.WalletServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.StatusException;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class TapAndPayClientTest {
    /**
     * Lays the parcel out as the callback's caller would: the interface token first, then the
     * Status as a typed object, then the text.
     */
    private static Parcel callbackData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks");
        data.writeTypedObject(new Status(7), 0);
        data.writeString("text");
        return data;
    }

    @Test
    public void callbackStubDispatchesByCodeAndRefusesUnknownCodes() throws Exception {
        String[] got = new String[1];
        TapAndPayCallbackStubImpl callbacks = new TapAndPayCallbackStubImpl() {
            @Override
            public void onStatusWithText4(Status status, String text) {
                got[0] = status.code + " " + text;
            }
        };
        // Code 19 reaches onStatusWithText4 with the unpacked status and text; the unknown code 7
        // returns false.
        assertTrue(callbacks.transact(19, callbackData(), null, 0));
        assertEquals("7 text", got[0]);
        assertFalse(callbacks.transact(7, callbackData(), null, 0));
    }

    @Test
    public void aFailedStatusFailsTheTaskWithItsCode() {
        // Robolectric answers a bindService whose intent equals bindIntent by connecting to this
        // WalletServiceStandIn binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                WalletServiceStandIn.bindIntent(), WalletServiceStandIn.COMPONENT, new WalletServiceStandIn());
        PendingTask<String> task = new TapAndPayClient(RuntimeEnvironment.getApplication()).getActiveAppId();
        // Robolectric delivers the service connection on the main looper, so idle() lets the call
        // run to its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isSuccessful());
        assertEquals(15002, ((StatusException) task.getException()).getStatusCode());
    }
}
