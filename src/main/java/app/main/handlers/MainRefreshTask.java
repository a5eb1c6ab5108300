package app.main.handlers;

import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that calls getDelayedShipments() on the main activity's notifications case each time it runs.
 */
public final class MainRefreshTask implements Runnable {
    public final MainActivity mainActivity;

    public MainRefreshTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.mainActivity;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.getNotificationsVM().notificationsCase.getDelayedShipments();
    }
}
