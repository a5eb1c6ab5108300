/*
 * Handles the show-orders button. It hides the activity's fab, hides the bottom sheet only when it
 * sits collapsed, and drops the peek height to zero. When the fragment holds any entry in
 * itemsByKey, the screen switches to the order list: white background shown, list and map icons
 * swapped, search hidden, order details shown and the order adapter attached. Otherwise an info
 * dialog reports that there are no orders.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.otp.dialog.CancelDialogFunction;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrdersClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public ShowOrdersClickListener(MyPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.fragment.getActivity();
        // getActivity is null once the fragment is detached, and checkNotNull then throws
        // NullPointerException before anything changes.
        Intrinsics.checkNotNull(activity);
        ((ImageView) activity.findViewById(R.id.fab)).setVisibility(View.GONE);
        // The bottom sheet behavior is a static field of MainActivity, so this reads whatever the
        // activity last stored there; a null value throws here.
        BottomSheetBehavior bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // 4 is the collapsed state of the bottom sheet
        if (bottomSheetBehavior.getState() == 4) {
            // Only a collapsed sheet is hidden; a sheet in any other state keeps it, though the
            // peek height below drops to zero in every case.
            this.fragment.hideBottomSheet();
        }
        this.fragment.setPeekHeightDp(0.0f);
        // Any entry in itemsByKey counts as having orders; the fab stays hidden in both outcomes.
        if (this.fragment.itemsByKey.size() > 0) {
            View view = this.fragment.whiteBackground;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whiteBackground");
            }
            view.setVisibility(View.VISIBLE);
            Activity activity2 = this.fragment.getActivity();
            Intrinsics.checkNotNull(activity2);
            ((ImageView) activity2.findViewById(R.id.toListIcon)).setVisibility(View.GONE);
            Activity activity3 = this.fragment.getActivity();
            Intrinsics.checkNotNull(activity3);
            ((ImageView) activity3.findViewById(R.id.toMapIcon)).setVisibility(View.VISIBLE);
            Activity activity4 = this.fragment.getActivity();
            Intrinsics.checkNotNull(activity4);
            ((ConstraintLayout) activity4.findViewById(R.id.searchCL)).setVisibility(View.GONE);
            this.fragment.setOrderDetailsVisible(true);
            RecyclerView orderDetailsRecyclerviewMyPool = this.fragment.orderDetailsRecyclerviewMyPool;
            if (orderDetailsRecyclerviewMyPool == null) {
                Intrinsics.throwUninitializedPropertyAccessException("orderDetailsRecyclerviewMyPool");
            }
            // The adapter and a vertical, non-reversed LinearLayoutManager are set again on every
            // click, replacing whatever the list held before.
            orderDetailsRecyclerviewMyPool.setAdapter(this.fragment.orderAdapter);
            Context context = orderDetailsRecyclerviewMyPool.getContext();
            orderDetailsRecyclerviewMyPool.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Returning here limits the no-orders dialog to the empty case.
            return;
        }
        Context context2 = this.fragment.getContext();
        Intrinsics.checkNotNull(context2);
        // The dialog uses the same message layout and info title as the pool screen's other
        // dialogs, with no_orders_currently as its body.
        String message = AppUtils.getStringWithContext(this.fragment, R.string.no_orders_currently, "getString(R.string.no_orders_currently)", context2, "context", "setMessage");
        String title = context2.getString(R.string.info);
        CancelDialogFunction handler = CancelDialogFunction.INSTANCE;
        Dialog alertDialog = new Dialog(context2);
        TextView message2 = (TextView) AppUtils.findMessageView(alertDialog.getWindow(), 0, alertDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) alertDialog.findViewById(R.id.title)).setText(title);
        message2.setText(message);
        AppUtils.setOkButtonAndShow(alertDialog, handler, (Button) alertDialog.findViewById(R.id.ok_button));
    }
}
