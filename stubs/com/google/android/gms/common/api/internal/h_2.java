// Stand-in for Play services' internal read call (the host program): the call to run on the client and
// its method key, made with the builder from a().
package com.google.android.gms.common.api.internal;

import api.call.ClientCall;

public final class h_2 {
    public final ClientCall call;
    public final int methodKey;

    private h_2(ClientCall call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private ClientCall call;
        private int methodKey;

        public Builder b(ClientCall call) {
            this.call = call;
            return this;
        }

        public Builder e(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public h_2 a() {
            return new h_2(call, methodKey);
        }
    }
}
