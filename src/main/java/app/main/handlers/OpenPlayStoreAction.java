/*
 * Dialog action for the splash screen that opens this app's store listing through an ACTION_VIEW
 * intent, letting the system choose the app that handles the link.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.solsato.zalsavio.plus.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPlayStoreAction extends Lambda implements Function1 {

    public final SplashActivity activity;

    public OpenPlayStoreAction(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        Dialog $this$showNormalMessageWithAction = (Dialog) o;
        // Throws on a null dialog. The dialog is not otherwise used.
        Intrinsics.checkNotNullParameter($this$showNormalMessageWithAction, "$this$showNormalMessageWithAction");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.solsato.zalsavio.plus"));
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // link.
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
