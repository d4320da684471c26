// Stand-in for React Native's Arguments (the host program): makes the bridge's maps and arrays.
package com.facebook.react.bridge;

import java.util.List;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static ReadableArray fromList(List<String> list) {
        return new ReadableArray() {
            @Override
            public int size() {
                return list.size();
            }

            @Override
            public String getString(int index) {
                return list.get(index);
            }

            @Override
            public String toString() {
                return list.toString();
            }
        };
    }
}
