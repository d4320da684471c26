// Stand-in for Play services' internal listener registration (the host program): the holder, its
// register and unregister calls and the method key, made with the builder from a().
package com.google.android.gms.common.api.internal;

import api.ApiDefinition;
import api.call.ClientCall;

public final class g_2 {
    public final d_2<?> holder;
    public final f_2<ApiDefinition.ApiClient, ?> register;
    public final i_2<ApiDefinition.ApiClient, ?> unregister;
    public final int methodKey;

    private g_2(Builder builder) {
        holder = builder.holder;
        register = new f_2<>(builder.register);
        unregister = new i_2<>(builder.unregister);
        methodKey = builder.methodKey;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private d_2<?> holder;
        private ClientCall register;
        private ClientCall unregister;
        private int methodKey;

        public Builder e(d_2<?> holder) {
            this.holder = holder;
            return this;
        }

        public Builder b(ClientCall register) {
            this.register = register;
            return this;
        }

        public Builder d(ClientCall unregister) {
            this.unregister = unregister;
            return this;
        }

        public Builder c(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
