/*
 * Opens pool sorting on click, but only if there is something to sort. It first closes the bottom
 * sheet under the same rule as OrderListClickListener, then counts the fragment's general pools.
 * Two or more pools open the sort dialog. One pool or none shows an info dialog with a matching
 * message. Each info dialog is built from dialog_message_layout, titled with R.string.info, given
 * an OK button and shown.
 */
package app.pool.general.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SortClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;

    public SortClickListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // hideBottomSheet runs only when the sheet state is 3 or 4, the same rule OrderListClickListener uses.
        if (bottomSheetBehavior.getState() != 3) {
            BottomSheetBehavior bottomSheetBehavior2 = MainActivity.bottomSheetBehavior;
            Intrinsics.checkNotNull(bottomSheetBehavior2);
            if (bottomSheetBehavior2.getState() == 4) {
                fragment.hideBottomSheet();
            }
        } else {
            fragment.hideBottomSheet();
        }
        // For example, three pools call showSortDialog, one pool gets the one-order message, and
        // an empty list falls through to the last branch with the no-orders message.
        if (fragment.generalPools.size() > 1) {
            fragment.showSortDialog();
        } else if (fragment.generalPools.size() == 1) {
            Context context = fragment.getContext();
            // The context is fetched twice and both reads are null-checked, so a click after the
            // fragment detaches throws before any dialog is built.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            Context context2 = fragment.getContext();
            Intrinsics.checkNotNull(context2);
            String string = context2.getString(R.string.one_order_currently_sort);
            Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.st…one_order_currently_sort)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(string, "setMessage");
            String string2 = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            // The returned view is cast to TextView and receives the message. The title view is
            // looked up separately on the dialog.
            TextView textView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(string2);
            textView.setText(string);
            Button button = (Button) dialog.findViewById(R.id.ok_button);
            button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
            // show is called only after the OK button has its listener, so the dialog never
            // appears without a way to close it.
            dialog.show();
        } else {
            Context context3 = fragment.getContext();
            Intrinsics.checkNotNull(context3);
            Intrinsics.checkNotNullExpressionValue(context3, "context!!");
            Context context4 = fragment.getContext();
            Intrinsics.checkNotNull(context4);
            String string3 = context4.getString(R.string.no_orders_currently_sort);
            Intrinsics.checkNotNullExpressionValue(string3, "context!!.getString(R.st…no_orders_currently_sort)");
            Intrinsics.checkNotNullParameter(context3, "context");
            Intrinsics.checkNotNullParameter(string3, "setMessage");
            String string4 = context3.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.info)");
            CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
            Dialog dialog2 = new Dialog(context3);
            // This is built the same way as the one-order dialog; only the message resource
            // differs.
            TextView textView2 = (TextView) AppUtils.inflateDialogView(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog2.findViewById(R.id.title)).setText(string4);
            textView2.setText(string3);
            Button button2 = (Button) dialog2.findViewById(R.id.ok_button);
            button2.setOnClickListener(new DialogActionListener(dialog2, cancelDialogFunction2));
            dialog2.show();
        }
    }
}
