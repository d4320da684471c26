/*
 * Plugs one native module into a React Native host. Each createNativeModules call builds a new
 * Wallet bound to the given context.
 */
package com.daldelia.neos.custom.wallet;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers Wallet as the only native module and supplies no view managers.
 */
public class WalletPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // singletonList is immutable, so the host cannot add modules to it.
        return Collections.singletonList(new Wallet(reactApplicationContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // An empty list means the host gets no views from this package.
        return Collections.emptyList();
    }
}
