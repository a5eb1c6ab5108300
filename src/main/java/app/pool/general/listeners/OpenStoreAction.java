/*
 * Dialog action that turns on the fragment's progress indicator and then opens a fixed app-store
 * listing page. It does this through an ACTION_VIEW intent started from the fragment.
 */
package app.pool.general.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenStoreAction extends Lambda implements Function1 {
    public final GeneralPoolFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showNormalMessageWithAction");
        this.fragment.setProgressVisible(true);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.solsato.zalsavio.plus"));
        // startActivity throws ActivityNotFoundException when no app handles the link, and it
        // needs the fragment attached to its host. The progress indicator is already on before
        // either condition is met.
        this.fragment.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenStoreAction(GeneralPoolFragment generalPoolFragment) {
        super(1);
        this.fragment = generalPoolFragment;
    }
}
