/*
 * Forwards each value emitted by the observed LiveData to the fragment's onStateChanged. The value
 * is cast to Result, so emitting any other type throws ClassCastException, and a null value fails
 * the non-null check before the fragment is called.
 */
package app.notification.listeners;

import api.response.Result;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.notifications.fragments.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsStateObserver implements Observer {
    public final NotificationsFragment fragment;

    public DetailsStateObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsFragment fragment2 = this.fragment;
        // The raw Observer type gives no compile-time check that the value really is a Result.
        Result result = (Result) obj;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        fragment2.onStateChanged(result);
    }
}
