/*
 * Starts the main screen with the given intent and finishes the splash activity whenever the
 * dialog it is attached to is dismissed. The splash flow attaches it to the nearest-shipment
 * dialog, so declining that offer through the cancel button still leads to the main screen.
 */
package app.main.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.solsato.zalsavio.plus.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StartMainOnDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final Intent intent;

    public StartMainOnDismissListener(SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SplashActivity this$0 = this.activity;
        Intent intent = this.intent;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(intent, "$mainActivityIntent");
        this$0.startActivity(intent);
        this$0.finish();
    }
}
