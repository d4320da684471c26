// Stand-in for androidx.core's ContextCompat (an AAR, here under its shrunk name): the called helpers.
package androidx.core.content;

import android.content.Context;

import java.util.concurrent.Executor;

public class b_2 {
    /** The executor that runs work on the context's main thread. */
    public static Executor h(Context context) {
        return context.getMainExecutor();
    }

    /** Whether the permission is granted to this process: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
