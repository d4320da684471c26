// Stand-in for React Native's ReactApplicationContext (the host program): a Context that keeps the
// current activity and the modules' listeners; the host drives it through onHostResume and
// onActivityResult. Events emitted to JavaScript are printed and kept in emittedEvents.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactApplicationContext extends ContextWrapper {
    public final List<String> emittedEvents = new CopyOnWriteArrayList<>();
    private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final List<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArrayList<>();
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener listener : lifecycleEventListeners) listener.onHostResume();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityEventListeners) listener.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Every call on the returned proxy only prints and records its first argument and returns
     * null; React Native instead forwards the call to the JavaScript module.
     */
    public <T> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                (proxy, method, args) -> {
                    System.out.println("JS " + method.getName() + " " + args[0]);
                    emittedEvents.add(String.valueOf(args[0]));
                    return null;
                }));
    }
}
