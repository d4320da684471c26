/*
 * Combines pending tasks. whenAllComplete counts completions down with a shared AtomicInteger and
 * sets its own result through a TaskSource when the count reaches zero.
 */
package tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PendingTasks {
      private PendingTasks() {
      }

      /**
       * Completes with the tasks given once each of them has completed, successful or not.
       */
      public static PendingTask<List<PendingTask<?>>> whenAllComplete(PendingTask<?>... tasks) {
            TaskSource<List<PendingTask<?>>> source = new TaskSource<>();
            List<PendingTask<?>> all = Arrays.asList(tasks);
            // With an empty array no listener is added, so nothing here sets the result.
            AtomicInteger left = new AtomicInteger(tasks.length);
            for (PendingTask<?> task : tasks) {
                  task.addOnCompleteListener(done -> {
                        if (left.decrementAndGet() == 0) {
                              source.setResult(all);
                        }
                  });
            }
            return source.getTask();
      }
}
