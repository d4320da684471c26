/*
 * Requests a set of runtime permissions and reports each one's grant status as a map from
 * permission name to boolean. createIntent packs the names into a request intent. Before
 * launching, getSynchronousResult checks the current grants and skips the request only when every
 * permission is already granted. parseResult turns the returned intent extras back into the map.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import collection.SimpleMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An {@link ActivityResultContract} that requests multiple permissions,
 * returning the results in a {@code Map<String, Boolean>}, where the key
 * is the requested permission and the value is whether the permission
 * was granted or not.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[],
        Map<String, Boolean>> {

    /**
     * The permissions extra key is the same one parseResult later reads the names from.
     */
    static Intent buildRequestIntent(final String[] permissions) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public Intent createIntent(Context context, String[] permissions) {
        return buildRequestIntent(permissions);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context, String[] permissions) {
        // Null or empty input returns an empty map at once, so no request is launched.
        if (permissions == null || permissions.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }
        boolean allGranted = true;
        Map<String, Boolean> statuses = new SimpleMap<>();
        for (final String permission : permissions) {
            boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            statuses.put(permission, granted);
            // Any denied permission clears allGranted; for example, two permissions with one
            // denied make it false.
            allGranted &= granted;
        }
        if (allGranted) {
            return new SynchronousResult<>(statuses);
        }
        // Returning null makes the caller launch the request intent, so a partial grant is never
        // returned synchronously.
        return null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A non-OK result, a missing intent or missing extras yield an empty map rather than a map
        // of denials.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        final String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        final int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        final Map<String, Boolean> statuses = new HashMap<>();
        // Pairs each name with the grant code at the same index in the returned array.
        for (int i = 0; i < permissions.length; i++) {
            statuses.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return statuses;
    }

}
