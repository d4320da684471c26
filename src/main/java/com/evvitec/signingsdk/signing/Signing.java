package com.evvitec.signingsdk.signing;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.HwBackedKeyManager;
import com.evvitec.signingsdk.PromptText;
import com.evvitec.signingsdk.SignTextResponse;
import com.evvitec.signingsdk.cryptography.IAsn1DerConverter;
import com.evvitec.signingsdk.exceptions.InsecureDeviceException;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.exceptions.SigningException;
import com.evvitec.signingsdk.jwt.Jws;
import com.evvitec.signingsdk.signingprovider.ISigningProviderFacade;

import java.io.IOException;
import java.util.Map;

import lombok.SneakyThrows;

import callback.Callback;

/**
 * Facade for all functionality related to signing
 */
public class Signing {

    private final Jws.Header DefaultJwsHeader;
    private final String keyAlias;
    private final ISigningProviderFacade signingProviderFacade;
    private final IAsn1DerConverter asn1DerConverter;
    /**
     * Curve name given to the DER-to-raw conversion. It must match the key under keyAlias and the
     * ES256 header; for P-256 the raw signature is r and s at 32 bytes each, 64 bytes in all.
     */
    private final String curveFriendlyName = "nistP256";

    private final HwBackedKeyManager hwBackedKeyManager;

    public Signing(HwBackedKeyManager hwBackedKeyManager, ISigningProviderFacade signingProviderFacade, IAsn1DerConverter asn1DerConverter, String keyAlias) {

        Log.d("BiometricManager", "Creating Signing instance using alias: " + keyAlias);

        this.hwBackedKeyManager = hwBackedKeyManager;

        this.signingProviderFacade = signingProviderFacade;
        this.asn1DerConverter = asn1DerConverter;
        this.keyAlias = keyAlias;

        // Every JWS built by pack uses this header, so changing the algorithm here also means
        // changing curveFriendlyName to match.
        DefaultJwsHeader = new Jws.Header(
                "JWT",
                "ES256",
                "UserPublicKey/1.0"
        );
    }

    /**
     * ApproveSignature - Finish the signing transaction.
     *
     * @param httpHeaders       Headers to be added to the request
     * @param signingPackage    Signature to approve
     * @param requestIdType     Type of the request id
     * @param requestId         Id of the request
     * @param signingId         Id of the signing transaction
     */
    public void approveSignature(Map<String, String> httpHeaders, byte[] signingPackage, String requestIdType, String requestId, String signingId) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        signingProviderFacade.approveSignature(httpHeaders, signingPackage, requestIdType, requestId, signingId);
    }

    /**
     * GetSamlAssertion - Return the SAML assertion for the signing transaction.
     *
     * @param httpHeaders    Headers to be added to the request
     * @param enrolmentId    Id of the enrolment
     * @param signingId      Id of the signing transaction
     * @param signingPackage Signing package created by {@link #pack}
     * @return The SAML assertion
     */
    public byte[] getSamlAssertion(Map<String, String> httpHeaders, String enrolmentId, String signingId, SigningData signingPackage) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        // Only the encoded package string is sent; a null signingPackage throws
        // NullPointerException before any request is made.
        return signingProviderFacade.getSamlAssertion(httpHeaders, enrolmentId, signingId, signingPackage.getSigningPackage());
    }

    /**
     * GetSignText - Fetch the text to be signed.
     *
     * @param httpHeaders   Headers to be added to the request
     * @param requestIdType Type of the request id
     * @param requestId     Id of the request
     * @param language      Language of the returned text
     * @return The sign text response from the backend
     */
    public SignTextResponse getSignText(Map<String, String> httpHeaders, String requestIdType, String requestId, String language) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        return signingProviderFacade.getSignText(httpHeaders, requestIdType, requestId, language);
    }

    //region RestSignUtils
    @SneakyThrows
    public void pack(String toBeSigned, FragmentActivity fragment, PromptText promptText, boolean requiresBiometry, Callback<SigningData> onSuccess, Callback<Exception> onError) {

        // Build the JWS and sign its bytes with the hardware-backed key.
        final Jws jws = new Jws(this.DefaultJwsHeader, toBeSigned);

        // Receives the signature from hwBackedKeyManager.sign. Failures in conversion, encoding or
        // in onSuccess itself go to onError rather than being thrown, so onError can run even
        // after onSuccess has started.
        Callback<byte[]> signatureCallback = (byte[] signature) -> {
            try {
                // The key store returns a DER signature; JWS needs the raw ECDSA form
                jws.Signature = this.asn1DerConverter.toRawEcdsaSignature(signature, this.curveFriendlyName);
                final String signingPackage = jws.encode();
                onSuccess.accept(new SigningData(signingPackage));
            } catch (Exception signException) {
                onError.accept(signException);
            }
        };

        // Only exceptions thrown by this call are handled below; failures the key manager reports
        // through onError skip these catch blocks. @SneakyThrows lets the rethrown exceptions
        // leave pack although it declares none.
        try {
            this.hwBackedKeyManager.sign(
                    fragment,
                    promptText,
                    this.keyAlias,
                    jws.getBytesToSign(),
                    requiresBiometry,
                    signatureCallback,
                    onError);
        } catch (InsecureDeviceException insecureDeviceException) {
            // Rethrown unwrapped so callers can still tell an insecure device apart from other
            // signing failures.
            throw insecureDeviceException;
        } catch (Exception otherException) {
            // Any other failure becomes a SigningException whose message ends with the cause's
            // message, and the cause is kept.
            throw new SigningException("Creating signing package failed to sign with users keypair: " + otherException.getMessage(), otherException);
        }
    }
    //endregion
}
