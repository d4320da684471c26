// Stand-in for React Native's ViewManager (the host program): only named as a type by the packages.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
