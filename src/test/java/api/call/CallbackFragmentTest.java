/*
 * Checks that CallbackFragment replays the lifecycle stages already reached to a callback added
 * late. A first activity saves the fragment, tagged "cb", with its own Bundle under "key". A
 * second activity is restored from that state. Callbacks added there record each stage once the
 * main looper idles, and onCreate receives the Bundle saved under the callback's key, or null when
 * none was saved under that key.
 */
package api.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackFragmentTest {
    /** Saves a Bundle under "key", as a callback's saved state. */
    public static class SavingFragment extends CallbackFragment {
        @Override
        public void onSaveInstanceState(Bundle outState) {
            Bundle own = new Bundle();
            own.putString("v", "saved");
            // The outer key is what links this Bundle to a callback: the callback added under
            // "key" sees "saved" and the one under "other" sees null.
            outState.putBundle("key", own);
        }
    }

    private static LifecycleCallback recorder(List<String> seen) {
        return new LifecycleCallback() {
            @Override
            public void onCreate(Bundle savedState) {
                // Records "f" plus the saved "v" value, or "f null" when onCreate gets no state,
                // so the assertions show which Bundle reached the callback.
                seen.add("f " + (savedState == null ? null : savedState.getString("v")));
            }

            @Override
            public void onStart() {
                seen.add("j");
            }

            @Override
            public void onResume() {
                seen.add("h");
            }

            @Override
            public void onStop() {
                seen.add("k");
            }

            @Override
            public void onDestroy() {
                seen.add("g");
            }
        };
    }

    @Test
    public void aLateCallbackGetsTheStagesReachedInOrder() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.get().getFragmentManager().beginTransaction().add(new SavingFragment(), "cb").commitNow();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // Restoring from saved brings the fragment into the second activity, where
        // findFragmentByTag finds it under the same tag.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup(saved);
        CallbackFragment fragment = (CallbackFragment) second.get().getFragmentManager().findFragmentByTag("cb");

        List<String> resumed = new ArrayList<>();
        fragment.addCallback("key", recorder(resumed));
        // The recorded stages are asserted only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("f saved", "j", "h"), resumed);

        // After destroy, a callback added under a key with no saved Bundle still gets every stage
        // from "f null" through "g", and the earlier callback has also received the stop and
        // destroy stages.
        second.pause().stop().destroy();
        List<String> destroyed = new ArrayList<>();
        fragment.addCallback("other", recorder(destroyed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("f null", "j", "h", "k", "g"), destroyed);
        assertEquals(List.of("f saved", "j", "h", "k", "g"), resumed);

        List<String> none = new ArrayList<>();
        // A fragment never added to an activity has reached no stage, so its callback records
        // nothing.
        new CallbackFragment().addCallback("key", recorder(none));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), none);
    }
}
