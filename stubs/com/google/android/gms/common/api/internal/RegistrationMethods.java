// Stand-in for Play services' internal listener registration (the host program): the holder, its
// register and unregister calls and the method key, made with the builder from builder().
package com.google.android.gms.common.api.internal;

import api.ApiDefinition;
import api.call.ClientCall;

public final class RegistrationMethods {
    public final ListenerHolder<?> holder;
    public final RegisterListenerMethod<ApiDefinition.ApiClient, ?> register;
    public final UnregisterListenerMethod<ApiDefinition.ApiClient, ?> unregister;
    public final int methodKey;

    private RegistrationMethods(Builder builder) {
        holder = builder.holder;
        register = new RegisterListenerMethod<>(builder.register);
        unregister = new UnregisterListenerMethod<>(builder.unregister);
        methodKey = builder.methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ListenerHolder<?> holder;
        private ClientCall register;
        private ClientCall unregister;
        private int methodKey;

        public Builder withHolder(ListenerHolder<?> holder) {
            this.holder = holder;
            return this;
        }

        public Builder register(ClientCall register) {
            this.register = register;
            return this;
        }

        public Builder unregister(ClientCall unregister) {
            this.unregister = unregister;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /**
         * Builds even when the holder or either call was never set; the Play services builder
         * rejects a missing holder, register call or unregister call.
         */
        public RegistrationMethods build() {
            return new RegistrationMethods(this);
        }
    }
}
