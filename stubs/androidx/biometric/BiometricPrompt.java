// Stand-in for androidx.biometric's BiometricPrompt (an AAR) and the
// sensor behind it: the user always authenticates, unless a test has made the next prompt fail.
package androidx.biometric;

import androidx.fragment.app.FragmentActivity;

import java.security.Signature;
import java.util.concurrent.Executor;

public class BiometricPrompt {
    private static Integer nextErrorCode;
    private static CharSequence nextErrorText;

    private final FragmentActivity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;

    public BiometricPrompt(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    /** Makes the next prompt end with this error, as when the user cancels it. */
    public static synchronized void failNextPrompt(int errorCode, CharSequence errorText) {
        nextErrorCode = errorCode;
        nextErrorText = errorText;
    }

    /** Shows the prompt; the outcome reaches the callback on the executor. */
    public void authenticate(PromptInfo promptInfo, CryptoObject cryptoObject) {
        final Integer errorCode;
        final CharSequence errorText;
        synchronized (BiometricPrompt.class) {
            errorCode = nextErrorCode;
            errorText = nextErrorText;
            nextErrorCode = null;
        }
        System.out.println("BiometricPrompt \"" + promptInfo.title + "\" on " + activity.getClass().getSimpleName());
        executor.execute(() -> {
            if (errorCode != null) {
                callback.onAuthenticationError(errorCode, errorText);
            } else {
                callback.onAuthenticationSucceeded(new AuthenticationResult(cryptoObject));
            }
        });
    }

    /** The authentication callback. */
    public abstract static class AuthenticationCallback {
        /** Authentication succeeded. */
        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        /** Authentication ended with an error. */
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }
    }

    /** The result of a successful authentication. */
    public static class AuthenticationResult {
        private final CryptoObject cryptoObject;

        AuthenticationResult(CryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    /** The crypto object the authentication unlocks. */
    public static class CryptoObject {
        private final Signature signature;

        public CryptoObject(Signature signature) {
            this.signature = signature;
        }

        public Signature getSignature() {
            return signature;
        }
    }

    /** What the prompt shows and which authenticators it allows. */
    public static class PromptInfo {
        final CharSequence title;
        final CharSequence negativeButtonText;
        final int allowedAuthenticators;

        PromptInfo(CharSequence title, CharSequence negativeButtonText, int allowedAuthenticators) {
            this.title = title;
            this.negativeButtonText = negativeButtonText;
            this.allowedAuthenticators = allowedAuthenticators;
        }

        public static class Builder {
            private CharSequence title;
            private CharSequence negativeButtonText;
            private int allowedAuthenticators;

            public Builder setAllowedAuthenticators(int allowedAuthenticators) {
                this.allowedAuthenticators = allowedAuthenticators;
                return this;
            }

            public Builder setNegativeButtonText(CharSequence negativeButtonText) {
                this.negativeButtonText = negativeButtonText;
                return this;
            }

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public PromptInfo build() {
                return new PromptInfo(title, negativeButtonText, allowedAuthenticators);
            }
        }
    }
}
