/*
 * Gives JavaScript a GiroScannerManager module that reports the feature as unavailable on Android:
 * isSupported always resolves false and getAuthorizationStatus always rejects.
 */
package com.daldelia.neos.custom.giroscanner;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class GiroScannerManager extends ReactContextBaseJavaModule {

    GiroScannerManager(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void getAuthorizationStatus(Promise p) {
        // The rejection code is the text "Not supported for Android", and the detail
        // "NOT_IMPLEMENTED_ON_ANDROID" travels in the wrapped exception's message.
        p.reject(
              "Not supported for Android", new Exception(
                    "NOT_IMPLEMENTED_ON_ANDROID"
              ));
    }

    @Override
    public String getName() {
        return "GiroScannerManager";
    }

    @ReactMethod
    public void isSupported(Promise p) {
        p.resolve(false);
    }
}
