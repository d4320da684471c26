// Stand-in for React Native's NativeModule (the host program).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
