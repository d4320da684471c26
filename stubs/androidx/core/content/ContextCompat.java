// Stand-in for androidx.core's ContextCompat (an AAR): the called helpers.
package androidx.core.content;

import android.content.Context;

import java.util.concurrent.Executor;

public class ContextCompat {
    /** The executor that runs work on the context's main thread. */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /** Whether the permission is granted to this process: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
