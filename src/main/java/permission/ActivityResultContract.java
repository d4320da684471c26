package permission;

import android.content.Context;
import android.content.Intent;

/**
 * Describes how to start an activity for a result and how to read that result back.
 */
public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    /**
     * A non-null result means the answer is known without starting the activity.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);

    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
