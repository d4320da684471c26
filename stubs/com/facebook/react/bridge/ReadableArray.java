// Stand-in for React Native's ReadableArray (the host program).
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
