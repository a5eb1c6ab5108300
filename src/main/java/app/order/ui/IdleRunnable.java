/*
 * A stateless no-op Runnable shared through its single INSTANCE.
 */
package app.order.ui;

public final class IdleRunnable implements Runnable {
    public static final IdleRunnable INSTANCE = new IdleRunnable();

    @Override
    public final void run() {
    }
}
