/*
 * Tests the Wallet React module against a WalletServiceStandIn that Robolectric binds for the
 * wallet intent, with a resumed Activity as host. call idles the main looper and requires the
 * promise to have resolved. Screens started for a result are read from the shadow activity.
 * Results go back through reactContext.onActivityResult with request code 4000 for wallet setup
 * and 2000 for push provisioning, and they settle the promises left pending.
 */
package com.daldelia.neos.custom.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daldelia.neos.RecordingPromise;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.tapandpay.WalletServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;
import java.util.Map;

import provisioning.TokenizeRequest;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A new service object for each test; tests set and read its fields (hardwareId, failure,
     * cards) to shape the service's replies and inspect what it received.
     */
    private final WalletServiceStandIn service = new WalletServiceStandIn();
    private ReactApplicationContext reactContext;
    private Wallet wallet;
    private Activity activity;

    @Before
    public void setUp() {
        // Registered before the module is created so that binding to the wallet intent reaches
        // this service object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                WalletServiceStandIn.bindIntent(), WalletServiceStandIn.COMPONENT, service);
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        wallet = (Wallet) new WalletPackage().createNativeModules(reactContext).get(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes activity the context's current activity; the setup and provisioning screens
        // checked through shadowOf(activity) are started from it.
        reactContext.onHostResume(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the promise resolved, then returns its value; tests of rejections use a
     * RecordingPromise directly instead.
     */
    private Object call(java.util.function.Consumer<RecordingPromise> method) {
        RecordingPromise promise = new RecordingPromise();
        method.accept(promise);
        idle();
        assertTrue(promise.resolved);
        return promise.value;
    }

    @Test
    public void getWalletDataStartsSetupWhenThereIsNoWalletAndReadsBothIdsAfterIt() {
        // With no wallet yet, the account id comes back null, the device id still comes back, and
        // a setup screen is started with request code 4000.
        Map<?, ?> data = (Map<?, ?>) call(p -> wallet.getWalletData(null, p));
        assertNull(data.get("clientWalletAccountId"));
        assertEquals(service.hardwareId, data.get("clientDeviceId"));
        IntentForResult setup = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WalletServiceStandIn.ACTION_SETUP, setup.intent.getAction());
        assertEquals(4000, setup.requestCode);

        // After finishSetup and a RESULT_OK for request 4000, the next getWalletData returns the
        // wallet id as well as the device id.
        service.finishSetup();
        reactContext.onActivityResult(activity, 4000, Activity.RESULT_OK, null);
        idle();
        data = (Map<?, ?>) call(p -> wallet.getWalletData(null, p));
        assertEquals(service.walletId(), data.get("clientWalletAccountId"));
        assertEquals(service.hardwareId, data.get("clientDeviceId"));
    }

    @Test
    public void idLookupsThatBothFailRejectOnce() {
        // With failure set to 8, both id lookups fail.
        service.failure = 8;
        RecordingPromise walletData = new RecordingPromise();
        RecordingPromise canAdd = new RecordingPromise();
        wallet.getWalletData(null, walletData);
        wallet.canAddPaymentCard(Arguments.fromList(List.of("other")), canAdd);
        // Runs main-looper tasks one at a time, at most 50, until both promises settle; the isIdle
        // check afterwards shows no further task is queued once both have rejected.
        for (int i = 0; i < 50 && !(walletData.settled && canAdd.settled); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("Add Payment Pass Error", walletData.code);
        assertEquals("Can Add Payment Card Error", canAdd.code);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Builds a card map in the shape activateCard reads: name, last digits, brand, the opc string
     * and a nested userAddress.
     */
    private static WritableMap card(String brand) {
        WritableMap address = Arguments.createMap();
        address.putString("name", "Jane Doe");
        address.putString("address1", "1 Main St");
        address.putString("city", "Springfield");
        address.putString("postalCode", "12345");
        address.putString("countryCode", "US");
        address.putString("phoneNumber", "555-0100");
        WritableMap card = Arguments.createMap();
        card.putString("name", "Jane Doe");
        card.putString("lastDigits", "4242");
        card.putString("brand", brand);
        card.putString("opc", "opaque-1");
        card.putMap("userAddress", address);
        return card;
    }

    @Test
    public void activateCardPushesTheCardAndSettlesOnTheScreensResult() {
        RecordingPromise promise = new RecordingPromise();
        wallet.activateCard(card("Visa Debit"), promise);
        idle();
        // activateCard starts the push-provisioning screen with request code 2000 and passes a
        // TokenizeRequest to the service.
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WalletServiceStandIn.ACTION_PUSH_PROVISIONING, screen.intent.getAction());
        assertEquals(2000, screen.requestCode);
        TokenizeRequest pushed = service.cards.get(0);
        // Brand "Visa Debit" gives 4 for both network and token service provider; the name and
        // last digits are copied, opc becomes its bytes, and city and phone land in
        // userAddress.locality and phoneNumber.
        assertEquals(4, pushed.network);
        assertEquals(4, pushed.tokenServiceProvider);
        assertEquals("Jane Doe", pushed.displayName);
        assertEquals("4242", pushed.lastDigits);
        assertArrayEquals("opaque-1".getBytes(), pushed.opaquePaymentCard);
        assertEquals("Springfield", pushed.userAddress.locality);
        assertEquals("555-0100", pushed.userAddress.phoneNumber);
        // RESULT_OK for request 2000 resolves the promise with true, which can be read with no
        // idle in between.
        reactContext.onActivityResult(activity, 2000, Activity.RESULT_OK, new Intent());
        assertEquals(true, promise.value);

        RecordingPromise cancelled = new RecordingPromise();
        wallet.activateCard(card("Mastercard"), cancelled);
        idle();
        // Brand "Mastercard" gives 3 for both network and token service provider.
        assertEquals(3, service.cards.get(1).network);
        assertEquals(3, service.cards.get(1).tokenServiceProvider);
        reactContext.onActivityResult(activity, 2000, Activity.RESULT_CANCELED, null);
        // A cancelled screen rejects with code "0".
        assertEquals("0", cancelled.code);
    }

    @Test
    public void canAddPaymentCardFetchesTheIdsAndRefusesKnownOnes() {
        // Setup is finished first so that the service has a wallet id to compare against.
        service.finishSetup();
        String ofWallet = "x".repeat(24) + service.walletId();
        // The list holding 24 filler characters followed by the wallet id is refused, as is the
        // bare hardware id; 48 other characters plus "other", and an empty list, are accepted.
        assertEquals(false, call(p -> wallet.canAddPaymentCard(Arguments.fromList(List.of("other", ofWallet)), p)));
        assertEquals(false, call(p -> wallet.canAddPaymentCard(Arguments.fromList(List.of(service.hardwareId)), p)));
        assertEquals(true, call(p -> wallet.canAddPaymentCard(Arguments.fromList(List.of("y".repeat(48), "other")), p)));
        assertEquals(true, call(p -> wallet.canAddPaymentCard(Arguments.fromList(List.of()), p)));
    }

    @Test
    public void aCardPushedAfterHostResumeEmitsDataChanged() {
        idle();
        // Idling alone emits no event; pushing a card emits GoogleWalletDataChanged exactly once.
        assertTrue(reactContext.emittedEvents.isEmpty());
        wallet.activateCard(card("Visa"), new RecordingPromise());
        idle();
        assertEquals(List.of("GoogleWalletDataChanged"), reactContext.emittedEvents);
    }

    @Test
    public void fixedMethodsResolveWhatTheyAreWrittenWith() {
        // Each of these resolves a fixed value: true for the store, clear and save calls, an empty
        // array from loadCards, and null from getAccessTokens.
        assertEquals(true, call(wallet::isSupported));
        assertEquals(true, call(p -> wallet.storePkceBundle("key", p)));
        assertEquals(true, call(wallet::clearSavedCards));
        assertEquals(true, call(p -> wallet.saveCards(Arguments.createMap(), p)));
        assertEquals(0, ((ReadableArray) call(wallet::loadCards)).size());
        assertNull(call(wallet::getAccessTokens));
        assertEquals(true, call(p -> wallet.storeAccessTokens(Arguments.createMap(), p)));
    }
}
