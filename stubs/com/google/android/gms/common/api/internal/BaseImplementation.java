// Stand-in for Play services' internal write call (the host program): work a caller runs on the connected client.
package com.google.android.gms.common.api.internal;

import api.ApiDefinition;
import api.CallResult;

public final class BaseImplementation {
    public abstract static class ApiMethodImpl<R extends CallResult, A extends ApiDefinition.ApiClient> {
        /** The call's work, run on the main looper once the client is connected. */
        public abstract void run(A client);
    }
}
