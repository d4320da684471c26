// Stand-in for Play services' internal call base (the host program): a call the connection (ApiConnection) runs.
package com.google.android.gms.common.api.internal;

public abstract class ApiCall {
    /** The kind of call (0 read, 1 write, 2 listener registration). */
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    /** Runs the call against the connection's client. */
    protected abstract void run(ApiConnection<?> connection);
}
