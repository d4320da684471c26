package api.call;

/**
 * The work of one call on the connected client; result is the TaskSource the call completes.
 */
public interface ClientCall {
      void accept(Object client, Object result);
}
