package app.notification.listeners;

import android.view.View;

import app.notification.model.NotificationsViewModel;

import com.solsato.zalsavio.plus.features.notifications.fragments.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches to the details tab. It swaps the two lines, refreshes notificationsCase (the delayed
 * shipments) and then observes
 * state. The recycler's visibility is left unchanged.
 */
public final class ShowDetailsClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public ShowDetailsClickListener(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationsFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        View view2 = fragment2.notificationLine;
        if (view2 != null) {
            view2.setVisibility(View.INVISIBLE);
            View view3 = fragment2.detailLine;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
                NotificationsViewModel notificationsViewModel = fragment2.getNotificationsViewModel();
                // The refresh runs before the new observer is registered.
                notificationsViewModel.notificationsCase.getDelayedShipments();
                fragment2.getNotificationsViewModel().getState().observe(fragment2, new ListStateObserver(fragment2));
                fragment2.updateTabColors(2);
                return;
            }
            // Reached when detailLine is null, after notificationLine has already been hidden.
            Intrinsics.throwUninitializedPropertyAccessException("detailLine");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationLine");
        throw null;
    }
}
