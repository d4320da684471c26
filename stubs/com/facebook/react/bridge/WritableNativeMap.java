// Stand-in for React Native's WritableNativeMap (the host program), backed by a plain Java map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableNativeMap extends LinkedHashMap<String, Object> implements WritableMap {
    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        // A value of another type throws ClassCastException here, not React Native's
        // UnexpectedNativeTypeException.
        return (String) get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) get(name);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        put(key, value);
    }
}
