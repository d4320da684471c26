/*
 * Exposes a biometric signing SDK to React Native JavaScript as promise-returning methods for
 * enrolment, logon and signing. initialize must succeed first: it stores the prompt title and
 * cancel text and creates the SDK, and the enrolment, logon, signing and capability methods reject
 * until then. Each package method checks the SDK and the current activity on the calling thread,
 * then moves to the UI thread to start the biometric prompt and settles its promise from the SDK's
 * success or failure callback. Errors at every stage are logged and become promise rejections
 * rather than exceptions thrown back across the bridge.
 */
package com.daldelia.neos.biometric;

import android.app.Activity;
import android.content.Intent;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.evvitec.signingsdk.PromptText;
import com.evvitec.signingsdk.SigningSDK;
import com.evvitec.signingsdk.enrolment.EnrolmentData;
import com.evvitec.signingsdk.logon.LogonData;
import com.evvitec.signingsdk.responses.GetChallengeResponse;
import com.evvitec.signingsdk.signing.SigningData;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Objects;
import java.util.UUID;

import callback.Callback;

public class BiometricManager extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Rejection code that lets JavaScript tell a signing failure whose cause is
     * KeyPermanentlyInvalidatedException apart from other failures, which all get generic codes.
     */
    private static String INVALIDATED_BIOMETRICS_ERROR_CODE = "InvalidatedBiometrics";

    /**
     * Stays null until initialize succeeds, so every SDK-backed method checks it first with
     * requireNonNull.
     */
    private SigningSDK sdk = null;

    /**
     * Both prompt strings are set by initialize and reused in every PromptText; the two middle
     * PromptText slots are always passed as empty strings.
     */
    private String promptTitle;
    private String promptCancelText;

    public BiometricManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration is what makes React Native deliver onActivityResult and onNewIntent to this
        // module.
        reactContext.addActivityEventListener(this);
    }

    @ReactMethod
    public void createEnrolPackage(final Promise promise) {
        try {
            final Activity currentActivity = getCurrentActivity();

            // Both checks run before dispatching to the UI thread, so a missing SDK or activity
            // throws here and is rejected by the outer catch with "Unable to enrol".
            requireNonNull(sdk, "Expected SDK to be defined");
            requireNonNull(currentActivity, "No current activity");

            // The SDK call runs on the UI thread because it shows a biometric prompt attached to
            // the activity; exceptions from here on are caught by the inner catch, not the outer
            // one.
            currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Callback<EnrolmentData> onSuccess = enrolmentData -> onEnrolSuccess(promise, enrolmentData);

                        Callback<Exception> onFailure = exception -> onEnrolFailure(promise, exception);

                        PromptText promptText = new PromptText(promptTitle, "", "", promptCancelText);

                        Log.d("BiometricManager", "createEnrolPackage");

                        // The cast throws ClassCastException if the current activity is not a
                        // FragmentActivity, which the surrounding catch turns into a "Failed in
                        // runnable" rejection.
                        sdk.createEnrolPackage((FragmentActivity) currentActivity, promptText, false, onSuccess, onFailure);
                    } catch (Exception e) {
                        Log.e("BiometricManager", "Failed in runnable", e);
                        promise.reject("Failed in runnable", e);
                    }
                }

                private void onEnrolSuccess(Promise promise, EnrolmentData enrolmentData) {
                    Log.d("BiometricManager", "Got enrolment data: " + (enrolmentData != null));

                    // The promise resolves with a map holding two string fields, publicKey and
                    // enrolmentPackage, for the JavaScript caller.
                    WritableNativeMap returnMap = new WritableNativeMap();
                    returnMap.putString("publicKey", enrolmentData.getPublicKey());
                    returnMap.putString("enrolmentPackage", enrolmentData.getEnrolmentPackage());

                    promise.resolve(returnMap);
                }

                private void onEnrolFailure(Promise promise, Exception exception) {
                    Log.e("BiometricManager", "Failed creating enrolment package", exception);
                    promise.reject("Failed creating enrolment package", exception);
                }

            });
        } catch (Exception e) {
            Log.e("BiometricManager", "Unable to enrol", e);
            promise.reject("Unable to enrol", e);
        }
    }

    /**
     * A null value makes requireNonNull throw NullPointerException with a message such as
     * "challenge must not be null", which each caller's catch turns into a rejection.
     */
    private static String getRequiredString(ReadableMap map, String key) {
        return requireNonNull(map.getString(key), key);
    }

    @ReactMethod
    public void createLogonPackage(
          ReadableMap bridgeGetChallengeResponse,
          final Promise promise
    ) {
        try {
            Log.d("BiometricManager", "createLogonPackage: " + bridgeGetChallengeResponse);

            // All three fields are read before the SDK is touched, so a challenge response missing
            // any of them rejects early with "Error during logon".
            final String enrolmentId = getRequiredString(bridgeGetChallengeResponse, "enrolmentId");
            final String challenge = getRequiredString(bridgeGetChallengeResponse, "challenge");
            final String logonId = getRequiredString(bridgeGetChallengeResponse, "logonId");

            final Activity activity = getCurrentActivity();

            requireNonNull(sdk, "Expected SDK to be defined");
            requireNonNull(activity, "No current activity");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Callback<LogonData> onSuccess = logonData -> startLogon(promise, logonData);
                        Callback<Exception> onFailure = exception -> onLogonFailure(promise, exception);

                        PromptText promptText = new PromptText(promptTitle, "", "", promptCancelText);

                        // The challenge and logonId are wrapped back into a GetChallengeResponse,
                        // while enrolmentId is passed as a separate argument.
                        sdk.createLogonPackage(
                              new GetChallengeResponse(challenge, logonId),
                              enrolmentId,
                              (FragmentActivity)  activity,
                              promptText,
                              false,
                              onSuccess,
                              onFailure
                        );
                    } catch (Exception e) {
                        Log.e("BiometricManager", "Failed during createLogonPackage", e);
                        promise.reject("Failed during createLogonPackage", e);
                    }
                }

                private void startLogon(final Promise promise, final LogonData logonData) {
                    // This catch only covers failing to start the thread; errors while reading the
                    // package are handled inside resolveLogon, which settles the promise from the
                    // new thread.
                    try {
                        // Read the logon package on a separate thread
                        new Thread(() -> resolveLogon(promise, logonData)).start();
                    } catch (Exception e) {
                        Log.e("BiometricManager", "Failed during sdk.logon", e);
                        promise.reject("Failed during sdk.logon", e);
                    }
                }

                private void resolveLogon(Promise promise, LogonData logonData) {
                    try {
                        promise.resolve(logonData.getLogonPackage());
                    } catch (Exception e) {
                        Log.e("BiometricManager", "Failed during sdk.logon", e);
                        promise.reject("Failed during sdk.logon", e);
                    }
                }

                private void onLogonFailure(Promise promise, Exception exception) {
                    Log.e("BiometricManager", "logon failed with authenticationExceptionHandler", exception);
                    // Rejects with the exception alone, so unlike the other paths no explicit code
                    // or message string is supplied.
                    promise.reject(exception);
                }
            });
        } catch (Exception e) {
            Log.e("BiometricManager", "Error during logon", e);
            promise.reject("Error during logon", e);
        }
    }

    @ReactMethod
    public void createSigningPackage(
          String signingData,
          final Promise promise
    ){
        try {
            Log.d("BiometricManager", "createSigningPackage: " + signingData);

            final Activity activity = getCurrentActivity();

            requireNonNull(sdk, "Expected SDK to be defined");
            requireNonNull(activity, "No current activity");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Callback<SigningData> onSuccess =
                              result -> onSigningSuccess(promise, result);
                        Callback<Exception> onFailure =
                              exception -> onSigningFailure(promise, exception);

                        PromptText promptText = new PromptText(promptTitle, "", "", promptCancelText);

                        // The signing data string from JavaScript goes to the SDK unchanged.
                        sdk.createSigningPackage(signingData, (FragmentActivity) activity, promptText, false, onSuccess, onFailure);
                    } catch (Exception e) {
                        Log.e("BiometricManager", "Failed during sdk.createSigningPackage", e);

                        // Only the direct cause of an exception thrown synchronously by the call
                        // is checked; failures reported through onFailure go to onSigningFailure
                        // and never get the invalidated-biometrics code.
                        if (e.getCause() instanceof KeyPermanentlyInvalidatedException) {
                            promise.reject(
                                  INVALIDATED_BIOMETRICS_ERROR_CODE,
                                  "Failed due to KeyPermanentlyInvalidatedException",
                                  e
                            );
                        } else {
                            promise.reject("Failed during sdk.createSigningPackage", e);
                        }
                    }
                }

                private void onSigningSuccess(final Promise promise, SigningData signingData) {
                    String signingPackage = signingData.getSigningPackage();

                    Log.d("BiometricManager", "Got signingPackage: " + signingPackage);

                    promise.resolve(signingPackage);
                }

                private void onSigningFailure(Promise promise, Exception exception) {
                    Log.e("BiometricManager", "createSigningPackage failed with authenticationExceptionHandler", exception);
                    promise.reject(exception);
                }
            });
        } catch (Exception e) {
            Log.e("BiometricManager", "Failed during createSigningPackage", e);
            promise.reject("Failed during createSigningPackage", e);
        }
    }

    @ReactMethod
    public void deleteEnrolment(Promise promise) {
        Log.d("BiometricManager", "deleteEnrolment");
        // Resolves true without touching the SDK, so it works even before initialize.
        promise.resolve(true);
    }

    @ReactMethod
    public void getBiometryType(Promise promise) {
        try {
            Log.d("BiometricManager", "getBiometryType");

            requireNonNull(this.sdk, "Expected SDK to be defined");

            // The SDK's boolean is mapped to "Touch" when signing is supported and "None"
            // otherwise; no other biometry type is reported.
            promise.resolve(this.sdk.supportsBiometricSigning() ? "Touch" : "None");
        } catch (Exception e) {
            Log.e("BiometricManager", "Failed during getBiometryType", e);
            promise.reject("Failed during getBiometryType", e);
        }
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this name.
        return "BiometricManager";
    }

    @ReactMethod
    public void initialize(ReadableMap options, Promise promise) {
        try {
            Log.d("BiometricManager", "initialize: " + options.toString());

            // Both strings are validated before the SDK is created, so a missing prompt string
            // rejects and leaves sdk as it was, possibly still null.
            this.promptTitle = getRequiredString(options, "promptTitle");
            this.promptCancelText = getRequiredString(options, "promptCancelText");

            this.sdk = SigningSDK.create(this.getReactApplicationContext());

            promise.resolve(true);
        } catch (Exception e) {
            Log.e("BiometricManager", "Could not initialize signing SDK", e);
            promise.reject("Could not initialize signing SDK", e);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d("BiometricManager", "onNewIntent: " + intent);
    }

    @ReactMethod
    public void simplePrompt(Promise promise) {
        try {
            Log.d("BiometricManager", "simplePrompt");

            // A random UUID serves as signing data, so the prompt only confirms the user's
            // biometric; the resulting signing package or rejection settles this same promise.
            String data = UUID.randomUUID().toString();
            createSigningPackage(data, promise);
        } catch (Exception e) {
            Log.e("BiometricManager", "Failed during simplePrompt", e);
            promise.reject("Failed during simplePrompt", e);
        }
    }

    @ReactMethod
    public void supportsBiometricSigning(Promise promise) {
        try {
            requireNonNull(this.sdk, "Expected SDK to be defined");

            // supportsBiometricSigning is called twice, once for the log line and once for the
            // resolved value.
            Log.d("BiometricManager", "supportsBiometricSigning: " + sdk.supportsBiometricSigning());

            promise.resolve(this.sdk.supportsBiometricSigning());
        } catch (Exception e) {
            Log.e("BiometricManager", "Failed during supportsBiometricSigning", e);
            promise.reject("Failed during supportsBiometricSigning", e);
        }
    }

    /**
     * Appends " must not be null" to the message and returns the value so checks can be used
     * inline, as getRequiredString does.
     */
    private static <T> T requireNonNull(T obj, String message) {
        Objects.requireNonNull(obj, message + " must not be null");
        return obj;
    }
}
