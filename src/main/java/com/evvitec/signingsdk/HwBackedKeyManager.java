/*
 * Generates, probes, deletes and uses EC P-256 signing keys kept in the Android Keystore.
 * tryGenerateHardwareBackedKeyPair creates a sign-only SHA-256 key under a caller's alias that
 * requires user authentication to use. supportsHardwareBackedKeys creates a throwaway key under a
 * random alias, asks the keystore whether it sits in secure hardware, and then deletes it. sign
 * loads an alias's private key, initialises a SHA256withECDSA Signature with it and passes that
 * Signature to a BiometricPrompt, so the data is signed only after strong biometric authentication
 * succeeds. Results and errors arrive through the callbacks on the activity's main thread.
 */
package com.evvitec.signingsdk;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;
import java.util.concurrent.Executor;

import callback.Callback;

public class HwBackedKeyManager {
  public static final String DefaultCurveFriendlyName = "nistP256";
  private static final String NIST_P256 = "secp256r1"; // nist P-256 curve
  private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
  private static final String SIGNATURE_ALG = "SHA256withECDSA";
  private final Context context;

  /**
   * Leaves context null.
   */
  protected HwBackedKeyManager() {
    this.context = null;
  }

  HwBackedKeyManager(Context context) {
    this.context = context;
  }

  /**
   * Deleting an alias that is not present returns quietly instead of failing.
   */
  private void deleteKeyPairFromKeyStore(String keyAlias)
    throws IOException, KeyStoreException,
    NoSuchAlgorithmException, CertificateException {

    final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
    // The Android Keystore is loaded with no stream and no password, and each helper loads its own
    // KeyStore instance.
    keyStore.load(null);
    if (!keyStore.containsAlias(keyAlias)) return;
    keyStore.deleteEntry(keyAlias);
  }

  private PrivateKey getPrivateKey(String keyAlias)
      throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {

    final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
    keyStore.load(null);
    // The password is null because Android Keystore entries take none, and getKey returns null
    // when the alias has no entry.
    return (PrivateKey) keyStore.getKey(keyAlias, null);
  }

  private Signature getSignature() throws NoSuchAlgorithmException {
    return Signature.getInstance(SIGNATURE_ALG);
  }

  /**
   * The AndroidKeyStore KeyFactory turns a keystore private key into a KeyInfo. Any of the three
   * lookup failures is reported as not hardware backed rather than thrown.
   */
  public boolean isKeyPairHardwareBacked(KeyPair keyPair) {
    try {
      KeyFactory factory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE);
      KeyInfo keyInfo = factory.getKeySpec(keyPair.getPrivate(), KeyInfo.class);
      return keyInfo.isInsideSecureHardware();
    } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException ex) {
      return false;
    }
  }

  public void sign(FragmentActivity signatureActivity, PromptText promptText, String keyAlias, final byte[] data,
                   boolean isDeviceCredential, Callback<byte[]> onSuccess, Callback<Exception> onError)
          throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
          UnrecoverableKeyException, CertificateException {

    Executor executor = ContextCompat.getMainExecutor(signatureActivity);
    // The callbacks run on the main executor of the activity.
    BiometricPrompt biometricPrompt = new BiometricPrompt(signatureActivity, executor, new BiometricPrompt.AuthenticationCallback() {
      @Override
      public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult bioResult) {
        try {
          super.onAuthenticationSucceeded(bioResult);
          // This is the Signature initialised further down, which authentication has now unlocked
          // for use.
          Signature signature = bioResult.getCryptoObject().getSignature();
          signature.update(data);
          onSuccess.accept(signature.sign());
        } catch (Exception exception) {
          // Failures while signing reach the caller through onError, not as thrown exceptions.
          onError.accept(exception);
        }
      }

      @Override
      public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Cancelling, including through the negative button, ends up here. A single failed attempt
        // does not, because onAuthenticationFailed is not overridden.
        String message = "AuthenticationError. ErrorCode: " + errorCode +", errString: " + errString;
        onError.accept(new Exception(message));
      }
    });

    // Keystore lookup and initSign errors here are thrown to the caller and never reach onError.
    PrivateKey privateKey = getPrivateKey(keyAlias);
    Signature signature = getSignature();

    signature.initSign(privateKey);
    BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(signature);

    // Only strong biometrics are allowed. In that case the builder needs a negative button text
    // and throws without one.
    biometricPrompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setNegativeButtonText(promptText.NegativeButtonText)
            .setTitle(promptText.Title)
            .build(), cryptoObject);
  }

  public boolean supportsHardwareBackedKeys() {
    // A random UUID alias keeps the probe from overwriting a stored key.
    String keyAlias = UUID.randomUUID().toString();
    try {
      KeyPair keyPair = tryGenerateHardwareBackedKeyPair(keyAlias, false);
      return isKeyPairHardwareBacked(keyPair);
    } catch (NoSuchAlgorithmException ex) {
      return false;
    } catch (InvalidAlgorithmParameterException ex) {
      return false;
    } catch (NoSuchProviderException ex) {
      return false;
    } finally {
      try {
        deleteKeyPairFromKeyStore(keyAlias);
      } catch (Exception ex) {
      }
    }
  }

  public KeyPair tryGenerateHardwareBackedKeyPair(String keyAlias, boolean isDeviceCredential)
          throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {

    Log.d("BiometricManager", "tryGenerateHardwareBackedKeyPair using alias: " + keyAlias);

    KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE);
    ECGenParameterSpec ecSpec = new ECGenParameterSpec(NIST_P256);

    // The SHA-256 digest has to match SIGNATURE_ALG, because the keystore refuses a signature that
    // uses a digest the key was not authorised for.
    kpg.initialize(new KeyGenParameterSpec.Builder(
            keyAlias, KeyProperties.PURPOSE_SIGN )
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setAlgorithmParameterSpec(ecSpec)
            .setUserAuthenticationRequired(true)
            .build());

    return kpg.generateKeyPair();
  }
}
