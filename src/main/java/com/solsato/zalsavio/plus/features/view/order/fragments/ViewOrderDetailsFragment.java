package com.solsato.zalsavio.plus.features.view.order.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvevik.mpossdk.api.MPOSService;
import com.solsato.zalsavio.plus.R;
import d.d.a.b.j.d_2;
import app.constants.AppConstants;
import api.response.BaseFragment;
import app.shipment.model.ChecklistItem;
import app.shipment.model.Shipment;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import custody.model.CustodyItem;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;
import app.mypool.holder.MyPoolAdapter;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.order.ui.adapter.ClosingDaysAdapter;
import app.order.ui.adapter.ItemsInOrderAdapter;
import app.order.ui.adapter.NotesAdapter;
import app.order.ui.adapter.OrderHistoryAdapter;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.settings.ApiProvider;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewOrderDetailsFragment extends BaseFragment implements d_2, d.d.a.b.j.b_2.d_2 {

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final Shipment getPool() {
            return ViewOrderDetailsFragment.pool;
        }

        public final void setPool(Shipment shipment) {
            ViewOrderDetailsFragment.pool = shipment;
        }
    }

    public static final Companion Companion = new Companion(null);
    public static Shipment pool = new Shipment();
    public MyPoolViewModel orderViewModel;
    public ProfileViewModel printerHelper;
    public List<CustodyItem> orderItemList;
    public ChatViewModel dataSource;
    public CustodyViewModel custodyViewModel;
    public ScanItemsViewModel financeViewModel;
    public TextView dateLabel;
    public TextView customerLabel;
    public TextView mAddressTextView;
    public TextView customerValue;
    public boolean cashMode;
    public TextView expiryLabel;
    public boolean isCashOutHidden;
    public TextView amountView;
    public boolean isActionInProgress;
    public TextView discountLabel;
    public TextView cardNameLabel;
    public TextView paymentText;
    public TextView mTotalAmountTextView;
    public TextView amountText;
    public TextView bulletsText;
    public TextView collectAmountText;
    public TextView dateView;
    public ImageView logoImage;
    public ImageView logoImage2;
    public ImageView statusImage;
    public TextView customerNameView;
    public TextView customerNationalIdText;
    public TextView commissionText;
    public TableRow detailsRow;
    public View separator;
    public TextView distancesText;
    public Button mapBtn;
    public Button nextStepBtn;
    public ConstraintLayout customerCardLayout;
    public String merchantId;
    public RecyclerView itemsList;
    public NotesAdapter itemsAdapter;
    public RecyclerView itemsRecycler;
    public OrderHistoryAdapter itemsAdapter2;
    public CardView firstCard;
    public TextView customerNameText;
    public TextView callText;
    public CardView receiptCard;
    public ConstraintLayout titleLayout;
    public NestedScrollView scrollView;
    public MPOSService mposService;
    public ImageView callImage;
    public String terminalId;
    public RecyclerView closingDayRecycler;
    public d.d.a.b.i.a deviceInfo;
    public ClosingDaysAdapter closingdayRVAdapter;
    public Location deviceLocation;
    public RecyclerView orderHistoryRecycler;
    public ItemsInOrderAdapter itemsInOrderAdapter;
    public GeneralPoolViewModel generalPoolViewModel;
    public ProgressBar progressBar;
    public TextView amountLabel;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public final GeneralPoolViewModelFactory cardReaderService = ApiProvider.provideOrderApi();
    public final BusRouteRepository orderFactory = ApiProvider.provideSessionApi();
    public final MyPoolAdapter presenter = new MyPoolAdapter(this);
    public final ChatViewModelFactory orderInfo = ApiProvider.provideProfileApi();
    public final ScanItemsViewModelFactory financeFactory = ApiProvider.provideDriverApi();
    public String currency = "SAR";
    public ArrayList<ChecklistItem> orderItems = new ArrayList<>();
    public final ProfileViewModelFactory printerService = ApiProvider.provideTripRepositoryApi();
    public final CustodyViewModelFactory custodyFactory = ApiProvider.provideTripApi();
    public String orderId = "";
    public String pendingRef = "";
    public JSONObject softPosResponse = new JSONObject();
    public String amount = "";
    public String lastMessage = "";
    public String lastReason = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);

            Integer primaryCode = AppConstants.TYPE_PRIMARY;
            if (primaryCode != null && requestCode == primaryCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (result == null) {
                    return;
                }
                JSONObject resultJson = new JSONObject(result);
                resultJson.optInt("code");
                String message = resultJson.optString("message");
                String lowerStatus = status == null ? null : status.toLowerCase();
                if (kotlin.text.StringsKt.equals(lowerStatus, "success", false)) {
                    String billReferenceNo = pool.getBillReferenceNo();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(billReferenceNo);
                    launchTransactionDetailsIntent(billReferenceNo);
                    return;
                }
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                String title = context.getString(R.string.info);
                CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                textView.setText(message);
                Button button = (Button) dialog.findViewById(R.id.ok_button);
                if ((1 ^ 0) == 0) {
                    button.setText("");
                }
                button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                dialog.show();
                return;
            }

            Integer formatRequestCode = AppConstants.FORMAT_REQUEST_CODE;
            if (formatRequestCode != null && requestCode == formatRequestCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (result == null) {
                    return;
                }
                JSONObject resultJson = new JSONObject(result);
                resultJson.optInt("code");
                String message = resultJson.optString("message");
                String lowerStatus = status == null ? null : status.toLowerCase();
                if (kotlin.text.StringsKt.equals(lowerStatus, "success", false)) {
                    launchPurchaseIntent();
                    return;
                }
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                String title = context.getString(R.string.info);
                CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                textView.setText(message);
                Button button = (Button) dialog.findViewById(R.id.ok_button);
                if ((1 ^ 0) == 0) {
                    button.setText("");
                }
                button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                dialog.show();
                return;
            }

            Integer registrationCode = AppConstants.TYPE_TERTIARY;
            if (registrationCode != null && requestCode == registrationCode.intValue()) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String data = intent == null ? null : intent.getStringExtra("data");
                if (intent != null) {
                    intent.getStringExtra("code");
                }
                if (!kotlin.text.StringsKt.equals(status, "Success", false)) {
                    launchRegistrationIntent();
                    return;
                }
                JSONObject dataJson = new JSONObject(data);
                boolean optBoolean = dataJson.optBoolean("registration_status");
                String registeredTerminalId = dataJson.optString("terminal_id");
                if (!optBoolean) {
                    launchRegistrationIntent();
                    return;
                }
                String savedTerminalId = getInstance().getTerminalId();
                kotlin.jvm.internal.Intrinsics.checkNotNull(savedTerminalId);
                if (!kotlin.text.StringsKt.contains(registeredTerminalId, savedTerminalId, false)) {
                    // Registered on another terminal: ask the SoftPOS app to format first
                    Intent formatIntent = new Intent();
                    formatIntent.setAction("geidea.net.softpos.FORMAT");
                    formatIntent.setType("text/plain");
                    Intent chooser = Intent.createChooser(formatIntent, null);
                    startActivityForResult(chooser, formatRequestCode.intValue());
                    return;
                }
                String billReferenceNo = pool.getBillReferenceNo();
                kotlin.jvm.internal.Intrinsics.checkNotNull(billReferenceNo);
                launchTransactionDetailsIntent(billReferenceNo);
                return;
            }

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
                    if (kotlin.text.StringsKt.equals(status, "Approved", false)) {
                        String result = intent == null ? null : intent.getStringExtra("result");
                        try {
                            pool.setIsCashCollected(1);
                            if (result != null) {
                                JSONObject resultJson = new JSONObject(result);
                                softPosResponse.put("order_id", resultJson.optString("ORDER_ID"));
                                softPosResponse.put("amount", resultJson.optString("formatted_amount"));
                                softPosResponse.put("rrn", resultJson.optString("rrn"));
                                softPosResponse.put("merchant_bank", resultJson.optString("acq_id"));
                                softPosResponse.put("terminal_id", resultJson.optString("terminal_id"));
                                softPosResponse.put("pan", resultJson.optString("pan"));
                                softPosResponse.put("card_expiry_date", resultJson.optString("card_expiry_date"));
                                softPosResponse.put("card_name", resultJson.optString("card_name"));
                                softPosResponse.put("auth_code", resultJson.optString("auth_code"));

                                getPoolViewModel().submitPosResponseAlt(String.valueOf(getInstance().getUserId()), this.orderId, softPosResponse.toString());
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    if (kotlin.text.StringsKt.equals(status, "Aborted", false)) {
                        if (intent != null) {
                            intent.getStringExtra("reason");
                        }
                        handleAbortedPayment();
                        return;
                    }
                    pool.setIsCashCollected(0);
                    String result = intent == null ? null : intent.getStringExtra("result");
                    new JSONObject(result);
                    if (intent == null) {
                        return;
                    }
                    intent.getStringExtra("reason");
                    return;
                }
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                String errorText = getString(R.string.error);
                String title = context.getString(R.string.info);
                CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                textView.setText(errorText);
                Button button = (Button) dialog.findViewById(R.id.ok_button);
                if ((1 ^ 0) == 0) {
                    button.setText("");
                }
                button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                dialog.show();
                return;
            }

            Integer transactionDetailsCode = AppConstants.TYPE_QUATERNARY;
            if (transactionDetailsCode == null || requestCode != transactionDetailsCode.intValue()) {
                return;
            }
            if (resultCode == -1) {
                String status = intent == null ? null : intent.getStringExtra("status");
                String result = intent == null ? null : intent.getStringExtra("result");
                if (!kotlin.text.StringsKt.equals(status, "Success", false)) {
                    launchPurchaseIntent();
                    if (intent != null) {
                        intent.getStringExtra("code");
                    }
                    if (intent == null) {
                        return;
                    }
                    intent.getStringExtra("message");
                    return;
                }
                if (result != null) {
                    JSONArray transactions = new JSONArray(new JSONObject(result).getString("message"));
                    int length = transactions.length();
                    boolean approved = false;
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

                            getPoolViewModel().submitPosResponseAlt(String.valueOf(getInstance().getUserId()), this.orderId, softPosResponse.toString());
                            approved = true;
                        }
                    }
                    if (approved) {
                        return;
                    }
                }
                launchPurchaseIntent();
                return;
            }
            Context context = getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            String errorText = getString(R.string.error);
            String title = context.getString(R.string.info);
            CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView textView = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            textView.setText(errorText);
            Button button = (Button) dialog.findViewById(R.id.ok_button);
            if ((1 ^ 0) == 0) {
                button.setText("");
            }
            button.setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
            dialog.show();
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
