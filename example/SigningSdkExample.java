/*
 * Runs the signing SDK end to end in a Robolectric JUnit test: enrol a key, log on with a
 * challenge, then sign a text and have it approved. Each step feeds ids and data from earlier
 * steps into the next. Calls that prompt report through callbacks and go through prompted; backend
 * calls return directly. The server and keystore provider are torn down in finally.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.PromptText;
import com.evvitec.signingsdk.SignTextResponse;
import com.evvitec.signingsdk.SigningSDK;
import com.evvitec.signingsdk.enrolment.EnrolmentData;
import com.evvitec.signingsdk.logon.LogonData;
import com.evvitec.signingsdk.responses.GetChallengeResponse;
import com.evvitec.signingsdk.signing.SigningData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import callback.Callback;
import keystore.AndroidKeyStoreProvider;
import signingbackend.SigningBackendServer;

/**
 * The signing SDK's calls, in the order an app makes them, against the backend stand-in. Run with
 * mvn -B test -Dtest=SigningSdkExample; it prints each call and its result.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningSdkExample {
    /**
     * Shared by all three prompted calls; its two middle texts are empty.
     */
    private final PromptText prompt = new PromptText("Sign", "", "", "Cancel");
    private FragmentActivity activity;

    /**
     * Idling the main looper lets the prompt and signing finish. The result is whatever the
     * success callback set by then, or null if it was never called; the error handlers only print
     * a stack trace.
     */
    private <T> T prompted(Consumer<Callback<T>> flow) {
        AtomicReference<T> result = new AtomicReference<>();
        flow.accept(result::set);
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    @Test
    public void run() throws Exception {
        Security.insertProviderAt(new AndroidKeyStoreProvider(), 1);
        String token = "example-access-token";
        // Port 0 lets the server pick a free port, which getUrl reports; the same token is sent by
        // the calls below.
        SigningBackendServer server = new SigningBackendServer(0, token);
        try {
            SigningSDK sdk = SigningSDK.create(RuntimeEnvironment.getApplication(), server.getUrl(), server.getUrl());
            activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            System.out.println("backend stand-in at " + server.getUrl());

            EnrolmentData enrolmentData = prompted(ok -> sdk.createEnrolPackage(activity, prompt, false, ok, Throwable::printStackTrace));
            System.out.println("createEnrolPackage -> publicKey " + enrolmentData.getPublicKey());
            // This enrolment id is reused by createLogonPackage and getSamlAssertion.
            String enrolmentId = sdk.enrol(enrolmentData, token, null);
            System.out.println("enrol -> enrolment id " + enrolmentId);

            GetChallengeResponse challenge = sdk.getChallenge(null);
            System.out.println("getChallenge -> challenge " + challenge.getChallenge() + ", logon id " + challenge.getLogonId());
            // Uses the challenge and logon id just fetched, so it must follow getChallenge.
            LogonData logonData = prompted(ok -> sdk.createLogonPackage(challenge, enrolmentId, activity, prompt, false, ok, Throwable::printStackTrace));
            System.out.println("createLogonPackage -> " + logonData.getLogonPackage());
            String code = sdk.logon(logonData, null, "example-app", "openid", "DE", "app://done", "pkce-challenge", "S256").getAuthorizationCode();
            System.out.println("logon -> authorization code " + code);

            SignTextResponse signText = sdk.getSignText(token, "payment", "p-42", "en", null);
            System.out.println("getSignText -> \"" + signText.getSignText() + "\", hash " + signText.getSignTextHash() + ", signing id " + signText.getSigningId());
            // Signs the hash that getSignText returned, not the text itself.
            SigningData signingData = prompted(ok -> sdk.createSigningPackage(signText.getSignTextHash(), activity, prompt, false, ok, Throwable::printStackTrace));
            System.out.println("createSigningPackage -> " + signingData.getSigningPackage());
            byte[] assertion = sdk.getSamlAssertion(token, enrolmentId, signText.getSigningId(), signingData, null);
            System.out.println("getSamlAssertion -> " + new String(assertion, StandardCharsets.UTF_8));
            // Passes the same signing id, type and reference that getSignText was called with.
            sdk.approveSignature(assertion, signText.getSigningId(), token, "payment", "p-42", null);
            System.out.println("approveSignature -> approved");
        } finally {
            server.stop();
            Security.removeProvider("AndroidKeyStore");
        }
    }
}
