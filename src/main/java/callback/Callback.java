package callback;

/**
 * Receives one result; the SDK and the modules pass success and error handlers as lambdas of this.
 */
public interface Callback<T> {
    void accept(T value);
}
