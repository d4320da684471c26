package com.evvitec.signingsdk.enrolment;

import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.HwBackedKeyManager;
import com.evvitec.signingsdk.PromptText;
import com.evvitec.signingsdk.cryptography.IAsn1DerConverter;
import com.evvitec.signingsdk.device.BuildBasedEmulationDetector;
import com.evvitec.signingsdk.exceptions.InsecureDeviceException;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.jwt.Jws;
import com.evvitec.signingsdk.signingprovider.ISigningProviderFacade;

import java.io.IOException;
import java.security.KeyPair;
import java.util.Map;

import callback.Callback;
import lombok.SneakyThrows;

/**
 * Makes the user's key pair and proves possession of it to the signing provider.
 */
public class Enrolment {

    private final Jws.Header DefaultJwsHeader = new Jws.Header("JWT", "ES256", "UserPublicKey/1.0");
    private final String curveFriendlyName = HwBackedKeyManager.DefaultCurveFriendlyName;

    private final HwBackedKeyManager hwBackedKeyManager;
    private final ISigningProviderFacade signingProviderFacade;
    private final IAsn1DerConverter asn1DerConverter;
    private final String keyAlias;
    private final BuildBasedEmulationDetector emulationDetector;

    public Enrolment(HwBackedKeyManager hwBackedKeyManager, ISigningProviderFacade signingProviderFacade, IAsn1DerConverter asn1DerConverter, String keyAlias, BuildBasedEmulationDetector emulationDetector) {
        this.hwBackedKeyManager = hwBackedKeyManager;
        this.signingProviderFacade = signingProviderFacade;
        this.asn1DerConverter = asn1DerConverter;
        this.keyAlias = keyAlias;
        this.emulationDetector = emulationDetector;
    }

    /**
     * Makes a new key under keyAlias (replacing any earlier one) and, after the prompt, delivers
     * the Base64 X.509 public key with a JWS over it signed by that key. An emulator, or with
     * requireHardwareBackedKey a key outside secure hardware, throws InsecureDeviceException.
     */
    @SneakyThrows
    public void pack(FragmentActivity activity, boolean requireHardwareBackedKey, PromptText promptText, boolean invalidateOnNewFingerprint, Callback<EnrolmentData> onSuccess, Callback<Exception> onError) {
        if (emulationDetector.isEmulator()) {
            throw new InsecureDeviceException("Enrolment refused on an emulator");
        }

        KeyPair keyPair = hwBackedKeyManager.tryGenerateHardwareBackedKeyPair(keyAlias, invalidateOnNewFingerprint);
        if (requireHardwareBackedKey && !hwBackedKeyManager.isKeyPairHardwareBacked(keyPair)) {
            throw new InsecureDeviceException("Enrolment refused: the key is not in secure hardware");
        }

        final String publicKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
        final Jws jws = new Jws(DefaultJwsHeader, publicKey);

        Callback<byte[]> signatureCallback = (byte[] signature) -> {
            try {
                // The key store returns a DER signature; JWS needs the raw ECDSA form
                jws.Signature = asn1DerConverter.toRawEcdsaSignature(signature, curveFriendlyName);
                onSuccess.accept(new EnrolmentData(publicKey, jws.encode()));
            } catch (Exception exception) {
                onError.accept(exception);
            }
        };

        hwBackedKeyManager.sign(activity, promptText, keyAlias, jws.getBytesToSign(), invalidateOnNewFingerprint, signatureCallback, onError);
    }

    /**
     * Sends the enrolment package and public key to the signing provider; returns the enrolment id.
     */
    public String enrol(Map<String, String> headers, EnrolmentData enrolmentData) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        return signingProviderFacade.enrol(headers, enrolmentData.getEnrolmentPackage(), enrolmentData.getPublicKey());
    }
}
