/*
 * Reacts to each Result of the cash payment requests and keeps the fragment's order list,
 * total-due text, payment buttons and the matching MainActivity static fields in step. Loading and
 * Error toggle the spinner and show errors. Success dispatches on the PaymentAction subtype.
 * CashPaymentsResponse rebuilds the screen per order, using its status and the fragment's
 * awaitingRegistration and suppressErrors flags, then requests the allowed payment methods
 * constant. SendAgentPodSmsResponse, DepositAgentDueBySoftPOSResponse and UpdateDuePaymentStatus
 * either start follow-up calls such as getAgentDeliveredShipments or launchPurchase, or show an
 * info dialog. Other subtypes are ignored.
 */
package app.cashpayment.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.cashpayment.adapter.CashPaymentsAdapter;
import app.ui.notifications.CheckResponse;
import app.ui.notifications.CheckResponseWrapper;
import app.ui.notifications.OrderResponse;
import app.ui.notifications.ShipmentBill;
import api.response.PaymentAction;
import api.response.Result;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.cashPayment.fragment.CashPaymentFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Observes the cash payment request states and updates the payment buttons, the total and the list.
 */
public final class PaymentStatesObserver implements Observer {
    /**
     * The fragment this observer drives; its flags are read here and also written, so later
     * callbacks see the changed values.
     */
    public final CashPaymentFragment fragment;

    /**
     * Called with each new Result. The cast throws ClassCastException for any other object. Every
     * branch touches fragment views, so it must run while the fragment's view exists.
     */
    @Override
    public final void onChanged(Object obj) {
        CashPaymentFragment fragment = this.fragment;
        Result it = (Result) obj;
        int i = CashPaymentFragment.DEFAULT_FLAG;
        if (it instanceof Result.Loading) {
            fragment.showLoading();
        } else if (it instanceof Result.Success) {
            fragment.hideLoading();
            // The untyped Success value is cast to PaymentAction; the instanceof chain below picks
            // the handler.
            PaymentAction action = (PaymentAction) ((Result.Success) it).value;
            if (action instanceof PaymentAction.CashPaymentsResponse) {
                PaymentAction.CashPaymentsResponse data = (PaymentAction.CashPaymentsResponse) action;
                // Invalid data goes to the info-dialog branch with a zero total. Valid data with a
                // null response list changes nothing on screen but still reaches the constants
                // request at the end.
                if (AppUtils.isValid(data.data)) {
                    Iterable iterable = data.data.getResponse();
                    if (iterable != null) {
                        // index counts the orders seen. A negative value means it wrapped past
                        // Integer.MAX_VALUE, and throwIndexOverflow then throws.
                        int index = 0;
                        // Each order overwrites orderInfo, the adapter and the views in turn, so
                        // with several orders the last one sets the final screen state.
                        for (Object item : iterable) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            OrderResponse order = (OrderResponse) item;
                            Intrinsics.checkNotNullParameter(order, "<set-?>");
                            fragment.orderInfo = order;
                            // A "new" order clears both flags before the button checks below read
                            // them. As a result, the in-progress branches cannot fire for it.
                            if (Intrinsics.areEqual(order.getStatus(), "new")) {
                                fragment.awaitingRegistration = false;
                                fragment.suppressErrors = false;
                            }
                            Collection items = order.getItems();
                            Intrinsics.checkNotNull(items);
                            // A null item list throws at the check above. When items are present,
                            // the buttons are set by status and the total and list are shown. When
                            // the list is empty, the buttons and list are hidden and the
                            // empty-state text is shown.
                            if (!items.isEmpty()) {
                                // An in-progress POD order while awaitingRegistration is set
                                // disables SoftPay, mirrors that into MainActivity and asks the
                                // use case to send the agent POD SMS. The SendAgentPodSmsResponse
                                // type is handled further down.
                                if (Intrinsics.areEqual(fragment.orderInfo.getStatus(), "inprogress") && fragment.awaitingRegistration
                                        && Intrinsics.areEqual(order.getPaymentMethod(), "POD")) {
                                    ((AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay)).setClickable(false);
                                    AppUtils.setButtonBackground(fragment, R.drawable.rectangle_with_curves_gray_big,
                                            (AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay));
                                    MainActivity.softPayClickable = false;
                                    MainActivity.primaryBackground = fragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                                    fragment.getCashPaymentsVM().useCase.sendAgentPodSms();
                                }
                                // orderInfo was just set to order, so both names refer to the same
                                // object here. This branch needs an in-progress softPOS order, a
                                // terminal id whose text is not blank, and suppressErrors set. It
                                // disables LinkPay and, only if the SoftPOS app is installed, asks
                                // the fragment for the registration status.
                                if (Intrinsics.areEqual(fragment.orderInfo.getStatus(), "inprogress")
                                        && Intrinsics.areEqual(fragment.orderInfo.getPaymentMethod(), "softPOS")
                                        && !StringsKt.isBlank(String.valueOf(fragment.getInstance().getTerminalId()))
                                        && fragment.suppressErrors) {
                                    ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay)).setClickable(false);
                                    ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay))
                                            .setBackground(fragment.getResources()
                                            .getDrawable(R.drawable.rectangle_with_curves_gray_big));
                                    if (fragment.getSoftPosApp().isInstalled()) {
                                        fragment.requestRegistrationStatus();
                                    }
                                    MainActivity.linkPayClickable = false;
                                    MainActivity.secondaryBackground = fragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                                } else if (Intrinsics.areEqual(fragment.orderInfo.getStatus(), "new")) {
                                    ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay)).setClickable(true);
                                    // A "new" order enables both buttons in pink and records that
                                    // in the MainActivity fields. Other statuses leave the buttons
                                    // as the branches above set them.
                                    AppUtils.setButtonBackground(fragment, R.drawable.rectangle_with_curves_pink,
                                            (AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay));
                                    MainActivity.linkPayClickable = true;
                                    MainActivity.secondaryBackground = fragment.getResources().getDrawable(R.drawable.rectangle_with_curves_pink);
                                    ((AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay)).setClickable(true);
                                    AppUtils.setButtonBackground(fragment, R.drawable.rectangle_with_curves_pink,
                                            (AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay));
                                    MainActivity.softPayClickable = true;
                                    MainActivity.primaryBackground = fragment.getResources().getDrawable(R.drawable.rectangle_with_curves_pink);
                                }
                                // The text is the label, a space, totalDue, a space and the
                                // currency label. Example: label "Total due:", totalDue 150 and
                                // currency "USD" give "Total due: 150 USD".
                                TextView totalDueView = (AppCompatTextView) fragment.findCachedView(R.id.textViewTotalDue);
                                StringBuilder builder = new StringBuilder()
                                        .append(fragment.requireContext().getString(R.string.cash_fragment_total_due)).append(' ')
                                        .append(order.getTotalDue()).append(' ');
                                // currencyLabel, noReturnsView, recyclerView and adapter behave
                                // like Kotlin lateinit properties: reading one before the fragment
                                // sets it throws UninitializedPropertyAccessException.
                                String currency = fragment.currencyLabel;
                                if (currency == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currency");
                                    throw null;
                                }
                                totalDueView.setText(builder.append(currency).toString());
                                TextView noNotificationsTV = fragment.noReturnsView;
                                if (noNotificationsTV == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("noNotificationsTV");
                                    throw null;
                                }
                                // When an order has items,
                                // the list and both buttons are shown and the logo and the
                                // empty-state text are hidden.
                                noNotificationsTV.setVisibility(View.GONE);
                                ViewGroup recyclerView = fragment.recyclerView;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay)).setVisibility(View.VISIBLE);
                                // 0 and 8 are the values of View.VISIBLE and View.GONE, so the
                                // stored copies match what the views were just given.
                                MainActivity.linkPayVisibility = 0;
                                ((AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay)).setVisibility(View.VISIBLE);
                                MainActivity.softPayVisibility = 0;
                                ((AppCompatImageView) fragment.findCachedView(R.id.imageViewLogoCash)).setVisibility(View.GONE);
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                List<ShipmentBill> list = order.getItems();
                                Intrinsics.checkNotNull(list);
                                // A new adapter over this order's items replaces any earlier one
                                // on each pass. It is stored on the fragment before it is attached
                                // to the list.
                                CashPaymentsAdapter paymentsAdapter = fragment.adapter = new CashPaymentsAdapter(context, list);
                                RecyclerView recyclerView2 = fragment.recyclerView;
                                if (recyclerView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView2.setAdapter(paymentsAdapter);
                                RecyclerView.Adapter<?> currentAdapter = fragment.adapter;
                                if (currentAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                // The adapter is read back from the fragment field, so it is the
                                // one just attached; this call forces a full rebind.
                                currentAdapter.notifyDataSetChanged();
                            } else {
                                ((AppCompatTextView) fragment.findCachedView(R.id.textViewTotalDue)).setText("");
                                ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay)).setVisibility(View.GONE);
                                // In the empty case, the total is cleared, both buttons and the
                                // list are hidden, and the empty-state text is shown. The logo is
                                // hidden in both cases.
                                MainActivity.linkPayVisibility = 8;
                                ((AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay)).setVisibility(View.GONE);
                                MainActivity.softPayVisibility = 8;
                                ViewGroup recyclerView = fragment.recyclerView;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                recyclerView.setVisibility(View.GONE);
                                ((AppCompatImageView) fragment.findCachedView(R.id.imageViewLogoCash)).setVisibility(View.GONE);
                                TextView noNotificationsTV = fragment.noReturnsView;
                                if (noNotificationsTV == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("noNotificationsTV");
                                    throw null;
                                }
                                noNotificationsTV.setVisibility(View.VISIBLE);
                            }
                            index = nextIndex;
                        }
                    }
                } else {
                    // The context comes from the fragment's view, so the checkNotNull below throws
                    // if the view has already been destroyed.
                    View view = fragment.getView();
                    Context context;
                    if (view == null) {
                        context = null;
                    } else {
                        context = view.getContext();
                    }
                    Intrinsics.checkNotNull(context);
                    // The dialog body is the text that AppUtils.getMessage produces from the
                    // failed response.
                    String message = AppUtils.getMessage(data.data, context, "context", "setMessage");
                    String title = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, dismissAction));
                    dialog.show();
                    // The total is reset to the label, " 0 " and the currency. Example: "Total
                    // due:" and "USD" give "Total due: 0 USD".
                    TextView totalDueView = (AppCompatTextView) fragment.findCachedView(R.id.textViewTotalDue);
                    StringBuilder builder = new StringBuilder()
                            .append(fragment.requireContext().getString(R.string.cash_fragment_total_due)).append(" 0 ");
                    String currency = fragment.currencyLabel;
                    if (currency == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currency");
                        throw null;
                    }
                    totalDueView.setText(builder.append(currency).toString());
                }
                // This runs after both the valid and invalid branches, so each
                // CashPaymentsResponse leads to a request for the "allowed_payment_methos"
                // constants.
                fragment.getMyPoolVM().getConstantsByCode("allowed_payment_methos");
            } else {
                // The failure branches below fill dialog, button and listener, which are wired and
                // shown together at the end. Success paths and the ignored subtypes return before
                // that.
                Dialog dialog;
                Button button;
                DialogActionListener listener;
                if (action instanceof PaymentAction.SendAgentPodSmsResponse) {
                    PaymentAction.SendAgentPodSmsResponse data = (PaymentAction.SendAgentPodSmsResponse) action;
                    // On a valid SMS response, SoftPay is disabled first. Each
                    // CheckResponseWrapper then decides the next step.
                    if (AppUtils.isValid(data.data)) {
                        ((AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay)).setClickable(false);
                        AppUtils.setButtonBackground(fragment, R.drawable.rectangle_with_curves_gray_big,
                                (AppCompatButton) fragment.findCachedView(R.id.buttonSoftPay));
                        MainActivity.softPayClickable = false;
                        MainActivity.primaryBackground = fragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                        Iterator iterator = AppUtils.iteratorOf(data.data);
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            CheckResponseWrapper wrapper = (CheckResponseWrapper) item;
                            CheckResponse response = wrapper.getCheckResponse();
                            Intrinsics.checkNotNull(response);
                            // When initiateCashR is exactly TRUE, delivered shipments are
                            // reloaded. Otherwise, including when it is null, LinkPay is
                            // relabelled with the check string, which cashLinkText mirrors.
                            if (Intrinsics.areEqual(response.getInitiateCashR(), Boolean.TRUE)) {
                                fragment.getCashPaymentsVM().useCase.getAgentDeliveredShipments();
                            } else {
                                ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay)).setText(fragment.getString(R.string.check));
                                MainActivity.cashLinkText = fragment.getString(R.string.check);
                                if (fragment.awaitingRegistration) {
                                    // Clearing the flag before the dialog means that later
                                    // wrappers in this loop, and later responses, show no dialog
                                    // until the flag is set again.
                                    fragment.awaitingRegistration = false;
                                    Context context = fragment.getContext();
                                    Intrinsics.checkNotNull(context);
                                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                                    CheckResponse messageResponse = wrapper.getCheckResponse();
                                    Intrinsics.checkNotNull(messageResponse);
                                    String message = messageResponse.getMsg();
                                    Intrinsics.checkNotNull(message);
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    Intrinsics.checkNotNullParameter(message, "setMessage");
                                    String title = context.getString(R.string.info);
                                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                                    CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                                    Dialog messageDialog = new Dialog(context);
                                    TextView messageView = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                            R.layout.dialog_message_layout, R.id.message_body);
                                    ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                                    messageView.setText(message);
                                    AppUtils.setOkListenerAndShow(messageDialog, dismissAction, (Button) messageDialog.findViewById(R.id.ok_button));
                                }
                            }
                            index = nextIndex;
                        }
                        // Returns so the shared failure dialog at the end is not shown for a valid
                        // SMS response.
                        return;
                    }
                    Context context = null;
                    // An invalid response with error code 0 reloads delivered shipments with no
                    // dialog. Any other code, null included, clears awaitingRegistration and shows
                    // the response's message.
                    Integer statusCode = data.data.getErrorCode();
                    if (statusCode != null && statusCode.intValue() == 0) {
                        fragment.getCashPaymentsVM().useCase.getAgentDeliveredShipments();
                        return;
                    }
                    fragment.awaitingRegistration = false;
                    View view = fragment.getView();
                    if (view != null) {
                        context = view.getContext();
                    }
                    // context stays null when the fragment has no view, and this check then
                    // throws.
                    Intrinsics.checkNotNull(context);
                    String message = AppUtils.getMessage(data.data, context, "context", "setMessage");
                    String title = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                    dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    button = (Button) dialog.findViewById(R.id.ok_button);
                    listener = new DialogActionListener(dialog, dismissAction);
                } else {
                    Context context = null;
                    // Any subtype that is neither a deposit response nor a status update ends here
                    // with no change to the UI.
                    if (!(action instanceof PaymentAction.DepositAgentDueBySoftPOSResponse)) {
                        if (!(action instanceof PaymentAction.UpdateDuePaymentStatus)) {
                            return;
                        }
                        PaymentAction.UpdateDuePaymentStatus data = (PaymentAction.UpdateDuePaymentStatus) action;
                        // A valid status update disables LinkPay, records that in MainActivity and
                        // then hands off to the fragment's launchPurchase.
                        if (AppUtils.isValid(data.data)) {
                            ((AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay)).setClickable(false);
                            AppUtils.setButtonBackground(fragment, R.drawable.rectangle_with_curves_gray_big,
                                    (AppCompatButton) fragment.findCachedView(R.id.buttonLinkPay));
                            MainActivity.linkPayClickable = false;
                            MainActivity.secondaryBackground = fragment.getResources().getDrawable(R.drawable.rectangle_with_curves_gray_big);
                            fragment.launchPurchase();
                            return;
                        }
                        View view = fragment.getView();
                        if (view != null) {
                            context = view.getContext();
                        }
                        Intrinsics.checkNotNull(context);
                        String message = AppUtils.getMessage(data.data, context, "context", "setMessage");
                        String title = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                        CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                        dialog = new Dialog(context);
                        TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        button = (Button) dialog.findViewById(R.id.ok_button);
                        listener = new DialogActionListener(dialog, dismissAction);
                    } else {
                        PaymentAction.DepositAgentDueBySoftPOSResponse data = (PaymentAction.DepositAgentDueBySoftPOSResponse) action;
                        // A valid deposit shows pos_already_paid when paymentApproved is set, and
                        // payment_ok otherwise. In both cases it then reloads delivered shipments.
                        if (AppUtils.isValid(data.data)) {
                            Dialog messageDialog;
                            Button okButton;
                            DialogActionListener okListener;
                            if (fragment.paymentApproved) {
                                // This branch uses the fragment's own context, while the other
                                // branch uses its view's context. Both throw if that context is
                                // null.
                                Context fragmentContext = fragment.getContext();
                                Intrinsics.checkNotNull(fragmentContext);
                                Intrinsics.checkNotNullExpressionValue(fragmentContext, "context!!");
                                String message = fragment.getString(R.string.pos_already_paid);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pos_already_paid)");
                                Intrinsics.checkNotNullParameter(fragmentContext, "context");
                                Intrinsics.checkNotNullParameter(message, "setMessage");
                                String title = fragmentContext.getString(R.string.info);
                                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                                messageDialog = new Dialog(fragmentContext);
                                TextView messageView = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                        R.layout.dialog_message_layout, R.id.message_body);
                                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                                messageView.setText(message);
                                okButton = (Button) messageDialog.findViewById(R.id.ok_button);
                                okListener = new DialogActionListener(messageDialog, dismissAction);
                            } else {
                                View view = fragment.getView();
                                if (view != null) {
                                    context = view.getContext();
                                }
                                Intrinsics.checkNotNull(context);
                                String message = fragment.getString(R.string.payment_ok);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.payment_ok)");
                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullParameter(message, "setMessage");
                                String title = context.getString(R.string.info);
                                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                                messageDialog = new Dialog(context);
                                TextView messageView = (TextView) AppUtils.setupDialog(messageDialog.getWindow(), 0, messageDialog, 1,
                                        R.layout.dialog_message_layout, R.id.message_body);
                                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                                messageView.setText(message);
                                okButton = (Button) messageDialog.findViewById(R.id.ok_button);
                                okListener = new DialogActionListener(messageDialog, dismissAction);
                            }
                            okButton.setOnClickListener(okListener);
                            messageDialog.show();
                            // The reload is issued right after show(), while the dialog is still
                            // on screen.
                            fragment.getCashPaymentsVM().useCase.getAgentDeliveredShipments();
                            return;
                        }
                        // A failed deposit shows the server message in the shared dialog at the
                        // end; paymentApproved is not read on this path.
                        View view = fragment.getView();
                        if (view != null) {
                            context = view.getContext();
                        }
                        Intrinsics.checkNotNull(context);
                        String message = AppUtils.getMessage(data.data, context, "context", "setMessage");
                        String title = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                        CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                        dialog = new Dialog(context);
                        TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        button = (Button) dialog.findViewById(R.id.ok_button);
                        listener = new DialogActionListener(dialog, dismissAction);
                    }
                }
                // The shared tail wires and shows the failure dialog built by whichever of the
                // three branches above ran.
                button.setOnClickListener(listener);
                dialog.show();
            }
        } else if (it instanceof Result.Error) {
            // As in the Loading case, the spinner is toggled first; then the exception goes to the
            // fragment's error dialog.
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) it).exception);
        }
    }

    public PaymentStatesObserver(CashPaymentFragment cashPaymentFragment) {
        this.fragment = cashPaymentFragment;
    }
}
