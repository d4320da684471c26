/*
 * Entry point that wires the SDK's collaborators once and then forwards each operation to them
 * after checking its arguments. create builds one HTTP client per backend URL and wraps them in
 * the access and signing provider facades. It hands these, a single hardware-backed key manager
 * and a key alias derived from the package name to Enrolment, Logon and Signing. The
 * package-creation methods take a FragmentActivity and report results through success and error
 * callbacks. The other public methods call a backend directly and return its result or throw the
 * SDK exceptions or IOException. Every backend call gets a header map built here with an optional
 * SDCGUID header, and token-bearing calls also get a Bearer Authorization header.
 */
package com.evvitec.signingsdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.accessprovider.AccessProviderFacade;
import com.evvitec.signingsdk.cryptography.EllipticCurveUtility;
import com.evvitec.signingsdk.device.BuildBasedEmulationDetector;
import com.evvitec.signingsdk.enrolment.Enrolment;
import com.evvitec.signingsdk.enrolment.EnrolmentData;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.logon.Logon;
import com.evvitec.signingsdk.logon.LogonData;
import com.evvitec.signingsdk.logon.LogonResponse;
import com.evvitec.signingsdk.responses.GetChallengeResponse;
import com.evvitec.signingsdk.signing.Signing;
import com.evvitec.signingsdk.signing.SigningData;
import com.evvitec.signingsdk.signingprovider.SigningProviderFacade;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import callback.Callback;

/**
 * Entry point for enrolment, logon and signing with a hardware-backed biometric key.
 */
public class SigningSDK {
    /**
     * The same instance is handed to Enrolment, Logon and Signing in create; this class itself
     * only asks it about hardware key support.
     */
    private final HwBackedKeyManager hwBackedKeyManager;
    private final Enrolment enrolment;
    private final Logon logon;
    private final Signing signing;
    /**
     * Appended to the application package name to form the key alias shared by enrolment, logon
     * and signing. For example, package com.example.app yields
     * com.example.app.SigningSDK.BiometricKey.
     */
    private static final String KeyAliasPostFix = "SigningSDK.BiometricKey";

    /**
     * Package-private; the public way to obtain an instance is create, which supplies these
     * already wired collaborators.
     */
    SigningSDK(
            HwBackedKeyManager hwBackedKeyManager,
            Enrolment enrolment,
            Logon logon,
            Signing signing) {
        this.hwBackedKeyManager = hwBackedKeyManager;
        this.enrolment = enrolment;
        this.logon = logon;
        this.signing = signing;
    }

    /**
     * Creates a new instance of the Biometric SDK. Must be called before approving requests
     * @param applicationContext The application context
     */
    public static SigningSDK create(Context applicationContext) {
        // Both URLs become the literal "deprecated". That passes the non-empty check and parses as
        // a relative URI, so creation succeeds; the network calls then fail with
        // MalformedURLException.
        return create(applicationContext, "deprecated", "deprecated");
    }
    /**
     * Creates a new instance of the Biometric SDK. Must be called before approving requests
     * @param applicationContext The application context
     * @param accessProviderUrl The access provider URL
     * @param signingProviderUrl The signing provider URL
     */
    public static SigningSDK create(Context applicationContext, String accessProviderUrl, String signingProviderUrl) {
        // The alias depends only on the package name, so every instance created within the same
        // app addresses the same key.
        String keyAlias = applicationContext.getApplicationInfo().packageName + "." + KeyAliasPostFix;
        requireNonNull(applicationContext, "applicationContext");
        // Only null and empty strings are rejected here; anything else that java.net.URI accepts,
        // including relative references, passes on.
        requireNonEmpty(accessProviderUrl, "accessProviderUrl");
        requireNonEmpty(signingProviderUrl, "signingProviderUrl");

        // tryGetURI turns a URISyntaxException into null, so the failure can be rethrown as an
        // IllegalArgumentException that names the offending URL.
        URI accessProviderUri = tryGetURI(accessProviderUrl);
        if (accessProviderUri == null) throw new IllegalArgumentException("Access provider URL is invalid: " + accessProviderUrl);

        URI signingProviderUri = tryGetURI(signingProviderUrl);
        if (signingProviderUri == null) throw new IllegalArgumentException("Signing provider URL is invalid: " + signingProviderUrl);

        // Each backend gets its own client built from its URI; the access provider facade passes
        // only paths such as /bio/logon to its client.
        SdkHttpClient accessProviderClient = new SdkHttpClient(accessProviderUri);
        SdkHttpClient signingProviderClient = new SdkHttpClient(signingProviderUri);

        SigningProviderFacade backendSignature = new SigningProviderFacade(signingProviderClient);
        AccessProviderFacade backendAuthproxy = new AccessProviderFacade(accessProviderClient);
        // This instance is shared by Enrolment and Logon, while Signing is given a separate one.
        EllipticCurveUtility cryptographyUtility = new EllipticCurveUtility();

        // One key manager is given to all three flows and is also what supportsBiometricSigning
        // queries.
        HwBackedKeyManager hwBackedKeyManager = new HwBackedKeyManager(applicationContext);
        Enrolment enrolment = new Enrolment(hwBackedKeyManager,
                backendSignature,
                cryptographyUtility,
                keyAlias,
                new BuildBasedEmulationDetector());
        Logon logon = new Logon(backendAuthproxy, cryptographyUtility, hwBackedKeyManager, keyAlias);
        Signing signing = new Signing(hwBackedKeyManager, backendSignature, new EllipticCurveUtility(), keyAlias);

        return new SigningSDK(hwBackedKeyManager, enrolment, logon, signing);

    }

    /**
     * Builds a fresh mutable map on each call. When sdcGuid is null the SDCGUID header is left out
     * rather than sent empty, so a null cidSDCGUID yields an empty map.
     */
    private static Map<String, String>createHeaders(String sdcGuid) {
        Map<String, String> result = new HashMap<>();
        if (sdcGuid != null) result.put("SDCGUID", sdcGuid);
        return result;
    }

    /**
     * Adds the Bearer token on top of the optional SDCGUID header; for example, token abc and guid
     * g1 give {SDCGUID=g1, Authorization=Bearer abc}. Every caller checks that the token is
     * non-empty first.
     */
    private static Map<String, String>createHeaders(String authorization, String sdcGuid) {
        Map<String, String> result = createHeaders(sdcGuid);
        result.put("Authorization", "Bearer " + authorization);
        return result;
    }

    /**
     * Null raises NullPointerException and empty raises IllegalArgumentException, and both
     * messages carry the parameter name; a whitespace-only string passes.
     */
    private static void requireNonEmpty(String value, String parameterDescription) {
        Objects.requireNonNull(value, parameterDescription + " must not be null");
        if (value.isEmpty()) throw new IllegalArgumentException(parameterDescription + " must not be empty");
    }

    private static void requireNonNull(Object value, String parameterDescription) {
        Objects.requireNonNull(value, parameterDescription + " must not be null");
    }

    private static URI tryGetURI(String s) {
        try {
            return new URI(s);
        } catch(URISyntaxException e) {
            return null;
        }
    }

    /**
     * Approves a signature for the given signing request
     */
    public void approveSignature(
            byte[] signature,
            String signingId,
            String accessToken,
            String requestIdType,
            String requestId,
            String cidSDCGUID
    ) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {

        // All required arguments are checked before any header is built or request made.
        // cidSDCGUID may be null, in which case no SDCGUID header is sent.
        requireNonNull(signature, "signature");
        requireNonEmpty(signingId, "signingId");
        requireNonEmpty(accessToken, "accessToken");
        requireNonEmpty(requestIdType, "requestIdType");
        requireNonEmpty(requestId, "requestId");

        Map<String, String> headers = createHeaders(accessToken, cidSDCGUID);
        // The order differs from this method's parameters: Signing receives the signing ID last.
        signing.approveSignature(headers, signature, requestIdType, requestId, signingId);
    }
    /**
     * Creates the enrolment package; the result is delivered to the success callback
     */
    public void createEnrolPackage(
            FragmentActivity fragmentActivity,
            PromptText promptText,
            boolean invalidateOnNewFingerprint,
            Callback<EnrolmentData> onEnrolmentSuccessCallback,
            Callback<Exception> authenticationErrorHandler
    ) {
        // These checks throw synchronously on the caller's thread before Enrolment is involved,
        // rather than reporting through authenticationErrorHandler.
        requireNonNull(fragmentActivity, "fragmentActivity");
        requireNonNull(promptText, "promptText");
        requireNonNull(onEnrolmentSuccessCallback, "onEnrolmentSuccessCallback");
        requireNonNull(authenticationErrorHandler, "authenticationErrorHandler");

        // The second argument is fixed to true on every call from here; only the caller-supplied
        // options vary.
        enrolment.pack(fragmentActivity, true, promptText, invalidateOnNewFingerprint, onEnrolmentSuccessCallback, authenticationErrorHandler);
    }
    /**
     * Creates the logon package for the given challenge; the result is delivered to the success callback
     */
    public void createLogonPackage(
            GetChallengeResponse challenge,
            String enrolmentId,
            FragmentActivity fragmentActivity,
            PromptText promptText,
            boolean invalidateOnNewFingerprint,
            Callback<LogonData> onSuccessCallback,
            Callback<Exception> authenticationErrorHandler
    ) {
        // The challenge has the type getChallenge returns, and the LogonData delivered to
        // onSuccessCallback is what logon accepts. A logon therefore goes getChallenge, then
        // createLogonPackage, then logon.
        requireNonNull(challenge, "challenge");
        requireNonEmpty(enrolmentId, "enrolmentId");
        requireNonNull(fragmentActivity, "fragmentActivity");
        requireNonNull(promptText, "promptText");
        requireNonNull(onSuccessCallback, "onSuccessCallback");
        requireNonNull(authenticationErrorHandler, "authenticationErrorHandler");

        logon.pack(challenge, enrolmentId, fragmentActivity, promptText, invalidateOnNewFingerprint, onSuccessCallback, authenticationErrorHandler);
    }
    /**
     * Creates the signing package for the given sign text hash; the result is delivered to the success callback
     */
    public void createSigningPackage(
            String signTextHash,
            FragmentActivity fragmentActivity,
            PromptText promptText,
            boolean invalidateOnNewFingerprint,
            Callback<SigningData> onSuccessCallback,
            Callback<Exception> authenticationErrorHandler
    ){
        // signTextHash is only checked for null or empty; its format is left to Signing.
        requireNonEmpty(signTextHash, "signTextHash");
        requireNonNull(fragmentActivity, "fragmentActivity");
        requireNonNull(promptText, "promptText");
        requireNonNull(onSuccessCallback, "onSuccessCallback");
        requireNonNull(authenticationErrorHandler, "authenticationErrorHandler");

        signing.pack(signTextHash, fragmentActivity, promptText, invalidateOnNewFingerprint, onSuccessCallback, authenticationErrorHandler);
    }

    /**
     * Takes the EnrolmentData delivered by createEnrolPackage's success callback and returns the
     * string that Enrolment.enrol produces. The token is checked first, so if both arguments are
     * bad, the token error is reported.
     */
    public String enrol(
            EnrolmentData enrolmentData,
            String accessToken,
            String cidSDCGUID
    ) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        requireNonEmpty(accessToken, "accessToken");
        requireNonNull(enrolmentData, "enrolmentData");

        Map<String, String> headers = createHeaders(accessToken, cidSDCGUID);
        return enrolment.enrol(headers, enrolmentData);
    }

    /**
     * Takes no required argument: a null cidSDCGUID sends an empty header map, and no
     * Authorization header is added for the challenge request.
     */
    public GetChallengeResponse getChallenge(String cidSDCGUID) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {

        Map<String, String> headers = createHeaders(cidSDCGUID);
        return logon.getChallenge(headers);
    }

    /**
     * Combines the SigningData from createSigningPackage with the enrolment and signing IDs and
     * returns the bytes Signing.getSamlAssertion yields.
     */
    public byte[] getSamlAssertion(
            String accessToken,
            String enrolmentId,
            String signingId,
            SigningData signingData,
            String cidSDCGUID
    ) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        requireNonEmpty(accessToken, "accessToken");
        requireNonEmpty(enrolmentId, "enrolmentId");
        requireNonEmpty(signingId, "signingId");
        requireNonNull(signingData, "signingData");

        Map<String, String> headers = createHeaders(accessToken, cidSDCGUID);
        return signing.getSamlAssertion(headers, enrolmentId, signingId, signingData);
    }

    /**
     * language must be non-empty, like the token and the request identifiers; the response comes
     * straight from Signing.getSignText.
     */
    public SignTextResponse getSignText(
            String accessToken,
            String requestIdType,
            String requestId,
            String language,
            String cidSDCGUID
    ) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        requireNonEmpty(accessToken, "accessToken");
        requireNonEmpty(requestIdType, "requestIdType");
        requireNonEmpty(requestId, "requestId");
        requireNonEmpty(language, "language");

        Map<String, String> headers = createHeaders(accessToken, cidSDCGUID);
        return signing.getSignText(headers, requestIdType, requestId, language);
    }

    /**
     * Unlike the other backend calls, these strings are only checked for null, so empty values
     * pass, and no Authorization header is sent. cidSDCGUID may be null.
     */
    public LogonResponse logon(LogonData logonData, String cidSDCGUID, String clientId,
                               String scope, String country, String redirectUrl,
                               String challenge, String method
    )
            throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        requireNonNull(logonData, "logonData");
        requireNonNull(clientId,  "clientId");
        requireNonNull(scope,  "scope");
        requireNonNull(country, "country");
        requireNonNull(redirectUrl, "redirectUrl");
        requireNonNull(challenge, "challenge");
        requireNonNull(method, "method");

        Map<String, String> headers = createHeaders(cidSDCGUID);
        // Logon.authenticate receives the arguments in the same order as this method declares
        // them.
        return logon.authenticate(headers, logonData, clientId, scope, country, redirectUrl, challenge, method);
    }

    /**
     * @return true if the device supports hardware-backed keys for biometric signing.
     */
    public boolean supportsBiometricSigning() {
        return hwBackedKeyManager.supportsHardwareBackedKeys();
    }

}
