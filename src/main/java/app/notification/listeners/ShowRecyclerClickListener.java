/*
 * Handles a click that switches the notifications screen to its list tab. It shows the recycler
 * and the notification underline, hides the detail underline, requests all notifications, watches
 * the view model state with a DetailsStateObserver and marks tab 1 as selected. The fragment's
 * view fields are checked one after another before each is used.
 */
package app.notification.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.notification.model.NotificationsViewModel;

import com.solsato.zalsavio.plus.features.notifications.fragments.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRecyclerClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public ShowRecyclerClickListener(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationsFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // A null view field throws UninitializedPropertyAccessException naming that field, and any
        // views changed before it stay changed.
        ViewGroup recyclerView = fragment2.recyclerView;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            View view2 = fragment2.notificationLine;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                View view3 = fragment2.detailLine;
                if (view3 != null) {
                    // It is INVISIBLE, so the line keeps its space and the tab layout does not
                    // shift.
                    view3.setVisibility(View.INVISIBLE);
                    NotificationsViewModel notificationsViewModel = fragment2.getNotificationsViewModel();
                    // The load is requested before the observer is registered, and each click
                    // registers one more observer with the fragment as lifecycle owner.
                    notificationsViewModel.notificationsCase.getAllNotifications("1");
                    fragment2.getNotificationsViewModel().getState().observe(fragment2, new DetailsStateObserver(fragment2));
                    fragment2.updateTabColors(1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("detailLine");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("notificationLine");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }
}
