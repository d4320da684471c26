/*
 * Tests the BiometricManager React module against AndroidKeyStoreProvider in Robolectric. A
 * resumed FragmentActivity serves as host. Each test calls the module through call, which idles
 * the main looper, and most first initialize with both prompt texts. Enrolment yields a public
 * key, and the enrolment, logon and signing packages are ES256 JWS tokens checked with that key.
 * Other tests cover rejections: before initialize, with missing inputs, when a prompt is
 * cancelled, and on an emulator fingerprint.
 */
package com.daldelia.neos.biometric;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.daldelia.neos.RecordingPromise;
import com.evvitec.signingsdk.exceptions.InsecureDeviceException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;

import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.Security;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;
import java.util.function.Consumer;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BiometricManagerTest {
    private ReactApplicationContext context;
    private BiometricManager module;

    @Before
    public void setUp() {
        // Position 1 puts this provider ahead of all installed providers in lookup; tearDown
        // removes the provider named "AndroidKeyStore" so the next test starts without it.
        Security.insertProviderAt(new AndroidKeyStoreProvider(), 1);
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Gives the React context a resumed FragmentActivity as its current activity before the
        // module is created.
        context.onHostResume(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        module = (BiometricManager) new BiometricPackage().createNativeModules(context).get(0);
    }

    @After
    public void tearDown() {
        Security.removeProvider("AndroidKeyStore");
    }

    /**
     * Runs the method with a fresh promise, then idles the main looper so work posted there can
     * settle it; work on other threads may still be running, which is why one test also calls
     * await.
     */
    private static RecordingPromise call(Consumer<Promise> method) {
        RecordingPromise promise = new RecordingPromise();
        method.accept(promise);
        shadowOf(Looper.getMainLooper()).idle();
        return promise;
    }

    /**
     * Expects alternating keys and values; with an odd count, keysAndValues[i + 1] runs past the
     * end of the array.
     */
    private static WritableNativeMap map(String... keysAndValues) {
        WritableNativeMap map = new WritableNativeMap();
        for (int i = 0; i < keysAndValues.length; i += 2) map.putString(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private void initialize() {
        // Passes both prompt texts; initializeNeedsBothPromptTexts shows that omitting
        // promptCancelText makes the call reject.
        assertEquals(true, call(p -> module.initialize(map("promptTitle", "Sign in", "promptCancelText", "Cancel"), p)).value);
    }

    private WritableNativeMap enrol() {
        initialize();
        // The resolved map holds publicKey and enrolmentPackage.
        return (WritableNativeMap) call(module::createEnrolPackage).value;
    }

    /** Checks the ES256 JWS against the Base64 X.509 public key and returns its payload. */
    private static String verifiedPayload(Object jws, String publicKey) throws Exception {
        // A JWS is header.payload.signature in Base64url; the signature covers the ASCII bytes of
        // the first two parts joined by a dot.
        String[] parts = ((String) jws).split("\\.");
        Base64.Decoder url = Base64.getUrlDecoder();
        assertEquals("{\"typ\":\"JWT\",\"alg\":\"ES256\",\"kid\":\"UserPublicKey/1.0\"}", new String(url.decode(parts[0]), UTF_8));
        // ES256 signatures in JWS are the raw r and s values, 64 bytes in all, so the P1363
        // variant is used instead of DER-encoded SHA256withECDSA.
        Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
        // publicKey is standard Base64, not Base64url, of an X.509 SubjectPublicKeyInfo, hence the
        // different decoder.
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
        verifier.update((parts[0] + "." + parts[1]).getBytes(US_ASCII));
        assertTrue(verifier.verify(url.decode(parts[2])));
        return new String(url.decode(parts[1]), UTF_8);
    }

    @Test
    public void initializeNeedsBothPromptTexts() {
        initialize();
        // Even after a successful initialize, a second call without promptCancelText rejects with
        // this code.
        RecordingPromise promise = call(p -> module.initialize(map("promptTitle", "Sign in"), p));
        assertFalse(promise.resolved);
        assertEquals("Could not initialize signing SDK", promise.code);
    }

    @Test
    public void getBiometryTypeRejectsBeforeInitialize() {
        assertEquals("Failed during getBiometryType", call(module::getBiometryType).code);
    }

    @Test
    public void keystoreSupportsBiometricSigning() {
        initialize();
        // With this provider, the module reports biometric signing support and the biometry type
        // "Touch".
        assertEquals(true, call(module::supportsBiometricSigning).value);
        assertEquals("Touch", call(module::getBiometryType).value);
    }

    @Test
    public void enrolPackageIsSignedByTheNewKey() throws Exception {
        WritableNativeMap result = enrol();

        String publicKey = result.getString("publicKey");
        // The enrolment package's payload is the public key itself, signed by the matching private
        // key.
        assertEquals(publicKey, verifiedPayload(result.getString("enrolmentPackage"), publicKey));
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The new key is stored under the app's package name followed by
        // ".SigningSDK.BiometricKey".
        assertTrue(keyStore.containsAlias(context.getPackageName() + ".SigningSDK.BiometricKey"));
    }

    @Test
    public void logonPackageSignsTheChallenge() throws Exception {
        String publicKey = enrol().getString("publicKey");

        RecordingPromise promise = call(p -> module.createLogonPackage(map("enrolmentId", "e1", "challenge", "c-123", "logonId", "l-9"), p));
        // The logon payload is the challenge; await covers the case where the promise settles on
        // another thread after the looper idles.
        assertEquals("c-123", verifiedPayload(promise.await().value, publicKey));

        // Leaving out logonId makes the logon call reject with this code.
        RecordingPromise missing = call(p -> module.createLogonPackage(map("enrolmentId", "e1", "challenge", "c-123"), p));
        assertEquals("Error during logon", missing.code);
    }

    @Test
    public void signingPackageSignsTheText() throws Exception {
        String publicKey = enrol().getString("publicKey");

        assertEquals("pay 10 EUR", verifiedPayload(call(p -> module.createSigningPackage("pay 10 EUR", p)).value, publicKey));
        // simplePrompt signs a UUID string, so UUID.fromString throws and fails the test if the
        // payload is anything else.
        UUID.fromString(verifiedPayload(call(module::simplePrompt).value, publicKey));
    }

    @Test
    public void cancelledPromptRejects() {
        enrol();
        // Makes the next prompt fail with code 10 and "Cancelled"; the rejection's error message
        // is expected to contain "ErrorCode: 10".
        BiometricPrompt.failNextPrompt(10, "Cancelled");

        RecordingPromise promise = call(module::simplePrompt);
        assertFalse(promise.resolved);
        assertTrue(promise.error.getMessage(), promise.error.getMessage().contains("ErrorCode: 10"));
    }

    @Test
    public void deleteEnrolmentResolvesTrue() {
        // deleteEnrolment resolves true even without initialize or enrol.
        assertEquals(true, call(module::deleteEnrolment).value);
    }

    @Test
    public void emulatorIsRefused() {
        String fingerprint = Build.FINGERPRINT;
        // Build.FINGERPRINT is static, so the finally block must restore it, or the emulator value
        // would stay in place for later tests in the same process.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_gphone64_x86_64/emu64x:15/AE3A/1:userdebug/dev-keys");
        try {
            initialize();
            RecordingPromise promise = call(module::createEnrolPackage);
            assertFalse(promise.resolved);
            // initialize still succeeds here; the refusal comes at enrolment, as an
            // InsecureDeviceException.
            assertTrue(promise.error instanceof InsecureDeviceException);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
        }
    }
}
