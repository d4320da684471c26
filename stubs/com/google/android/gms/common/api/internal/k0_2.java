// Stand-in for Play services' internal call base (the host program): a call the connection (t_2) runs.
package com.google.android.gms.common.api.internal;

public abstract class k0_2 {
    /** The kind of call (0 read, 1 write, 2 listener registration). */
    public final int type;

    public k0_2(int type) {
        this.type = type;
    }

    /** Runs the call against the connection's client. */
    protected abstract void run(t_2<?> connection);
}
