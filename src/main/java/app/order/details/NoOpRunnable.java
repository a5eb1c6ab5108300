/*
 * A shared Runnable whose run does nothing, for callers that need a Runnable but no action.
 */
package app.order.details;

public final class NoOpRunnable implements Runnable {
   public static final NoOpRunnable INSTANCE = new NoOpRunnable();

   @Override
   public final void run() {
   }
}
