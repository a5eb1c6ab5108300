/*
 * Handles the sort button. It first hides the shared bottom sheet when it is collapsed or
 * expanded, then acts on how many entries the fragment's itemsByKey holds. With more than one
 * entry it opens the filter dialog. With exactly one or none it shows an info dialog carrying the
 * one_order_currently_sort or no_orders_currently_sort string. Every path ends by calling
 * setOrderDetailsVisible(false). MainActivity.bottomSheetBehavior must be set, and in the dialog
 * cases the fragment must have a context, or checkNotNull throws.
 */
package app.mypool.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SortClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public SortClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // Hide the bottom sheet when it is collapsed (4) or expanded (3).
        if (bottomSheetBehavior.getState() != 4) {
            BottomSheetBehavior bottomSheetBehavior2 = MainActivity.bottomSheetBehavior;
            Intrinsics.checkNotNull(bottomSheetBehavior2);
            if (bottomSheetBehavior2.getState() == 3) {
                myPoolFragment.hideBottomSheet();
            }
        } else {
            myPoolFragment.hideBottomSheet();
        }
        // For example, 2 entries open the filter dialog, the same one RefreshClickListener opens;
        // 1 gives the single-order message; 0 gives the no-orders message.
        if (myPoolFragment.itemsByKey.size() > 1) {
            myPoolFragment.showFilterDialog();
        } else if (myPoolFragment.itemsByKey.size() == 1) {
            // The context is fetched twice, and each fetch is checked separately; both must be
            // non-null.
            Context context = myPoolFragment.getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            Context context2 = myPoolFragment.getContext();
            Intrinsics.checkNotNull(context2);
            String string = context2.getString(R.string.one_order_currently_sort);
            Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.st…one_order_currently_sort)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(string, "setMessage");
            String string2 = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
            // A new Dialog is built on every click. AppUtils.setUpDialog receives its window, the
            // dialog and the dialog_message_layout, and the view it returns becomes the message
            // body.
            Dialog dialog = new Dialog(context);
            TextView textView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, (int) R.layout.dialog_message_layout, (int) R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(string2);
            textView.setText(string);
            ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
            dialog.show();
        } else {
            Context context3 = myPoolFragment.getContext();
            Intrinsics.checkNotNull(context3);
            Intrinsics.checkNotNullExpressionValue(context3, "context!!");
            Context context4 = myPoolFragment.getContext();
            Intrinsics.checkNotNull(context4);
            String string3 = context4.getString(R.string.no_orders_currently_sort);
            Intrinsics.checkNotNullExpressionValue(string3, "context!!.getString(R.st…no_orders_currently_sort)");
            Intrinsics.checkNotNullParameter(context3, "context");
            Intrinsics.checkNotNullParameter(string3, "setMessage");
            String string4 = context3.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
            // Built the same way as the single-order dialog; only the message string differs.
            Dialog dialog2 = new Dialog(context3);
            TextView textView2 = (TextView) AppUtils.setUpDialog(dialog2.getWindow(), 0, dialog2, 1, (int) R.layout.dialog_message_layout, (int) R.id.message_body);
            ((TextView) dialog2.findViewById(R.id.title)).setText(string4);
            textView2.setText(string3);
            ((Button) dialog2.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog2, cancelDialogFunction2));
            dialog2.show();
        }
        // show does not block, so this runs right after the dialog appears or the filter dialog
        // opens.
        myPoolFragment.setOrderDetailsVisible(false);
    }
}
