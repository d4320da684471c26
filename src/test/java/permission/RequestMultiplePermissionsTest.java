/*
 * Tests RequestMultiplePermissions under Robolectric: the intent it builds, when it can answer
 * without launching, and how it maps a result intent to each permission's grant.
 */
package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestMultiplePermissionsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final RequestMultiplePermissions contract = new RequestMultiplePermissions();
    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void createIntentCarriesThePermissionsUnderTheActionAndExtraItReadsBack() {
        Intent intent = contract.createIntent(context, permissions);

        // The action and extra are androidx's REQUEST_PERMISSIONS names, and the extra holds the
        // permissions in the order given.
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(permissions, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));
    }

    @Test
    public void getSynchronousResultAnswersOnlyWhenNothingIsToBeAsked() {
        // An empty request is answered at once with an empty map, without launching.
        assertTrue(contract.getSynchronousResult(context, new String[0]).getValue().isEmpty());

        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        // With only CAMERA granted, null means the request has to be launched.
        assertNull(contract.getSynchronousResult(context, permissions));

        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once both are granted, the answer comes without launching, with each permission mapped
        // to true.
        Map<String, Boolean> granted = contract.getSynchronousResult(context, permissions).getValue();
        assertEquals(Map.of(Manifest.permission.CAMERA, true, Manifest.permission.RECORD_AUDIO, true), granted);
    }

    @Test
    public void parseResultMapsEachPermissionToWhetherItWasGranted() {
        // The result reuses createIntent's permissions and adds grant results in the same order:
        // CAMERA granted, RECORD_AUDIO denied.
        Intent result = contract.createIntent(context, permissions)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Map.of(Manifest.permission.CAMERA, true, Manifest.permission.RECORD_AUDIO, false),
                contract.parseResult(Activity.RESULT_OK, result));
        // A cancelled result gives an empty map even when the intent carries grant results.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, result).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, null).isEmpty());
        // A missing intent, or one without the extras, also gives an empty map.
        assertTrue(contract.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());
    }
}
