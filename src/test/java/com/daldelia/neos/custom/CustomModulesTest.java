/*
 * Checks two React native modules, with Robolectric's package manager holding the installed apps.
 * AndroidPackageManager's getApplicationInfo resolves a map whose "enabled" follows the installed
 * ApplicationInfo, and rejects with a fixed message for a package that is not installed.
 * GiroScannerManager resolves false from isSupported and rejects getAuthorizationStatus. Promises
 * are read right after each call without idling a looper, so these modules must settle before
 * returning.
 */
package com.daldelia.neos.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.daldelia.neos.RecordingPromise;
import com.daldelia.neos.custom.giroscanner.GiroScannerManager;
import com.daldelia.neos.custom.giroscanner.GiroScannerPackage;
import com.daldelia.neos.custom.packagemanager.AndroidPackageManager;
import com.daldelia.neos.custom.packagemanager.AndroidPackageManagerPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomModulesTest {
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /**
     * Sets packageName on both the PackageInfo and its ApplicationInfo so lookups by name find the
     * entry; enabled is the flag the module's result is expected to report.
     */
    private void install(String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private RecordingPromise applicationInfo(String packageName) {
        // Builds a new module for each lookup, taken as the first native module of its package.
        AndroidPackageManager module = (AndroidPackageManager) new AndroidPackageManagerPackage().createNativeModules(context).get(0);
        RecordingPromise promise = new RecordingPromise();
        // No looper is idled, so the promise is already settled when this returns.
        module.getApplicationInfo(packageName, promise);
        return promise;
    }

    @Test
    public void getApplicationInfoTellsWhetherAnInstalledAppIsEnabled() {
        install("some.installed.app", true);
        install("some.disabled.app", false);

        // The map's "enabled" value follows each package's ApplicationInfo flag: true for the
        // first, false for the second.
        assertEquals(true, ((WritableNativeMap) applicationInfo("some.installed.app").value).get("enabled"));
        assertEquals(false, ((WritableNativeMap) applicationInfo("some.disabled.app").value).get("enabled"));
    }

    @Test
    public void getApplicationInfoRejectsAnAppThatIsNotInstalled() {
        RecordingPromise promise = applicationInfo("not.installed.app");

        assertFalse(promise.resolved);
        // Only the rejection's message is asserted, not its code.
        assertEquals("Unable to get application info - app is likely not installed.", promise.message);
    }

    @Test
    public void giroScannerIsNotSupported() {
        GiroScannerManager module = (GiroScannerManager) new GiroScannerPackage().createNativeModules(context).get(0);
        RecordingPromise supported = new RecordingPromise();
        RecordingPromise status = new RecordingPromise();

        module.isSupported(supported);
        module.getAuthorizationStatus(status);

        // isSupported resolves false rather than rejecting, while getAuthorizationStatus rejects
        // with this code.
        assertTrue(supported.resolved);
        assertEquals(false, supported.value);
        assertFalse(status.resolved);
        assertEquals("Not supported for Android", status.code);
    }
}
