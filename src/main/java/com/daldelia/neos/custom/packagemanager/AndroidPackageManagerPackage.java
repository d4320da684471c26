/*
 * Plugs one native module into a React Native host. Each createNativeModules call builds a new
 * AndroidPackageManager bound to the given context.
 */
package com.daldelia.neos.custom.packagemanager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers AndroidPackageManager as the only native module and supplies no view managers.
 */
public class AndroidPackageManagerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // singletonList is immutable, so the host cannot add modules to it.
        return Collections.singletonList(new AndroidPackageManager(reactApplicationContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // An empty list means the host gets no views from this package.
        return Collections.emptyList();
    }
}
