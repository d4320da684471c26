package api;

/**
 * The result type of a write call (b_2).
 */
public interface CallResult {
}
