// Stand-in for Play services' LifecycleCallback (the host program): hooks for the stages of the
// fragment it is added to; a subclass overrides the ones it needs.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public abstract class LifecycleCallback {
    /** Created, with the callback's own saved Bundle (or null). */
    public void onCreate(Bundle savedState) {
    }

    /** Started. */
    public void onStart() {
    }

    /** Resumed. */
    public void onResume() {
    }

    /** Stopped. */
    public void onStop() {
    }

    /** Destroyed. */
    public void onDestroy() {
    }
}
