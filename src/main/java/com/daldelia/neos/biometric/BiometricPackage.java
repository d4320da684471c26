/*
 * Registers BiometricManager with React Native: each createNativeModules call builds one new
 * module bound to the given context, and no view managers are provided.
 */
package com.daldelia.neos.biometric;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BiometricPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {

        // Arrays.asList returns a fixed-size list, so callers cannot add modules to it.
        List<NativeModule> modules = Arrays.asList(new NativeModule[]{new BiometricManager(reactApplicationContext)});

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

}
