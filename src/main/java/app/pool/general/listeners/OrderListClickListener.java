/*
 * Switches the general pool from map to list on click. It first closes the bottom sheet if it is
 * expanded (3) or collapsed (4), then sets the peek height to zero. With at least one pool, it
 * shows the white background, hides the search layout, marks the list visible and attaches the
 * fragment's order adapter to the details RecyclerView. With no pools, it builds an info dialog
 * with the no-orders message instead.
 */
package app.pool.general.listeners;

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

import app.otp.dialog.CancelDialogFunction;
import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderListClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;

    public OrderListClickListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // hideBottomSheet runs only when the sheet state is 3 or 4. Any other value leaves the sheet as it is.
        if (bottomSheetBehavior.getState() != 3) {
            BottomSheetBehavior bottomSheetBehavior2 = MainActivity.bottomSheetBehavior;
            Intrinsics.checkNotNull(bottomSheetBehavior2);
            if (bottomSheetBehavior2.getState() == 4) {
                fragment.hideBottomSheet();
            }
        } else {
            fragment.hideBottomSheet();
        }
        // The peek height goes to 0 on every click, including when the pool list is empty and no
        // list is shown.
        fragment.setPeekHeightDp(0.0f);
        // For example, one pool is enough to open the list, while zero pools fall through to the
        // no-orders dialog below.
        if (fragment.generalPools.size() > 0) {
            View view2 = fragment.whiteBackground;
            // Throws an uninitialized-property exception if the fragment has not yet assigned
            // whiteBackground.
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whiteBackground");
                throw null;
            }
            view2.setVisibility(View.VISIBLE);
            Activity activity = fragment.getActivity();
            Intrinsics.checkNotNull(activity);
            ((ConstraintLayout) AppUtils.getClickableView((ImageView) AppUtils.getClickableView((ImageView) activity.findViewById(R.id.toListIcon), 8, fragment, R.id.toMapIcon), 0, fragment, R.id.searchCL)).setVisibility(View.GONE);
            fragment.setListVisible(true);
            RecyclerView recyclerView = fragment.orderDetailsRecyclerview;
            if (recyclerView != null) {
                recyclerView.setAdapter(fragment.orderAdapter);
                // Orientation 1 is vertical and the layout is not reversed. Each click installs a
                // new LinearLayoutManager in place of the earlier one.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsRecyclerview");
            throw null;
        }
        Context context = fragment.getContext();
        // Both the context and the message string must be non-null, so a click after the fragment
        // detaches throws here.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        String string = fragment.getString(R.string.no_orders_currently);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_orders_currently)");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(string, "setMessage");
        String string2 = context.getString(R.string.info);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
        CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
        Dialog dialog = new Dialog(context);
        TextView textView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(string2);
        textView.setText(string);
        // The dialog, CancelDialogFunction and the OK button are passed together to
        // AppUtils.bindDismissButton.
        AppUtils.bindDismissButton(dialog, cancelDialogFunction, (Button) dialog.findViewById(R.id.ok_button));
    }
}
