/*
 * Cancels the current MPOS transaction and then shows a message about it. When run, it asks the
 * MPOSService singleton for the presenter's context to cancel, then builds an info dialog whose
 * body is the message passed to the constructor and whose OK button runs CancelDialogFunction. The
 * instance holds only the presenter and the message, so it does the same work each time it is run.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.R;

import app.otp.dialog.CancelDialogFunction;
import app.util.AppUtils;

public final class CancelTransactionAlertRunnable implements Runnable {
    public final OrderDetailsPresenter fragment;
    public final String message;

    @Override
    public final void run() {
        OrderDetailsPresenter orderDetailsPresenter = this.fragment;
        String str = this.message;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$message");
        // The cancel request is sent before the context is null-checked or the dialog is built, so
        // it has already gone out if showing the dialog then fails.
        MPOSService.getInstance(orderDetailsPresenter.context).cancelTransaction();
        Context context = orderDetailsPresenter.context;
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "setMessage");
        String str2 = context.getString(R.string.info);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.info)");
        CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
        Dialog dialog = new Dialog(context);
        // The returned view is treated as the message TextView; the title set below is always the
        // R.string.info text.
        TextView textView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
        textView.setText(str);
        ((TextView) dialog.findViewById(R.id.title)).setText(str2);
        AppUtils.bindOkAndShow(dialog, cancelDialogFunction, (Button) dialog.findViewById(R.id.ok_button));
    }

    public CancelTransactionAlertRunnable(OrderDetailsPresenter orderDetailsPresenter, String str) {
        this.fragment = orderDetailsPresenter;
        this.message = str;
    }
}
