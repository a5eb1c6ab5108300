/*
 * Shows the cash-payment screen and settles an order's due amount through an external card-payment
 * app, reached by chooser intents. A registration-status request starts a chain in which each
 * result arriving in onActivityResult picks the next launch. Registration status leads to
 * registration, a format request or a transaction-details query. The details lead either to
 * reporting approved transactions to the view model or to a purchase. orderInfo, softPosResponse
 * and suppressErrors are shared across these steps, so orderInfo must hold an order number before
 * any result that reads it arrives. View lookups go through a cache that is cleared when the view
 * is destroyed or data reloads.
 */
package com.solsato.zalsavio.plus.features.cashPayment.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import app.constants.AppConstants;
import d.l.a.a.c1.order.OrderRepository;
import app.shipment.api.ShipmentApiClient;
import api.response.BaseFragment;
import app.cashpayment.adapter.CashPaymentsAdapter;
import app.cashpayment.listener.ActionClickListener;
import app.cashpayment.listener.ButtonStateObserver;
import app.cashpayment.listener.PaymentClickListener;
import app.cashpayment.listener.PaymentStatesObserver;
import app.ui.notifications.NotificationsViewModel;
import app.ui.notifications.NotificationsViewModelFactory;
import app.ui.notifications.OrderResponse;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.core.ZalsavioApiClient;
import app.detect.PackageChecker;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.settings.SharedPrefs;

/**
 * Extends BaseFragment and answers its screen hooks near the end; getInstance(), used for the
 * saved terminal and user ids, is inherited rather than defined here.
 */
public final class CashPaymentFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set to true only when a transaction-details result lists an Approved transaction; nothing in
     * this class sets it back to false.
     */
    public boolean paymentApproved;
    public TextView noReturnsView;
    public RecyclerView recyclerView;
    public CashPaymentsAdapter adapter;
    /**
     * Set in onViewCreated from the saved currency code; stays null when the code matches none of
     * the handled codes.
     */
    public String currencyLabel;
    public String title3;
    /**
     * Assigned in onCreateView; other code reads it through getCashPaymentsVM, which throws if it
     * is read before then.
     */
    public NotificationsViewModel cashPaymentsVM;
    public MyPoolViewModel myPoolVM;
    /**
     * Checks for the external payment app's package; created in onCreateView because it needs a
     * context.
     */
    public PackageChecker softPosApp;
    public String pendingStatus;
    /**
     * Views found by id are kept here so findCachedView searches the view tree once per id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Both factories are built in the constructor and used in onCreateView to create view models
     * scoped to this fragment.
     */
    public final NotificationsViewModelFactory cashPaymentsFactory;
    public final BusRouteRepository myPoolFactory;
    /**
     * Payload sent to depositAgentDueBySoftPos; both fill paths put the same nine keys, so each
     * approved payment fully replaces the previous values.
     */
    public JSONObject softPosResponse;
    /**
     * Starts as an empty OrderResponse; its order number is checked for null before every deposit
     * and details query, so it must be filled in before those results arrive.
     */
    public OrderResponse orderInfo;
    public boolean awaitingRegistration;
    // Set until the first transaction-details result has been handled.
    public boolean suppressErrors;

    /**
     * Reads the shared API client under its lock for each factory; construction fails with
     * RuntimeException if the client is not yet set up, so this fragment can only be created after
     * that.
     */
    public CashPaymentFragment() {
        ZalsavioApiClient client;
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        cashPaymentsFactory = new NotificationsViewModelFactory(new OrderRepository(client));
        ZalsavioApiClient poolClient;
        synchronized (ZalsavioApiClient.lock) {
            poolClient = ZalsavioApiClient.instance;
            if (poolClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        myPoolFactory = new BusRouteRepository(new ShipmentApiClient(poolClient));
        softPosResponse = new JSONObject();
        orderInfo = new OrderResponse();
        awaitingRegistration = true;
        // While true, the first handled transaction-details result is dropped without a dialog or
        // purchase; every path of that first result clears it except a Success status with no
        // result extra.
        suppressErrors = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Answer to requestRegistrationStatus.
            Integer fetchRegistrationCode = AppConstants.TYPE_TERTIARY;
            if (fetchRegistrationCode != null && requestCode == fetchRegistrationCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String data = intent == null ? null : intent.getStringExtra("data");
                if (intent != null) {
                    intent.getStringExtra("code");
                }
                // Null-safe, case-sensitive comparison: a null intent or a status other than
                // exactly "Success" sends the user straight to registration.
                if (!StringsKt.equals(status, "Success", false)) {
                    launchRegistration();
                    return;
                }
                JSONObject registration = new JSONObject(data);
                boolean registered = registration.optBoolean("registration_status");
                // optString yields an empty string when the key is missing.
                String terminalId = registration.optString("terminal_id");
                if (!registered) {
                    launchRegistration();
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(terminalId, "terminalId");
                String savedTerminalId = getInstance().getTerminalId();
                // Fails when no terminal id is saved locally.
                Intrinsics.checkNotNull(savedTerminalId);
                // Substring match, case-sensitive: a reported id "T0012345" with saved "12345"
                // counts as a match; a mismatch asks the payment app to format, and that result
                // only shows a dialog on failure.
                if (!StringsKt.contains(terminalId, savedTerminalId, false)) {
                    Intent formatIntent = new Intent();
                    formatIntent.setAction("geidea.net.softpos.FORMAT");
                    formatIntent.setType("text/plain");
                    Intent createChooser = Intent.createChooser(formatIntent, null);
                    Number number = AppConstants.STATUS_SMALL;
                    Intrinsics.checkNotNullExpressionValue(number, "FORMAT_REQUEST_CODE");
                    startActivityForResult(createChooser, number.intValue());
                    return;
                }
                // Registered with a matching terminal: query the current order's transactions so
                // the details branch can choose between reporting an approved one and starting a
                // purchase.
                String orderNum = orderInfo.getOrderNum();
                Intrinsics.checkNotNull(orderNum);
                launchTransactionDetails(orderNum);
                return;
            }

            // Answer to launchRegistration; a missing result extra ends here silently, even on
            // failure.
            Integer registrationCode = AppConstants.TYPE_PRIMARY;
            if (registrationCode != null && requestCode == registrationCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (result == null) {
                    return;
                }
                JSONObject response = new JSONObject(result);
                response.optInt("code");
                String message = response.optString("message");
                String lowerStatus;
                if (status == null) {
                    lowerStatus = null;
                } else {
                    // Lower-casing lets "Success" or "SUCCESS" both match, unlike the exact check
                    // in the status branch above.
                    lowerStatus = status.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerStatus, "this as java.lang.String).toLowerCase()");
                }
                // On failure the response message is shown; optString gives an empty string when
                // it is absent, so the dialog body can be blank.
                if (!StringsKt.equals(lowerStatus, "success", false)) {
                    Context context = getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(message, "setMessage");
                    String title = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    CancelDialogFunction onCancel = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    // setUpDialog builds the dialog from the message layout and returns its body
                    // view; the OK button is handled by DialogActionListener with the shared
                    // cancel function.
                    TextView body = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    body.setText(message);
                    Button okBtn = (Button) dialog.findViewById(R.id.ok_button);
                    okBtn.setOnClickListener(new DialogActionListener(dialog, onCancel));
                    dialog.show();
                    return;
                }
                // Successful registration moves on to the transaction-details query for the
                // current order.
                String orderNum = orderInfo.getOrderNum();
                Intrinsics.checkNotNull(orderNum);
                launchTransactionDetails(orderNum);
                return;
            }

            // Answer to the format request launched on a terminal-id mismatch; success ends the
            // chain with no further launch.
            Integer formatCode = AppConstants.STATUS_SMALL;
            if (formatCode != null && requestCode == formatCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (result == null) {
                    return;
                }
                JSONObject response = new JSONObject(result);
                response.optInt("code");
                String message = response.optString("message");
                String lowerStatus;
                if (status == null) {
                    lowerStatus = null;
                } else {
                    lowerStatus = status.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerStatus, "this as java.lang.String).toLowerCase()");
                }
                if (StringsKt.equals(lowerStatus, "success", false)) {
                    return;
                }
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                Intrinsics.checkNotNullExpressionValue(message, "message");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = context.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction onCancel = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                TextView body = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                body.setText(message);
                Button okBtn = (Button) dialog.findViewById(R.id.ok_button);
                okBtn.setOnClickListener(new DialogActionListener(dialog, onCancel));
                dialog.show();
                return;
            }

            // Answer to launchPurchase; -1 is Activity.RESULT_OK.
            Integer paymentCode = AppConstants.TYPE_SECONDARY;
            if (paymentCode != null && requestCode == paymentCode.intValue()) {
                if (resultCode == -1) {
                    String status = intent == null ? null : intent.getStringExtra("status");
                    if (intent != null) {
                        intent.getStringExtra("code");
                    }
                    if (intent != null) {
                        intent.getStringExtra("message");
                    }
                    // Only an Approved status with a result extra triggers a deposit; every other
                    // status ends without any message to the user.
                    if (StringsKt.equals(status, "Approved", false)) {
                        String result = intent == null ? null : intent.getStringExtra("result");
                        if (result != null) {
                            try {
                                // Maps the purchase result into the payload, for example acq_id
                                // becomes merchant_bank; optString puts empty strings for missing
                                // keys, so a partial result is still posted.
                                JSONObject payment = new JSONObject(result);
                                softPosResponse.put("order_id", payment.optString("ORDER_ID"));
                                softPosResponse.put("amount", payment.optString("formatted_amount"));
                                softPosResponse.put("rrn", payment.optString("rrn"));
                                softPosResponse.put("merchant_bank", payment.optString("acq_id"));
                                softPosResponse.put("terminal_id", payment.optString("terminal_id"));
                                softPosResponse.put("pan", payment.optString("pan"));
                                softPosResponse.put("card_expiry_date", payment.optString("card_expiry_date"));
                                softPosResponse.put("card_name", payment.optString("card_name"));
                                softPosResponse.put("auth_code", payment.optString("auth_code"));
                                NotificationsViewModel viewModel = getCashPaymentsVM();
                                String orderNum = orderInfo.getOrderNum();
                                Intrinsics.checkNotNull(orderNum);
                                String userId = String.valueOf(getInstance().getUserId());
                                String responseJson = softPosResponse.toString();
                                Intrinsics.checkNotNullExpressionValue(responseJson, "softPosResponse.toString()");
                                viewModel.depositAgentDueBySoftPos(orderNum, userId, responseJson, "");
                                return;
                            } catch (Exception e) {
                                AppUtils.logError(e, "Error: ", "test00");
                                return;
                            }
                        }
                        return;
                    }
                    String result = intent == null ? null : intent.getStringExtra("result");
                    if (result != null) {
                        new JSONObject(result);
                    }
                    if (intent == null) {
                        return;
                    }
                    intent.getStringExtra("reason");
                    return;
                }
                // Cancelled or any other non-OK result code shows the generic error text.
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                String message = getString(R.string.error);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error)");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(message, "setMessage");
                String title = context.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction onCancel = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                TextView body = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                body.setText(message);
                Button okBtn = (Button) dialog.findViewById(R.id.ok_button);
                okBtn.setOnClickListener(new DialogActionListener(dialog, onCancel));
                dialog.show();
                return;
            }

            // Answer to launchTransactionDetails; any other request code ends here.
            Integer transactionDetailsCode = AppConstants.TYPE_QUATERNARY;
            if (transactionDetailsCode == null || requestCode != transactionDetailsCode.intValue()) {
                return;
            }
            if (resultCode == -1) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (StringsKt.equals(status, "Success", false)) {
                    // An empty answer starts a purchase only after the first handled result;
                    // suppressErrors stays set on this path.
                    if (result == null) {
                        if (!suppressErrors) {
                            launchPurchase();
                            return;
                        }
                        return;
                    }
                    JSONObject response = new JSONObject(result);
                    // "message" holds a JSON array encoded as a string; getString throws if it is
                    // missing.
                    JSONArray transactions = new JSONArray(response.getString("message"));
                    int length = transactions.length();
                    boolean approvedFound = false;
                    // Each Approved entry triggers its own deposit call, so two approved entries
                    // mean two calls; getString here throws on a missing field, unlike the
                    // optString mapping in the purchase branch.
                    for (int index = 0; index < length; index++) {
                        JSONObject transaction = new JSONObject(transactions.get(index).toString());
                        if (transaction.getString("transaction_status").equals("Approved")) {
                            softPosResponse.put("order_id", transaction.getString("order_id"));
                            softPosResponse.put("amount", transaction.getString("formatted_amount"));
                            softPosResponse.put("rrn", transaction.getString("rrn"));
                            softPosResponse.put("merchant_bank", transaction.getString("bank_id"));
                            softPosResponse.put("terminal_id", transaction.getString("terminal_id"));
                            softPosResponse.put("pan", transaction.getString("pan"));
                            softPosResponse.put("card_expiry_date", transaction.getString("card_expiry_date"));
                            softPosResponse.put("card_name", transaction.getString("card_label_name"));
                            softPosResponse.put("auth_code", transaction.getString("auth_response_code"));
                            paymentApproved = true;
                            NotificationsViewModel viewModel = getCashPaymentsVM();
                            String orderNum = orderInfo.getOrderNum();
                            Intrinsics.checkNotNull(orderNum);
                            String userId = String.valueOf(getInstance().getUserId());
                            String responseJson = softPosResponse.toString();
                            Intrinsics.checkNotNullExpressionValue(responseJson, "softPosResponse.toString()");
                            viewModel.depositAgentDueBySoftPos(orderNum, userId, responseJson, "");
                            approvedFound = true;
                        }
                    }
                    // Stops when a payment was found or this is the first result; otherwise an
                    // order with status "inprogress" goes straight to a purchase, and any other
                    // status, including null, first records the due payment status below.
                    if (approvedFound || suppressErrors) {
                        suppressErrors = false;
                        return;
                    }
                    if (Intrinsics.areEqual(orderInfo.getStatus(), "inprogress")) {
                        launchPurchase();
                        return;
                    }
                } else {
                    if (result != null) {
                        new JSONObject(result).get("code").toString();
                    }
                    // get throws when a non-null result has no "message" key.
                    String message = result == null ? getString(R.string.error) : new JSONObject(result).get("message").toString();
                    // Only a result whose text contains "1038", outside the first handled result,
                    // goes on toward a purchase; every other failure shows the message, or on the
                    // first result is dropped and clears the flag.
                    if (result == null || !StringsKt.contains(result, "1038", false) || suppressErrors) {
                        if (!suppressErrors) {
                            Context context = getContext();
                            Intrinsics.checkNotNull(context);
                            Intrinsics.checkNotNullExpressionValue(context, "context!!");
                            Intrinsics.checkNotNull(message);
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intrinsics.checkNotNullParameter(message, "setMessage");
                            String title = context.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                            CancelDialogFunction onCancel = CancelDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(context);
                            TextView body = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            body.setText(message);
                            Button okBtn = (Button) dialog.findViewById(R.id.ok_button);
                            okBtn.setOnClickListener(new DialogActionListener(dialog, onCancel));
                            dialog.show();
                            return;
                        }
                        suppressErrors = false;
                        return;
                    }
                    if (Intrinsics.areEqual(orderInfo.getStatus(), "inprogress")) {
                        launchPurchase();
                        return;
                    }
                }
                // Shared tail: records "softPOS" as the payment method for this order and agent
                // through the use case, then starts a purchase for the total due.
                NotificationsViewModel viewModel = getCashPaymentsVM();
                String orderNum = orderInfo.getOrderNum();
                Intrinsics.checkNotNull(orderNum);
                String agentId = String.valueOf(getInstance().getUserId());
                Intrinsics.checkNotNullParameter(orderNum, "ordernum");
                Intrinsics.checkNotNullParameter(agentId, "agentId");
                Intrinsics.checkNotNullParameter("softPOS", "paymentMethod");
                viewModel.useCase.updateDuePaymentStatus(orderNum, agentId, "softPOS");
                launchPurchase();
                return;
            }
            // Non-OK result for the details query shows the generic error text.
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            String message = getString(R.string.error);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "setMessage");
            String title = context.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction onCancel = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            TextView body = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            body.setText(message);
            Button okBtn = (Button) dialog.findViewById(R.id.ok_button);
            okBtn.setOnClickListener(new DialogActionListener(dialog, onCancel));
            dialog.show();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the cached view, or on a miss looks it up in the root view and caches only non-null
     * results; returns null when there is no view yet or the id is absent, so callers that cast
     * and use it fail with NullPointerException.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment's container attaches the returned view.
        View view = layoutInflater.inflate(R.layout.fragment_cash_payment, viewGroup, false);
        String linkPayText = MainActivity.cashLinkText;
        // ViewModelProviders.of(this, factory) scopes the model to this fragment, so a recreated
        // view reuses the same instance.
        ViewModel cashPaymentsModel = ViewModelProviders.of(this, cashPaymentsFactory).get(NotificationsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(cashPaymentsModel, "of(this, provider).get(VM::class.java)");
        NotificationsViewModel cashPaymentsVM = (NotificationsViewModel) cashPaymentsModel;
        Intrinsics.checkNotNullParameter(cashPaymentsVM, "<set-?>");
        this.cashPaymentsVM = cashPaymentsVM;
        ViewModel myPoolModel = ViewModelProviders.of(this, myPoolFactory).get(MyPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(myPoolModel, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel myPoolVM = (MyPoolViewModel) myPoolModel;
        Intrinsics.checkNotNullParameter(myPoolVM, "<set-?>");
        this.myPoolVM = myPoolVM;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        PackageChecker checker = new PackageChecker(context, "com.riyad.softpos");
        Intrinsics.checkNotNullParameter(checker, "<set-?>");
        this.softPosApp = checker;
        // Starts loading delivered shipments as soon as the view exists; results reach the screen
        // through the state observer registered in onViewCreated.
        getCashPaymentsVM().useCase.getAgentDeliveredShipments();
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        View findViewById = view.findViewById(R.id.recyclerViewCashPayments);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recyclerViewCashPayments)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        View findViewById2 = view.findViewById(R.id.noreturnsNow);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.noreturnsNow)");
        TextView textView = (TextView) findViewById2;
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.noReturnsView = textView;
        Context contextOrNull = getContext();
        // Read later by getTitle; null when there is no context.
        this.title3 = contextOrNull == null ? null : contextOrNull.getString(R.string.cash_fragment_title);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Prevents findCachedView from returning views of the destroyed hierarchy once a new view
        // is created.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Every branch re-reads the singleton and throws RuntimeException if it is not
        // initialized.
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Codes are compared exactly in lower case: "SAR" matches none of them and leaves
        // currencyLabel unchanged.
        if (Intrinsics.areEqual(sharedPrefs.getCurrencyCode(), "sar")) {
            String label = requireContext().getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(label, "requireContext().getString(R.string.sar)");
            currencyLabel = label;
        } else {
            SharedPrefs sharedPrefs2 = SharedPrefs.instance;
            if (sharedPrefs2 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (Intrinsics.areEqual(sharedPrefs2.getCurrencyCode(), "bhd")) {
                String label = requireContext().getString(R.string.bhd);
                Intrinsics.checkNotNullExpressionValue(label, "requireContext().getString(R.string.bhd)");
                currencyLabel = label;
            } else {
                SharedPrefs sharedPrefs3 = SharedPrefs.instance;
                if (sharedPrefs3 == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                if (Intrinsics.areEqual(sharedPrefs3.getCurrencyCode(), "omr")) {
                    String label = requireContext().getString(R.string.omr);
                    Intrinsics.checkNotNullExpressionValue(label, "requireContext().getString(R.string.omr)");
                    currencyLabel = label;
                } else {
                    SharedPrefs sharedPrefs4 = SharedPrefs.instance;
                    if (sharedPrefs4 == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    if (Intrinsics.areEqual(sharedPrefs4.getCurrencyCode(), "kwd")) {
                        String label = requireContext().getString(R.string.KWD);
                        Intrinsics.checkNotNullExpressionValue(label, "requireContext().getString(R.string.KWD)");
                        currencyLabel = label;
                    } else {
                        SharedPrefs sharedPrefs5 = SharedPrefs.instance;
                        if (sharedPrefs5 == null) {
                            throw new RuntimeException("Please Initialize class first");
                        }
                        if (Intrinsics.areEqual(sharedPrefs5.getCurrencyCode(), "kwd")) {
                            String label = requireContext().getString(R.string.KWD);
                            Intrinsics.checkNotNullExpressionValue(label, "requireContext().getString(R.string.KWD)");
                            currencyLabel = label;
                        }
                    }
                }
            }
        }
        // Background, visibility and clickability come from MainActivity static fields, so the
        // buttons reflect whatever those held when this view was created.
        AppCompatButton appCompatButton = (AppCompatButton) findCachedView(R.id.buttonSoftPay);
        appCompatButton.setOnClickListener(new PaymentClickListener(this));
        ((AppCompatButton) findCachedView(R.id.buttonSoftPay)).setBackground(MainActivity.primaryBackground);
        ((AppCompatButton) findCachedView(R.id.buttonSoftPay)).setVisibility(MainActivity.softPayVisibility);
        ((AppCompatButton) findCachedView(R.id.buttonSoftPay)).setClickable(MainActivity.softPayClickable);
        ((AppCompatButton) findCachedView(R.id.buttonLinkPay)).setOnClickListener(new ActionClickListener(this));
        ((AppCompatButton) findCachedView(R.id.buttonLinkPay)).setVisibility(MainActivity.linkPayVisibility);
        ((AppCompatButton) findCachedView(R.id.buttonLinkPay)).setText(MainActivity.cashLinkText);
        ((AppCompatButton) findCachedView(R.id.buttonLinkPay)).setBackground(MainActivity.secondaryBackground);
        ((AppCompatButton) findCachedView(R.id.buttonLinkPay)).setClickable(MainActivity.linkPayClickable);
        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are added
        // again with the next view without duplicates.
        getCashPaymentsVM().state.observe(getViewLifecycleOwner(), new PaymentStatesObserver(this));
        getMyPoolVM().poolState.observe(getViewLifecycleOwner(), new ButtonStateObserver(this));
    }

    @Override
    public void loadData() {
        // Later lookups search the view tree again instead of returning cached views.
        this.viewCache.clear();
    }

    @Override
    public boolean isBackButtonShown() {
        return true;
    }

    @Override
    public boolean isCashOutScreen() {
        return true;
    }

    @Override
    public boolean isBatchOrderScreen() {
        return false;
    }

    @Override
    public String getTitle() {
        return this.title3;
    }

    /**
     * Start of the chain; the answer arrives in onActivityResult under TYPE_TERTIARY.
     */
    public final void requestRegistrationStatus() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION_STATUS");
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, null);
        Number number = AppConstants.TYPE_TERTIARY;
        Intrinsics.checkNotNullExpressionValue(number, "FETCH_REGISTRATION_DETAILS");
        startActivityForResult(createChooser, number.intValue());
    }

    /**
     * These getters throw UninitializedPropertyAccessException until onCreateView assigns the
     * field; the trailing throw only satisfies the compiler.
     */
    public final NotificationsViewModel getCashPaymentsVM() {
        NotificationsViewModel viewModel = this.cashPaymentsVM;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cashPaymentsVM");
        throw null;
    }

    public final MyPoolViewModel getMyPoolVM() {
        MyPoolViewModel poolViewModel = this.myPoolVM;
        if (poolViewModel != null) {
            return poolViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myPoolVM");
        throw null;
    }

    public final PackageChecker getSoftPosApp() {
        PackageChecker checker = this.softPosApp;
        if (checker != null) {
            return checker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("softPosApp");
        throw null;
    }

    /**
     * Sends the saved terminal id and a fixed TMS_PLATFORM value; the answer arrives under
     * TYPE_PRIMARY, and an unregistered status result leads back here.
     */
    public final void launchRegistration() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION");
        intent.setType("text/plain");
        intent.putExtra("TRSM_ID", getInstance().getTerminalId());
        intent.putExtra("TMS_PLATFORM", "Ascert");
        Intent createChooser = Intent.createChooser(intent, null);
        Number number = AppConstants.TYPE_PRIMARY;
        Intrinsics.checkNotNullExpressionValue(number, "REGISTRATION_REQUEST_CODE");
        startActivityForResult(createChooser, number.intValue());
    }

    /**
     * The amount goes as text from String.valueOf of the total due, with the order number as
     * ORDER_ID; the answer arrives under TYPE_SECONDARY.
     */
    public final void launchPurchase() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.PURCHASE");
        intent.putExtra("android.intent.extra.TEXT", String.valueOf(orderInfo.getTotalDue()));
        intent.putExtra("ORDER_ID", orderInfo.getOrderNum());
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, null);
        Number number = AppConstants.TYPE_SECONDARY;
        Intrinsics.checkNotNullExpressionValue(number, "PAYMENT_REQUEST_CODE");
        startActivityForResult(createChooser, number.intValue());
    }

    /**
     * The answer arrives under TYPE_QUATERNARY and is parsed as a string-encoded array of
     * transactions.
     */
    public final void launchTransactionDetails(String orderId) {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.TRANSACTION_DETAILS_BY_ORDER_ID");
        intent.putExtra("ORDER_ID", orderId);
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, null);
        Number number = AppConstants.TYPE_QUATERNARY;
        Intrinsics.checkNotNullExpressionValue(number, "TRANSACTION_DETAILS_BY_ORDER_ID_CODE");
        startActivityForResult(createChooser, number.intValue());
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the original throwable escapes
        // as is; callers infer T as unchecked, and the RuntimeException return type lets them
        // write throw rethrow(...).
        throw (T) thrown;
    }

}
