// Stand-in for androidx.fragment's FragmentActivity (an AAR with resources): the SDK only needs an Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
