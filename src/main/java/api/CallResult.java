package api;

/**
 * The result type of a write call (BaseImplementation.ApiMethodImpl).
 */
public interface CallResult {
}
