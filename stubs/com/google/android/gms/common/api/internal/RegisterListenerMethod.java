// Stand-in for Play services' internal listener register call (the host program).
package com.google.android.gms.common.api.internal;

import api.ApiDefinition;
import api.call.ClientCall;
import tasks.TaskSource;

public final class RegisterListenerMethod<A extends ApiDefinition.ApiClient, L> {
    private final ClientCall call;

    public RegisterListenerMethod(ClientCall call) {
        this.call = call;
    }

    /** Registers the listener with the client; the call completes source. */
    public void register(A client, TaskSource<Void> source) {
        call.accept(client, source);
    }
}
