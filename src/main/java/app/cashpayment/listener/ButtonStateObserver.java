/*
 * Reacts to each Result of a SoftPOS link request and sets the fragment's two payment buttons and
 * the shared MainActivity fields from it. Loading shows the fragment's spinner. Error hides the
 * spinner and shows an error dialog. Success reads the first LinkValue of a SoftPosUrlResponse. If
 * that URL contains a dot, it is stored in pendingStatus and a yes/no dialog offers an
 * OpenStoreDialogAction, and nothing else changes. Otherwise the lowercase URL decides whether
 * SoftPay and LinkPay are clickable and pink, or inert and gray.
 */
package app.cashpayment.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import api.response.Result;
import api.response.ShipmentResponse;
import app.shipment.model.LinkValue;
import app.detect.OpenStoreDialogAction;
import app.detect.PackageChecker;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.cashPayment.fragment.CashPaymentFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Observes the SoftPOS link request and enables or disables the payment buttons accordingly.
 */
public final class ButtonStateObserver implements Observer {
    /**
     * The fragment whose views, fields and dialogs each callback updates; it is set once in the
     * constructor and never replaced.
     */
    public final CashPaymentFragment fragment;

    /**
     * Receives each Result that the observed source emits. The cast to Result throws
     * ClassCastException for any other object. A Success whose value is not a SoftPosUrlResponse
     * falls through with no change.
     */
    @Override
    public final void onChanged(Object obj) {
        CashPaymentFragment cashPaymentFragment = this.fragment;
        Result it = (Result) obj;
        int i = CashPaymentFragment.DEFAULT_FLAG;
        if (it instanceof Result.Loading) {
            cashPaymentFragment.showLoading();
        } else if (it instanceof Result.Success) {
            cashPaymentFragment.hideLoading();
            // Success.value is untyped here, so it is cast to ShipmentResponse; a value of any
            // other type throws ClassCastException.
            ShipmentResponse shipmentResponse = (ShipmentResponse) ((Result.Success) it).value;
            if (shipmentResponse instanceof ShipmentResponse.SoftPosUrlResponse) {
                ShipmentResponse.SoftPosUrlResponse success = (ShipmentResponse.SoftPosUrlResponse) shipmentResponse;
                // Only the first LinkValue is read, here and in the checks below. An empty or
                // invalid list skips the store dialog and ends with both buttons disabled and
                // gray.
                if (AppUtils.isValid(success.data)) {
                    String url = ((LinkValue) AppUtils.getItemAt(success.data, 0)).getUrl();
                    Intrinsics.checkNotNull(url);
                    // A full URL means the SoftPOS app has to be opened
                    if (StringsKt.contains(url, ".", false)) {
                        // Example: a URL text such as "a.b" contains a dot and takes this branch.
                        // A bare token such as "softpos" has no dot and goes on to the button
                        // checks.
                        String softposUrl = ((LinkValue) AppUtils.getItemAt(success.data, 0)).getUrl();
                        Intrinsics.checkNotNull(softposUrl);
                        // The URL is kept on the fragment so it can be read back below, and it
                        // stays there after the dialog closes.
                        cashPaymentFragment.pendingStatus = softposUrl;
                        // The same checker supplies the context for the dialog and the target that
                        // OpenStoreDialogAction acts on.
                        PackageChecker checker = cashPaymentFragment.getSoftPosApp();
                        String pendingUrl = cashPaymentFragment.pendingStatus;
                        Intrinsics.checkNotNull(pendingUrl);
                        // These calls mirror Kotlin's null checks: each throws if its value is
                        // null and otherwise changes nothing.
                        Intrinsics.checkNotNullParameter(pendingUrl, "softposURL");
                        Context context = checker.context;
                        Intrinsics.checkNotNull(context);
                        String message = checker.context.getString(R.string.SoftPos_app__not_installed);
                        Intrinsics.checkNotNullExpressionValue(message, "mContext.getString(R.str\u2026ftPos_app__not_installed)");
                        String okText = AppUtils.getStringChecked(checker.context, R.string.yes, "mContext!!.getString(R.string.yes)");
                        String cancelText = AppUtils.getStringChecked(checker.context, R.string.no, "mContext!!.getString(R.string.no)");
                        OpenStoreDialogAction openAction = new OpenStoreDialogAction(pendingUrl, checker);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(message, "setMessage");
                        Intrinsics.checkNotNullParameter(okText, "okTEXT");
                        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
                        Intrinsics.checkNotNullParameter(openAction, "action");
                        // The dialog is built on the checker's context, not the fragment's.
                        Dialog dialog = new Dialog(context);
                        TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                                R.layout.dialog_actions, R.id.message_body);
                        ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
                        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                        actionIcon.setImageResource(R.drawable.assign_order);
                        messageView.setText(message);
                        okButton.setText(okText);
                        cancelButton.setText(cancelText);
                        // Yes dismisses the dialog and runs the store action with the pending URL;
                        // No only dismisses it.
                        okButton.setOnClickListener(new DismissOkClickListener(dialog, openAction));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                        dialog.show();
                        // Returning here leaves both buttons and the MainActivity fields exactly
                        // as they were.
                        return;
                    }
                }
                Drawable softPayDrawable;
                // The labelled block lets the enabled case break out early, so the gray fallback
                // runs only when a check fails. Either way, softPayDrawable is assigned before it
                // is used below.
                softPayState: {
                    if (AppUtils.isValid(success.data)) {
                        String url = ((LinkValue) AppUtils.getItemAt(success.data, 0)).getUrl();
                        Intrinsics.checkNotNull(url);
                        String lowerUrl = url.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerUrl, "this as java.lang.String).toLowerCase()");
                        // SoftPay is enabled only when the lowercase URL contains "softpos" and
                        // the terminal id, as text, is neither blank nor "0". Example: "SoftPOS"
                        // with terminal id 0 fails the last check and falls to the gray state.
                        if (StringsKt.contains(lowerUrl, "softpos", false)
                                && !StringsKt.isBlank(String.valueOf(cashPaymentFragment.getInstance().getTerminalId()))
                                && !Intrinsics.areEqual(String.valueOf(cashPaymentFragment.getInstance().getTerminalId()), "0")) {
                            ((AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonSoftPay)).setClickable(true);
                            AppUtils.setButtonBackground(cashPaymentFragment, R.drawable.rectangle_with_curves_pink,
                                    (AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonSoftPay));
                            // The static flag and background keep the SoftPay state outside this
                            // fragment's views.
                            MainActivity.softPayClickable = true;
                            softPayDrawable = cashPaymentFragment.getResources().getDrawable(R.drawable.rectangle_with_curves_pink);
                            break softPayState;
                        }
                    }
                    ((AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonSoftPay)).setClickable(false);
                    AppUtils.setButtonBackground(cashPaymentFragment, R.drawable.rectangle_with_curves_gray_big,
                            (AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonSoftPay));
                    MainActivity.softPayClickable = false;
                    softPayDrawable = cashPaymentFragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                }
                // Both paths assign the drawable, so primaryBackground always matches the look
                // just given to SoftPay.
                MainActivity.primaryBackground = softPayDrawable;
                Button button;
                Drawable linkPayDrawable;
                // LinkPay is judged on its own: it is clickable and pink only when the lowercase
                // URL contains "pod". A URL holding both substrings enables both buttons. No
                // MainActivity field is set for LinkPay here.
                if (AppUtils.isValid(success.data)) {
                    String url = ((LinkValue) AppUtils.getItemAt(success.data, 0)).getUrl();
                    Intrinsics.checkNotNull(url);
                    String lowerUrl = url.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerUrl, "this as java.lang.String).toLowerCase()");
                    if (StringsKt.contains(lowerUrl, "pod", false)) {
                        ((AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonLinkPay)).setClickable(true);
                        button = (AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonLinkPay);
                        linkPayDrawable = cashPaymentFragment.getResources().getDrawable(R.drawable.rectangle_with_curves_pink);
                    } else {
                        ((AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonLinkPay)).setClickable(false);
                        button = (AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonLinkPay);
                        linkPayDrawable = cashPaymentFragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                    }
                } else {
                    ((AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonLinkPay)).setClickable(false);
                    button = (AppCompatButton) cashPaymentFragment.findCachedView(R.id.buttonLinkPay);
                    linkPayDrawable = cashPaymentFragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                }
                // The background is set directly on the view, unlike the SoftPay path, which goes
                // through AppUtils.setButtonBackground.
                button.setBackground(linkPayDrawable);
            }
        } else if (it instanceof Result.Error) {
            // The spinner is hidden before the exception is shown, so the error dialog does not
            // appear over a loading state.
            cashPaymentFragment.hideLoading();
            cashPaymentFragment.showErrorDialog(((Result.Error) it).exception);
        }
    }

    public ButtonStateObserver(CashPaymentFragment cashPaymentFragment) {
        this.fragment = cashPaymentFragment;
    }
}
