/*
 * Runs a challenge-and-response logon against the access provider in three steps that the caller
 * performs in turn. getChallenge fetches a challenge. pack then makes the challenge text the
 * payload of a JWS with a fixed header, has the hardware-backed key under keyAlias sign it after a
 * prompt, and delivers LogonData through a callback. authenticate then sends that LogonData to the
 * access provider. Both network steps are handed to the facade, and the class keeps only the
 * collaborators given to its constructor.
 */
package com.evvitec.signingsdk.logon;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.HwBackedKeyManager;
import com.evvitec.signingsdk.PromptText;
import com.evvitec.signingsdk.accessprovider.IAccessProviderFacade;
import com.evvitec.signingsdk.cryptography.IAsn1DerConverter;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.jwt.Jws;
import com.evvitec.signingsdk.responses.GetChallengeResponse;

import java.io.IOException;
import java.util.Map;

import callback.Callback;
import lombok.SneakyThrows;

/**
 * Logs the user on at the access provider by signing its challenge with the enrolled key.
 */
public class Logon {

    /**
     * ES256 declares an ECDSA signature in raw r||s form, which the callback in pack produces from
     * the key store's DER output using curveFriendlyName.
     */
    private final Jws.Header DefaultJwsHeader = new Jws.Header("JWT", "ES256", "UserPublicKey/1.0");
    private final String curveFriendlyName = HwBackedKeyManager.DefaultCurveFriendlyName;

    private final IAccessProviderFacade accessProviderFacade;
    private final IAsn1DerConverter asn1DerConverter;
    private final HwBackedKeyManager hwBackedKeyManager;
    private final String keyAlias;

    public Logon(IAccessProviderFacade accessProviderFacade, IAsn1DerConverter asn1DerConverter, HwBackedKeyManager hwBackedKeyManager, String keyAlias) {
        this.accessProviderFacade = accessProviderFacade;
        this.asn1DerConverter = asn1DerConverter;
        this.hwBackedKeyManager = hwBackedKeyManager;
        this.keyAlias = keyAlias;
    }

    /**
     * Only forwards to the facade; the returned challenge is what pack takes as its first
     * argument.
     */
    public GetChallengeResponse getChallenge(Map<String, String> headers) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        return accessProviderFacade.getChallenge(headers);
    }

    /**
     * After the prompt, delivers the challenge's logon id, the enrolment id and a JWS over the
     * challenge signed with the key under keyAlias.
     */
    @SneakyThrows
    public void pack(GetChallengeResponse challenge, String enrolmentId, FragmentActivity activity, PromptText promptText, boolean invalidateOnNewFingerprint, Callback<LogonData> onSuccess, Callback<Exception> onError) {
        // The challenge string becomes the payload unchanged, so the signed bytes are
        // base64url(header JSON) "." base64url(challenge).
        final Jws jws = new Jws(DefaultJwsHeader, challenge.getChallenge());

        // Runs only once the key store has produced a signature; a failure while converting or
        // encoding goes to onError instead of being thrown out of the key manager's callback.
        Callback<byte[]> signatureCallback = (byte[] signature) -> {
            try {
                // The key store returns a DER signature; JWS needs the raw ECDSA form
                jws.Signature = asn1DerConverter.toRawEcdsaSignature(signature, curveFriendlyName);
                // Signature must be set before encode, which appends it as the third part; the
                // logon package is the whole compact JWS string.
                onSuccess.accept(new LogonData(challenge.getLogonId(), enrolmentId, jws.encode()));
            } catch (Exception exception) {
                onError.accept(exception);
            }
        };

        // The signing input is computed here, before the prompt, and encode later rebuilds the
        // same header and payload parts, so the signed bytes and the token agree. Checked
        // exceptions thrown synchronously here escape pack through @SneakyThrows instead of
        // reaching onError.
        hwBackedKeyManager.sign(activity, promptText, keyAlias, jws.getBytesToSign(), invalidateOnNewFingerprint, signatureCallback, onError);
    }

    /**
     * Passes the signed LogonData and the caller's parameters straight to the facade and returns
     * its response.
     */
    public LogonResponse authenticate(Map<String, String> headers, LogonData logonData, String clientId, String scope, String country, String redirectUrl, String challenge, String method) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        return accessProviderFacade.logon(headers, logonData, clientId, scope, country, redirectUrl, challenge, method);
    }
}
