package api.call;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands its lifecycle stages to the LifecycleCallbacks added to it, each under its own key. The
 * state is 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
 */
public class CallbackFragment extends Fragment {
      private final Map<String, LifecycleCallback> callbacks = new LinkedHashMap<>();
      private int lifecycleState;
      private Bundle savedState;

      static int lifecycleState(CallbackFragment fragment) {
            return fragment.lifecycleState;
      }

      static Bundle savedState(CallbackFragment fragment) {
            return fragment.savedState;
      }

      /**
       * A callback added after the fragment was created gets the stages it missed, posted to the
       * main looper.
       */
      public void addCallback(String key, LifecycleCallback callback) {
            callbacks.put(key, callback);
            if (lifecycleState > 0) {
                  new Handler(Looper.getMainLooper()).post(new LifecycleCallbackRunner(this, callback, key));
            }
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            lifecycleState = 1;
            savedState = savedInstanceState;
            // Each callback gets only the Bundle saved under its key.
            for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
                  entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
            }
      }

      @Override
      public void onStart() {
            super.onStart();
            lifecycleState = 2;
            for (LifecycleCallback callback : callbacks.values()) {
                  callback.onStart();
            }
      }

      @Override
      public void onResume() {
            super.onResume();
            lifecycleState = 3;
            for (LifecycleCallback callback : callbacks.values()) {
                  callback.onResume();
            }
      }

      @Override
      public void onStop() {
            super.onStop();
            lifecycleState = 4;
            for (LifecycleCallback callback : callbacks.values()) {
                  callback.onStop();
            }
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            lifecycleState = 5;
            for (LifecycleCallback callback : callbacks.values()) {
                  callback.onDestroy();
            }
      }
}
