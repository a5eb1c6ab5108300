/*
 * Receives results from the MPOS payment SDK for the order-details presenter. On completion it
 * hides the progress bar and label, stores the result text as bookingStatus and hands the result
 * to handlePaymentResponse. It then cancels the SDK transaction and posts DefaultRunnable to the
 * main looper. On failure it shows an info dialog with the SDK message, hides progress and posts a
 * CancelTransactionRunnable carrying that message to the main looper. Both paths need the
 * presenter's progressBar and progressTV to be set, or they throw the uninitialized-property
 * exception.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.otp.dialog.CancelDialogFunction;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.solsato.zalsavio.plus.R;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PaymentServiceCallback implements MPOSServiceCallback {
    public final OrderDetailsPresenter fragment;

    public PaymentServiceCallback(OrderDetailsPresenter orderDetailsPresenter) {

        this.fragment = orderDetailsPresenter;
    }

    @Override // com.galvevik.mpossdk.api.MPOSServiceCallback
    public void onComplete(int status, String message, Object result) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(result, "result");
        // These null checks stand in for Kotlin lateinit fields: a null progressBar or progressTV
        // falls through to throwUninitializedPropertyAccessException.
        ProgressBar progressBar = this.fragment.progressBar;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            TextView textView = this.fragment.progressTV;

            if (textView != null) {
                textView.setVisibility(View.GONE);
                OrderDetailsPresenter orderDetailsPresenter = this.fragment;
                String resultText = result.toString();
                Objects.requireNonNull(orderDetailsPresenter);
                Intrinsics.checkNotNullParameter(resultText, "<set-?>");
                // bookingStatus receives result.toString(), while the next line casts result
                // itself to String. A non-String result is therefore stored here first and then
                // throws ClassCastException.
                orderDetailsPresenter.bookingStatus = resultText;

                this.fragment.handlePaymentResponse((String) result);

                MPOSService instance = MPOSService.getInstance(this.fragment.context);


                // cancelTransaction runs only after handlePaymentResponse has returned, so the
                // response is processed before the cancel call.
                instance.cancelTransaction();


                Handler h1 = new Handler(Looper.getMainLooper());
                h1.post(DefaultRunnable.INSTANCE);

                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("progressTV");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }

    @Override // com.galvevik.mpossdk.api.MPOSServiceCallback
    public void onFailed(int status, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Context context = this.fragment.context;
        // The presenter's context must be non-null here; a null context throws before any dialog
        // is built.
        Intrinsics.checkNotNull(context);
        CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "setMessage");
        String dialog_title = context.getString(R.string.info);
        Intrinsics.checkNotNullExpressionValue(dialog_title, "context.getString(R.string.info)");

        Dialog dialog = new Dialog(context);
        // setUpDialog returns the message body view, which gets the SDK failure message, while the
        // separate title view gets the localized info string.
        TextView title = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(dialog_title);
        title.setText(message);
        Button ok_button = (Button) dialog.findViewById(R.id.ok_button);
        if (false) {
            ok_button.setText("");
        }

        AppUtils.bindOkAndShow(dialog, cancelDialogFunction, ok_button);

        ProgressBar progressBar = this.fragment.progressBar;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            TextView textView = this.fragment.progressTV;

            if (textView != null) {
                textView.setVisibility(View.GONE);

                // Queues the cancel runnable, carrying the failure message, on the main thread's
                // looper rather than running it inside this callback.
                new Handler(Looper.getMainLooper()).post(new CancelTransactionRunnable(this.fragment, message));
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("progressTV");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }
}
