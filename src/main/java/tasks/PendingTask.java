package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The pending result of a call, completed once through its TaskSource with a result or an
 * exception.
 */
public final class PendingTask<T> {
      private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
      private boolean complete;
      private T result;
      private Exception exception;

      PendingTask() {
      }

      /**
       * Runs the listener when the task completes, or at once when it already has. Listeners run
       * in the order they were added, on the thread that completes the task.
       */
      public PendingTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            synchronized (this) {
                  if (!complete) {
                        listeners.add(listener);
                        return this;
                  }
            }
            listener.onComplete(this);
            return this;
      }

      public synchronized boolean isSuccessful() {
            return complete && exception == null;
      }

      public synchronized T getResult() {
            return result;
      }

      public synchronized Exception getException() {
            return exception;
      }

      /**
       * Returns false, changing nothing, when the task is already complete.
       */
      boolean complete(T result, Exception exception) {
            synchronized (this) {
                  if (complete) {
                        return false;
                  }
                  complete = true;
                  this.result = result;
                  this.exception = exception;
            }
            for (OnCompleteListener<T> listener : listeners) {
                  listener.onComplete(this);
            }
            listeners.clear();
            return true;
      }

      public interface OnCompleteListener<T> {
            void onComplete(PendingTask<T> task);
      }
}
