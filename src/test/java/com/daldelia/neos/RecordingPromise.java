package com.daldelia.neos;

import com.facebook.react.bridge.Promise;

/**
 * The host's side of a Promise in tests: records how the call ended.
 */
public class RecordingPromise implements Promise {
    /**
     * Set by every resolve and reject; resolved tells which kind, and the other fields hold that
     * call's arguments, with null for any the overload lacks.
     */
    public boolean settled;
    public boolean resolved;
    public Object value;
    public String code;
    public String message;
    public Throwable error;

    @Override
    public void resolve(Object value) {
        end(true, value, null, null, null);
    }

    @Override
    public void reject(String code, String message) {
        end(false, null, code, message, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        end(false, null, code, null, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        end(false, null, code, message, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        end(false, null, null, null, throwable);
    }

    /**
     * Each settle overwrites every field, so a second resolve or reject replaces the first
     * outcome; notifyAll wakes threads blocked in await.
     */
    private synchronized void end(boolean resolved, Object value, String code, String message, Throwable error) {
        this.settled = true;
        this.resolved = resolved;
        this.value = value;
        this.code = code;
        this.message = message;
        this.error = error;
        notifyAll();
    }

    /** Waits up to five seconds for a promise settled on another thread. */
    public synchronized RecordingPromise await() throws InterruptedException {
        // The deadline is 5000 ms, and wait(100) rechecks at least every 100 ms. await returns
        // this even if the promise never settled, so callers must check settled or the fields.
        long end = System.currentTimeMillis() + 5000;
        while (!settled && System.currentTimeMillis() < end) wait(100);
        return this;
    }
}
