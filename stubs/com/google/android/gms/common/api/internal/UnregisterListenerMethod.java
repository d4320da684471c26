// Stand-in for Play services' internal listener unregister call (the host program).
package com.google.android.gms.common.api.internal;

import api.ApiDefinition;
import api.call.ClientCall;

public final class UnregisterListenerMethod<A extends ApiDefinition.ApiClient, L> {
    public final ClientCall call;

    public UnregisterListenerMethod(ClientCall call) {
        this.call = call;
    }
}
