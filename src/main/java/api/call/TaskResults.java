package api.call;

import com.google.android.gms.common.api.Status;

import api.StatusException;
import tasks.TaskSource;

public class TaskResults {
      /**
       * Sets result when status.isSuccess() is true, else a StatusException wrapping status. Returns what
       * the try call reports.
       */
      public static <ResultT> boolean setResultOrException(Status status, ResultT result, TaskSource<ResultT> source) {
            if (status.isSuccess()) {
                  return source.trySetResult(result);
            }
            return source.trySetException(new StatusException(status));
      }
}
