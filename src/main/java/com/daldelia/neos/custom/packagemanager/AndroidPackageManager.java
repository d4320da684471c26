/*
 * Lets JavaScript ask Android's PackageManager about another app by package name.
 * getApplicationInfo resolves a map holding only that app's enabled flag, and any lookup failure,
 * such as NameNotFoundException for an unknown package, becomes a rejection.
 */
package com.daldelia.neos.custom.packagemanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class AndroidPackageManager extends ReactContextBaseJavaModule {

    /**
     * The constructor is package-private, so only code in this package can create the module.
     */
    AndroidPackageManager(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void getApplicationInfo(String packageName, Promise promise) {
        try {
            PackageManager pm = getReactApplicationContext().getPackageManager();
            // Flags of 0 ask for no extra metadata, since only the basic enabled field is read.
            ApplicationInfo appDetails = pm.getApplicationInfo(packageName, 0);

            WritableMap result = new WritableNativeMap();
            result.putBoolean("enabled", appDetails.enabled);

            promise.resolve(result);
        } catch (Exception e) {
            Log.e("AndroidPackageManager", "Unable to get application info", e);
            // Rejects with a null code and a fixed message, so the actual exception appears only
            // in the log, not in JavaScript.
            promise.reject(null, "Unable to get application info - app is likely not installed.");
        }
    }

    @Override
    public String getName() {
        return "AndroidPackageManager";
    }
}
