/*
 * Runnable that does nothing, shared through its single static INSTANCE.
 */
package app.order.details;

public final class NoOpRunnable2 implements Runnable {
    public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();

    @Override
    public final void run() {
    }
}
