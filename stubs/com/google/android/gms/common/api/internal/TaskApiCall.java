// Stand-in for Play services' internal read call (the host program): the call to run on the client and
// its method key, made with the builder from builder().
package com.google.android.gms.common.api.internal;

import api.call.ClientCall;

public final class TaskApiCall {
    public final ClientCall call;
    public final int methodKey;

    private TaskApiCall(ClientCall call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ClientCall call;
        private int methodKey;

        public Builder run(ClientCall call) {
            this.call = call;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(call, methodKey);
        }
    }
}
