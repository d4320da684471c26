/*
 * Flags an emulator when any of several Build string checks matches; a device passes only if none
 * match.
 */
package com.evvitec.signingsdk.device;

import android.os.Build;

/**
 * Tells an emulator from a device by the build values the system reports.
 */
public class BuildBasedEmulationDetector {
    public boolean isEmulator() {
        // The checks are OR-ed, so one hit is enough, except brand and device, which must both
        // start with generic. For example, HARDWARE ranchu alone returns true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
