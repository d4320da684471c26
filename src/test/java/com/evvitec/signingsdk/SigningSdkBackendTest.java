/*
 * Runs SigningSDK end to end under Robolectric against a local SigningBackendServer that both SDK
 * URLs point at. It covers enrolment, challenge logon, sign text, SAML assertion and signature
 * approval, plus which exception each kind of failure becomes. setUp installs the key store
 * provider and starts the server, and tearDown undoes both. Flows that take an activity and a
 * PromptText report through a callback, so prompted runs such a flow and drains the main looper to
 * collect the result; enrol, signingPackage and logon build on it.
 */
package com.evvitec.signingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.enrolment.EnrolmentData;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.logon.LogonData;
import com.evvitec.signingsdk.responses.GetChallengeResponse;
import com.evvitec.signingsdk.signing.SigningData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Security;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import callback.Callback;
import keystore.AndroidKeyStoreProvider;
import signingbackend.SigningBackendServer;

@RunWith(RobolectricTestRunner.class)
public class SigningSdkBackendTest {
    /**
     * The token the server is started with and the tests pass; any other token is answered with
     * status 401.
     */
    private static final String TOKEN = "token-1";
    private SigningBackendServer server;
    private SigningSDK sdk;
    private FragmentActivity activity;
    private final PromptText prompt = new PromptText("Sign", "", "", "Cancel");

    @Before
    public void setUp() throws Exception {
        // Position 1 makes this provider the first one consulted; insertProviderAt changes nothing
        // when a provider of that name is already installed, so tearDown removes it before the
        // next setUp.
        Security.insertProviderAt(new AndroidKeyStoreProvider(), 1);
        server = new SigningBackendServer(0, TOKEN);
        sdk = SigningSDK.create(RuntimeEnvironment.getApplication(), server.getUrl(), server.getUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        Security.removeProvider("AndroidKeyStore");
    }

    /** Runs one of the SDK's prompt flows and gives what reached its success callback. */
    private <T> T prompted(Consumer<Callback<T>> flow) {
        AtomicReference<T> result = new AtomicReference<>();
        // result::set is the success callback; it can run only after queued main-looper work, so
        // idle() drains the looper first, and null comes back if success was never reported.
        flow.accept(result::set);
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    private String enrol() throws Exception {
        // The error callback only prints, so a failed prompt leaves data null.
        EnrolmentData data = prompted(ok -> sdk.createEnrolPackage(activity, prompt, false, ok, Throwable::printStackTrace));
        return sdk.enrol(data, TOKEN, null);
    }

    private SigningData signingPackage(String hash) {
        return prompted(ok -> sdk.createSigningPackage(hash, activity, prompt, false, ok, Throwable::printStackTrace));
    }

    private String logon(String enrolmentId, GetChallengeResponse challenge) throws Exception {
        LogonData data = prompted(ok -> sdk.createLogonPackage(challenge, enrolmentId, activity, prompt, false, ok, Throwable::printStackTrace));
        return sdk.logon(data, null, "app", "openid", "DE", "app://done", "pkce", "S256").getAuthorizationCode();
    }

    @Test
    public void enrolReturnsAnEnrolmentId() throws Exception {
        assertFalse(enrol().isEmpty());
    }

    @Test
    public void logonGivesACodeOnlyForThePackageOfItsChallenge() throws Exception {
        String enrolmentId = enrol();
        GetChallengeResponse challenge = sdk.getChallenge(null);
        assertFalse(challenge.getChallenge().isEmpty());

        assertFalse(logon(enrolmentId, challenge).isEmpty());

        // A logon id the backend really issued, paired with challenge text it never issued, so the
        // package signs the wrong challenge and is refused.
        GetChallengeResponse other = new GetChallengeResponse("another challenge", sdk.getChallenge(null).getLogonId());
        assertThrows(SdkBackendErrorException.class, () -> logon(enrolmentId, other));
    }

    @Test
    public void getSignTextGivesTheTextItsHashAndASigningId() throws Exception {
        SignTextResponse response = sdk.getSignText(TOKEN, "payment", "p-1", "en", null);

        assertTrue(response.getSignText().contains("payment p-1"));
        // The reported hash is standard Base64 of the SHA-256 digest of the text's UTF-8 bytes.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(response.getSignText().getBytes(StandardCharsets.UTF_8));
        assertEquals(Base64.getEncoder().encodeToString(hash), response.getSignTextHash());
        assertFalse(response.getSigningId().isEmpty());
    }

    @Test
    public void getSamlAssertionNamesTheEnrolmentOfTheSigningPackage() throws Exception {
        String enrolmentId = enrol();
        SignTextResponse text = sdk.getSignText(TOKEN, "payment", "p-1", "en", null);

        // The package signs the hash issued with this signing id; a package over any other hash is
        // refused.
        byte[] assertion = sdk.getSamlAssertion(TOKEN, enrolmentId, text.getSigningId(), signingPackage(text.getSignTextHash()), null);

        assertTrue(new String(assertion, StandardCharsets.UTF_8).contains(enrolmentId));
        assertThrows(SdkBackendErrorException.class, () -> sdk.getSamlAssertion(TOKEN, enrolmentId, text.getSigningId(), signingPackage("other hash"), null));
    }

    @Test
    public void approveSignatureAcceptsOnlyTheSigningIdAndRequestItWasIssuedFor() throws Exception {
        SignTextResponse text = sdk.getSignText(TOKEN, "payment", "p-1", "en", null);
        // Arbitrary bytes: below, acceptance depends on the signing id and the request type and
        // id, and the issued id with p-2 is refused.
        byte[] signature = {1, 2, 3};

        assertThrows(SdkBackendErrorException.class, () -> sdk.approveSignature(signature, "unknown", TOKEN, "payment", "p-1", null));
        assertThrows(SdkBackendErrorException.class, () -> sdk.approveSignature(signature, text.getSigningId(), TOKEN, "payment", "p-2", null));
        sdk.approveSignature(signature, text.getSigningId(), TOKEN, "payment", "p-1", null);
    }

    @Test
    public void anotherTokenIsRefusedWithStatus401() {
        SdkHttpException refused = assertThrows(SdkHttpException.class, () -> sdk.getSignText("other", "payment", "p-1", "en", null));

        assertTrue(refused.getMessage().contains("401"));
    }

    @Test
    public void createRejectsAnEmptyOrUnparsableUrlNamingIt() {
        // The first URL is the access provider's and the second the signing provider's, as the
        // messages show; both bad URLs are refused by create itself, not at a later call.
        IllegalArgumentException empty = assertThrows(IllegalArgumentException.class,
                () -> SigningSDK.create(RuntimeEnvironment.getApplication(), "", server.getUrl()));
        IllegalArgumentException invalid = assertThrows(IllegalArgumentException.class,
                () -> SigningSDK.create(RuntimeEnvironment.getApplication(), server.getUrl(), "http://bad host/"));

        assertTrue(empty.getMessage().startsWith("accessProviderUrl"));
        assertTrue(invalid.getMessage().startsWith("Signing provider URL is invalid"));
    }

    @Test
    public void theSdkWithoutUrlsFailsNetworkCallsWithIOException() {
        SigningSDK local = SigningSDK.create(RuntimeEnvironment.getApplication());

        // create without URLs succeeds; the failure comes only with a network call.
        assertThrows(IOException.class, () -> local.getChallenge(null));
    }

    @Test
    public void aBodyThatIsNotJsonGivesSdkJsonException() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back below to build the
        // URL.
        HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", exchange -> {
            // 8 is the byte length of "not json", sent with status 200 for every path.
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        notJson.start();
        try {
            String url = "http://" + notJson.getAddress().getHostString() + ":" + notJson.getAddress().getPort() + "/";
            SigningSDK other = SigningSDK.create(RuntimeEnvironment.getApplication(), url, url);
            assertThrows(SdkJsonException.class, () -> other.getChallenge(null));
        } finally {
            notJson.stop(0);
        }
    }
}
