// Stand-in for androidx.biometric's BiometricPrompt (an AAR, here under its shrunk names) and the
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
    private final a_2 callback;

    public BiometricPrompt(FragmentActivity activity, Executor executor, a_2 callback) {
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
    public void b(d_2 promptInfo, c_2 cryptoObject) {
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
                callback.e(errorCode, errorText);
            } else {
                callback.g(new b_2(cryptoObject));
            }
        });
    }

    /** The authentication callback. */
    public abstract static class a_2 {
        /** Authentication succeeded. */
        public void g(b_2 result) {
        }

        /** Authentication ended with an error. */
        public void e(int errorCode, CharSequence errString) {
        }
    }

    /** The result of a successful authentication. */
    public static class b_2 {
        private final c_2 cryptoObject;

        b_2(c_2 cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public c_2 b() {
            return cryptoObject;
        }
    }

    /** The crypto object the authentication unlocks. */
    public static class c_2 {
        private final Signature signature;

        public c_2(Signature signature) {
            this.signature = signature;
        }

        public Signature d() {
            return signature;
        }
    }

    /** What the prompt shows and which authenticators it allows. */
    public static class d_2 {
        final CharSequence title;
        final CharSequence negativeButtonText;
        final int allowedAuthenticators;

        d_2(CharSequence title, CharSequence negativeButtonText, int allowedAuthenticators) {
            this.title = title;
            this.negativeButtonText = negativeButtonText;
            this.allowedAuthenticators = allowedAuthenticators;
        }

        public static class a_2 {
            private CharSequence title;
            private CharSequence negativeButtonText;
            private int allowedAuthenticators;

            public a_2 b(int allowedAuthenticators) {
                this.allowedAuthenticators = allowedAuthenticators;
                return this;
            }

            public a_2 e(CharSequence negativeButtonText) {
                this.negativeButtonText = negativeButtonText;
                return this;
            }

            public a_2 g(CharSequence title) {
                this.title = title;
                return this;
            }

            public d_2 a() {
                return new d_2(title, negativeButtonText, allowedAuthenticators);
            }
        }
    }
}
