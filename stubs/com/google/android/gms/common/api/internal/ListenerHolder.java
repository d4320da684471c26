// Stand-in for Play services' internal listener holder (the host program): hands notifications to a
// listener on the looper it was made for.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class ListenerHolder<L> {
    private final L listener;
    public final String name;
    private final Handler handler;

    public ListenerHolder(L listener, String name, Looper looper) {
        this.listener = listener;
        this.name = name;
        this.handler = new Handler(looper);
    }

    /** Posts the notification to the holder's looper, whatever thread it comes from. */
    public void notifyListener(Consumer<L> notifier) {
        handler.post(() -> notifier.accept(listener));
    }
}
