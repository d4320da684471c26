package api.call;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Calls the callback's stage methods in ascending order. Each call needs a higher state, so a
 * state of 3 triggers onCreate, onStart and onResume, and 0 triggers none.
 */
final class LifecycleCallbackRunner implements Runnable {
      final CallbackFragment fragment;

      final LifecycleCallback callback;
      final String bundleKey;

      LifecycleCallbackRunner(CallbackFragment fragment, LifecycleCallback callback, String bundleKey) {
            this.fragment = fragment;
            this.callback = callback;
            this.bundleKey = bundleKey;
      }

      @Override
      public final void run() {
            // Replays every lifecycle stage the fragment has already reached.
            if (CallbackFragment.lifecycleState(fragment) > 0) {
                  // Passes null when the fragment has no saved state. Otherwise only the bundle
                  // stored under bundleKey is handed over.
                  callback.onCreate(CallbackFragment.savedState(fragment) != null ? CallbackFragment.savedState(fragment).getBundle(bundleKey) : null);
            }
            // The thresholds add up, so reordering these checks changes the call order the
            // callback sees.
            if (CallbackFragment.lifecycleState(fragment) >= 2) {
                  callback.onStart();
            }
            if (CallbackFragment.lifecycleState(fragment) >= 3) {
                  callback.onResume();
            }
            if (CallbackFragment.lifecycleState(fragment) >= 4) {
                  callback.onStop();
            }
            if (CallbackFragment.lifecycleState(fragment) >= 5) {
                  callback.onDestroy();
            }
      }
}
