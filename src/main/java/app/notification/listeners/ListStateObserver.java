/*
 * Passes every state emitted by the observed LiveData to NotificationsFragment.onStateChanged. The
 * value is cast to Result, so a value of another type throws, and a null value fails the non-null
 * check before the fragment is called.
 */
package app.notification.listeners;

import api.response.Result;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.notifications.fragments.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ListStateObserver implements Observer {
    public final NotificationsFragment fragment;

    public ListStateObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsFragment fragment2 = this.fragment;
        // The cast happens at runtime because the Observer is declared with a raw type.
        Result result = (Result) obj;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        fragment2.onStateChanged(result);
    }
}
