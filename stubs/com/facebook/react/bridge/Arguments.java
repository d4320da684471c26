// Stand-in for React Native's Arguments (the host program): makes the bridge's maps and arrays.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return fromList(new ArrayList<>());
    }

    /**
     * Takes strings only and reads from the live list; React Native's fromList copies mixed
     * values.
     */
    public static WritableArray fromList(List<String> list) {
        return new WritableArray() {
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
