// Stand-in for React Native's WritableArray (the host program): an array the bridge can hand to JavaScript.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
}
