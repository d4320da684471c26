/*
 * Acts as a React Native host inside a Robolectric JUnit test. run builds an activity and a
 * ReactApplicationContext, fills the modules map from each package's createNativeModules, then
 * sends calls through js. js finds the @ReactMethod by reflection, appends a HostPromise and pumps
 * the main looper until that promise counts down its latch. Flows that open another screen go
 * through screenReturns, which takes the activity's next started-for-result intent and reports a
 * result back to the host. The keystore provider and bound service are installed first, and the
 * provider is removed in finally.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.daldelia.neos.biometric.BiometricPackage;
import com.daldelia.neos.custom.giroscanner.GiroScannerPackage;
import com.daldelia.neos.custom.packagemanager.AndroidPackageManagerPackage;
import com.daldelia.neos.custom.wallet.Wallet;
import com.daldelia.neos.custom.wallet.WalletPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.tapandpay.WalletServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Method;
import java.security.Security;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreProvider;

/**
 * The start: does the React Native host's part for all four native modules. It installs the device
 * stand-ins, loads the packages, resumes the host with an activity and calls the modules' methods
 * by name as JavaScript would, printing each call and how its promise ended. Run with
 * mvn -B test -Dtest=ReactHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {
    /**
     * Keyed by each module's getName(); a later module with the same name replaces the earlier
     * one. js looks modules up here, so run must fill it before the first js call.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();

    /** The host's Promise: prints how the call ended. */
    private static final class HostPromise implements Promise {
        private final String call;
        /**
         * Counted down by whichever of resolve or reject runs first; js polls its count to know
         * when to stop pumping the looper, and a later end cannot take it below zero.
         */
        private final CountDownLatch settled = new CountDownLatch(1);
        /**
         * Set only by resolve, so after a rejection or an unfinished call js returns null.
         */
        Object value;

        HostPromise(String call) {
            this.call = call;
        }

        /**
         * Every resolve and reject overload funnels through here, so each one prints a line and
         * releases the latch.
         */
        private void end(String outcome) {
            System.out.println(call + " -> " + outcome);
            settled.countDown();
        }

        public void resolve(Object value) {
            this.value = value;
            end("resolved " + value);
        }

        public void reject(String code, String message) {
            end("rejected " + code + ": " + message);
        }

        public void reject(String code, Throwable throwable) {
            end("rejected " + code + ": " + throwable);
        }

        public void reject(String code, String message, Throwable throwable) {
            end("rejected " + code + ": " + message + " (" + throwable + ")");
        }

        public void reject(Throwable throwable) {
            end("rejected " + throwable);
        }
    }

    /** Calls a module's @ReactMethod by name, then runs the main looper until its promise ends. */
    private Object js(String module, String method, Object... args) throws Exception {
        // An unknown module name gives null here, and the getMethods call below then throws
        // NullPointerException rather than NoSuchMethodException.
        NativeModule target = modules.get(module);
        for (Method candidate : target.getClass().getMethods()) {
            // getMethods sees only public methods, inherited ones included. The first annotated
            // method with the name wins, so overloads are not told apart by their parameter count.
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(ReactMethod.class)) {
                HostPromise promise = new HostPromise(module + "." + method + Arrays.toString(args));
                // The promise goes last, after the JavaScript arguments; for example (map) becomes
                // (map, promise). A method without that trailing Promise parameter makes invoke
                // throw IllegalArgumentException.
                Object[] withPromise = Arrays.copyOf(args, args.length + 1);
                withPromise[args.length] = promise;
                candidate.invoke(target, withPromise);
                // At most 100 rounds of idling and then waiting 50 ms, about 5 s in all. A promise
                // that never ends just lets the loop finish, and js returns null without failing.
                for (int i = 0; i < 100 && promise.settled.getCount() > 0; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    promise.settled.await(50, TimeUnit.MILLISECONDS);
                }
                return promise.value;
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    /**
     * Pairs consecutive strings as key and value, so map("a","1","b","2") gives {a=1, b=2} and no
     * arguments give an empty map. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    private static WritableMap map(String... keysAndValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keysAndValues.length; i += 2) map.putString(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Plays the screen a module started: the service stand-in acts, then the result goes back to the host. */
    private static void screenReturns(ReactApplicationContext host, Activity activity, Runnable screen, int resultCode, Intent data) {
        // Gives null when nothing was started for result, which makes the next line throw, so this
        // must follow the call that opened the screen.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("screen " + started.intent.getAction() + " for request " + started.requestCode + " returns " + resultCode);
        // The service action runs before the result is delivered, so the module sees the service
        // state the screen would have left.
        screen.run();
        host.onActivityResult(activity, started.requestCode, resultCode, data);
        // Idling lets work the module posted in reaction to the result run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Position 1 puts this provider ahead of the installed ones for AndroidKeyStore lookups;
        // finally removes it by that name.
        Security.insertProviderAt(new AndroidKeyStoreProvider(), 1);
        WalletServiceStandIn service = new WalletServiceStandIn();
        // A bind to an intent matching bindIntent() now connects to this service instance, so the
        // test can drive its state directly.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                WalletServiceStandIn.bindIntent(), WalletServiceStandIn.COMPONENT, service);
        try {
            // setup() takes the activity through its lifecycle to resumed, so modules can show
            // prompts and start screens on it.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ReactApplicationContext host = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            for (ReactPackage reactPackage : List.of(new BiometricPackage(), new WalletPackage(),
                    new AndroidPackageManagerPackage(), new GiroScannerPackage())) {
                for (NativeModule module : reactPackage.createNativeModules(host)) modules.put(module.getName(), module);
            }
            System.out.println("native modules: " + modules.keySet());
            // Resuming the host with the activity gives the modules a current activity for the
            // calls that start screens or prompts.
            host.onHostResume(activity);

            js("BiometricManager", "initialize", map("promptTitle", "Sign in", "promptCancelText", "Cancel"));
            js("BiometricManager", "supportsBiometricSigning");
            js("BiometricManager", "getBiometryType");
            js("BiometricManager", "createEnrolPackage");
            js("BiometricManager", "createLogonPackage", map("enrolmentId", "e1", "challenge", "c-123", "logonId", "l-9"));
            js("BiometricManager", "createSigningPackage", "pay 10 EUR");

            js("Wallet", "getWalletData", map());
            // Reads the screen the first getWalletData started; the second call then sees the
            // state finishSetup left.
            screenReturns(host, activity, service::finishSetup, Activity.RESULT_OK, null);
            js("Wallet", "getWalletData", map());

            WritableMap card = map("name", "Jane Doe", "lastDigits", "4242", "brand", "Visa Debit", "opc", "opaque-1");
            card.putMap("userAddress", map("name", "Jane Doe", "address1", "1 Main St", "city", "Berlin",
                    "postalCode", "10115", "countryCode", "DE", "phoneNumber", "+49301234567"));
            // activateCard's promise ends only when the provisioning screen returns
            ((Wallet) modules.get("Wallet")).activateCard(card, new HostPromise("Wallet.activateCard[" + card + "]"));
            // Runs the work activateCard posted, so its screen has been started before
            // screenReturns looks for it.
            shadowOf(Looper.getMainLooper()).idle();
            // The screen action is empty; the issuer token reaches the module only through the
            // result Intent extra.
            screenReturns(host, activity, () -> { }, Activity.RESULT_OK, new Intent().putExtra("extra_issuer_token_id", "token-1"));
            // The first id ends with the service's wallet id and the second does not, so the two
            // calls compare a matching and a non-matching card.
            js("Wallet", "canAddPaymentCard", Arguments.fromList(List.of("0123456789abcdef01234567" + service.walletId())));
            js("Wallet", "canAddPaymentCard", Arguments.fromList(List.of("another-card")));

            // Asks for this app's own package name, then for one that is not installed.
            js("AndroidPackageManager", "getApplicationInfo", RuntimeEnvironment.getApplication().getPackageName());
            js("AndroidPackageManager", "getApplicationInfo", "not.installed.app");
            js("GiroScannerManager", "isSupported");
            js("GiroScannerManager", "getAuthorizationStatus");

            System.out.println("events emitted to JavaScript: " + host.emittedEvents);
        } finally {
            // Runs even when a call throws, so the provider does not stay installed for later
            // tests.
            Security.removeProvider("AndroidKeyStore");
        }
    }
}
