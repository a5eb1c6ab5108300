/*
 * Sends each state change to the fragment's onStateChanged, keeping the fragment as the one place
 * where states are handled. Values must be non-null Result instances: another type throws
 * ClassCastException and null fails the following check.
 */
package app.notification.listeners;

import api.response.Result;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.notifications.fragments.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsStateObserver implements Observer {
    public final NotificationsFragment fragment;

    public NotificationsStateObserver(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsFragment fragment2 = this.fragment;
        // Because the Observer is raw, this cast is the only check on the value's type.
        Result result = (Result) obj;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        fragment2.onStateChanged(result);
    }
}
