package tasks;

/**
 * The completing side of one PendingTask.
 */
public class TaskSource<T> {
      private final PendingTask<T> task = new PendingTask<>();

      public PendingTask<T> getTask() {
            return task;
      }

      /**
       * Throws IllegalStateException when the task is already complete.
       */
      public void setResult(T result) {
            if (!trySetResult(result)) {
                  throw new IllegalStateException("Task is already complete");
            }
      }

      public boolean trySetResult(T result) {
            return task.complete(result, null);
      }

      public boolean trySetException(Exception exception) {
            return task.complete(null, exception);
      }
}
