// Stand-in for Play services' internal connection (the host program): runs calls on one API client,
// holding them until the client is connected.
package com.google.android.gms.common.api.internal;

import java.util.ArrayDeque;
import java.util.Queue;

import api.ApiDefinition;
import api.call.FeatureAwareCall;
import api.call.RegistrationHolder;

public final class ApiConnection<O extends ApiDefinition.ClientOptions> {
    private final ApiDefinition.ApiClient client;
    private final Queue<RegistrationHolder> waiting = new ArrayDeque<>();
    private boolean connecting;

    public ApiConnection(ApiDefinition.ApiClient client) {
        this.client = client;
    }

    public ApiDefinition.ApiClient getClient() {
        return client;
    }

    /** Runs the call when it can run on the client now; otherwise queues it and connects the client. */
    public void execute(RegistrationHolder holder) {
        FeatureAwareCall call = (FeatureAwareCall) holder.call;
        if (call.canRun(this)) {
            call.run(this);
            return;
        }
        waiting.add(holder);
        if (!connecting) {
            connecting = true;
            client.connect(this::onConnected);
        }
    }

    private void onConnected() {
        connecting = false;
        RegistrationHolder holder;
        while ((holder = waiting.poll()) != null) {
            execute(holder);
        }
    }
}
