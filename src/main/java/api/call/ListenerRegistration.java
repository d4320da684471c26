/*
 * Immutable bundle of the call that registers a listener, the call that removes it, and a Runnable
 * for extra cleanup; all three are fixed at construction.
 */
package api.call;

import api.ApiDefinition;

public final class ListenerRegistration {
      public final com.google.android.gms.common.api.internal.RegisterListenerMethod<ApiDefinition.ApiClient, ?> registerCall;

      public final com.google.android.gms.common.api.internal.UnregisterListenerMethod<ApiDefinition.ApiClient, ?> unregisterCall;

      /**
       * Held as given; NoOpRunnable.INSTANCE fits when no cleanup work is needed.
       */
      public final Runnable cleanup;

      public ListenerRegistration(com.google.android.gms.common.api.internal.RegisterListenerMethod<ApiDefinition.ApiClient, ?> registerCall,
                  com.google.android.gms.common.api.internal.UnregisterListenerMethod<ApiDefinition.ApiClient, ?> unregisterCall, Runnable cleanup) {
            this.registerCall = registerCall;
            this.unregisterCall = unregisterCall;
            this.cleanup = cleanup;
      }
}
