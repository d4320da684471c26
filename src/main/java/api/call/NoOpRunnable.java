/*
 * Shared Runnable whose run does nothing; the private constructor makes INSTANCE the only
 * instance.
 */
package api.call;

public final class NoOpRunnable implements Runnable {
      public static final NoOpRunnable INSTANCE = new NoOpRunnable();

      private NoOpRunnable() {
      }

      @Override
      public final void run() {
      }
}
