/*
 * A stateless no-op Runnable shared through its single INSTANCE.
 */
package app.order.ui;

public final class DefaultRunnable implements Runnable {
    public static final DefaultRunnable INSTANCE = new DefaultRunnable();

    @Override
    public final void run() {
    }
}
