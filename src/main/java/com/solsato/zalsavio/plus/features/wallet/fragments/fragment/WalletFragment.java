/*
 * Runs the wallet screen. onCreateView inflates the layout, places its views and view models in
 * static fields of ChatLimitHolder, starts the commission, balance and carry-limit requests, and
 * creates empty row lists. onViewCreated wraps those lists in three adapters and registers the tab
 * click listeners, the state observers and the withdrawal listener, so onCreateView must run
 * first. handleState turns a Result of a BalanceState into loading, balance text, history rows or
 * a payment dialog. setTab recolours the three tab headers and values for a chosen index.
 */
package com.solsato.zalsavio.plus.features.wallet.fragments.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.R;

import app.chat.endpoints.EndpointChatPresenter;
import api.response.BalanceState;
import api.response.BaseFragment;
import api.response.Result;
import app.shipment.model.ApiResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.Shipment;
import app.shipment.model.WalletBalance3;
import app.pool.view.CommissionHistoryViewModel;
import app.pool.view.CommissionHistoryViewModelFactory;
import app.pool.view.LimitHistoryViewModel;
import app.pool.view.MyPoolViewModel;
import app.batch.order.viewmodel.CollectionUtils;
import app.wallet.list.WalletPoolAdapter;
import app.chat.limit.BottomSheetToggleClickListener;
import app.chat.limit.CashStatesObserver;
import app.chat.limit.CashTabClickListener;
import app.chat.limit.ChatLimitHolder;
import app.chat.limit.CommissionTabClickListener;
import app.chat.limit.LimitTabClickListener;
import app.chat.limit.SubmitAmountClickListener;
import app.chat.limit.WalletDataObserver;
import app.chat.limit.WalletStateDispatchObserver;
import app.chat.limit.WalletStateObserver;
import app.core.ZalsavioApiClient;
import app.otp.dialog.CancelDialogFunction;
import app.settings.SharedPrefs;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletFragment extends BaseFragment {

    public static final int requestCode = 0;

    public View bottomSheet;
    public CommissionHistoryViewModel commisionVM;
    public String title;
    public TextView currentCash;
    public EditText amountEditText;
    public Button withdrawalBtn;
    public LinearLayout layoutTransfer;
    public Integer selectedPosition;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Maps view ids to views found under getView(). Only non-null lookups are stored, and the map
     * is emptied in onDestroyView and loadData so a new layout is searched again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Default label until onCreateView reads the session currency code. Codes other than the four
     * handled there keep this literal.
     */
    public String currency = "SAR";
    /**
     * Built once in the constructor and handed to ViewModelProviders in onCreateView, so the
     * commission view model gets a repository over the client captured at construction.
     */
    public final CommissionHistoryViewModelFactory commissionViewModelFactory;

    /**
     * Needs ZalsavioApiClient.instance to be set before the fragment is created; otherwise
     * construction fails with a RuntimeException.
     */
    public WalletFragment() {
        ZalsavioApiClient client;
        // The instance is read under ZalsavioApiClient.LOCK so it is never seen half-initialised by
        // another thread.
        synchronized (ZalsavioApiClient.lock) {
            client = ZalsavioApiClient.instance;
            if (client == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        // The repository wraps the shared client, and the factory keeps it for each
        // CommissionHistoryViewModel this fragment obtains.
        EndpointChatPresenter repository = new EndpointChatPresenter(client);
        commissionViewModelFactory = new CommissionHistoryViewModelFactory(repository);
    }

    /**
     * Checks viewCache first, then falls back to findViewById on the root view and caches only a
     * view it finds. It returns null while there is no root view or when the id is absent, so
     * setTab relies on its views existing.
     */
    public View getCachedView(int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View cachedView = viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView != null) {
                cachedView = rootView.findViewById(viewId);
                if (cachedView != null) {
                    viewCache.put(viewId, cachedView);
                    return cachedView;
                }
            }
            cachedView = null;
        }
        return cachedView;
    }

    /**
     * Loading shows the progress indicator. Success hides it and branches on the BalanceState
     * subtype. Error hides it and shows the exception in a dialog. Other Result types and other
     * BalanceState subtypes are ignored. The history branch needs ChatLimitHolder.commisionsData
     * and commisionAdapter, which are set in onCreateView and onViewCreated.
     */
    public final void handleState(Result<? extends BalanceState> state) {
        if (state instanceof Result.Loading) {
            showLoading();
        } else if (state instanceof Result.Success) {
            hideLoading();
            BalanceState uiState = (BalanceState) ((Result.Success) state).value;
            if (uiState instanceof BalanceState.GetBalanceResponseState) {
                BalanceState.GetBalanceResponseState balanceState = (BalanceState.GetBalanceResponseState) uiState;
                if (AppUtils.isSuccessful(balanceState.data)) {
                    List<WalletBalance3> balances = balanceState.data.getResponse();
                    WalletBalance3 balance;
                    String commision;
                    // Only the first balance entry is read. A null or empty list leaves the value
                    // null, which String.valueOf then turns into text.
                    // The engine balance is the amount shown as the current commission, as on the
                    // cash-out screen.
                    if (balances != null && (balance = kotlin.collections.CollectionsKt.firstOrNull(balances)) != null) {
                        commision = balance.getWalletEngineBalance();
                    } else {
                        commision = null;
                    }
                    String commistionString = String.valueOf(commision);
                    // The same first entry is read again, this time for the commission balance,
                    // which fills the commission tab value.
                    List<WalletBalance3> cashBalances = balanceState.data.getResponse();
                    WalletBalance3 cashBalance;
                    String cash;
                    if (cashBalances != null && (cashBalance = kotlin.collections.CollectionsKt.firstOrNull(cashBalances)) != null) {
                        cash = cashBalance.getWalletCommissionBalance();
                    } else {
                        cash = null;
                    }
                    String currentCashString = String.valueOf(cash);
                    TextView mCommisionTextView = ChatLimitHolder.mCommisionTextView;
                    // The tab text is the formatted commission balance followed by a space. The
                    // currency label and target view are passed to appendAndShow separately.
                    AppUtils.appendAndShow(new StringBuilder()
                                    .append((Object) CollectionUtils.formatAmount(currentCashString)).append(' '),
                            currency, mCommisionTextView);
                    TextView currentCash = this.currentCash;
                    // The withdrawal panel gets the localized label, a space, the unformatted
                    // engine balance and a space. For example, with a balance of 120.5 the builder
                    // holds the label then " 120.5 " before the currency is passed on.
                    AppUtils.appendAndShow(new StringBuilder()
                            .append((Object) getResources().getText(R.string.your_current_commission))
                            .append(' ').append(commistionString).append(' '), currency, currentCash);
                }
            } else if (uiState instanceof BalanceState.HistoryCommisionResponse) {
                BalanceState.HistoryCommisionResponse historyState = (BalanceState.HistoryCommisionResponse) uiState;
                ApiResponse<HistoryPoolResponse> response = historyState.data;
                if (AppUtils.isSuccessful(response)) {
                    List<HistoryPoolResponse> historyList = response.getResponse();
                    HistoryPoolResponse firstHistory;
                    List<Shipment> commissionList;
                    // Only the first history entry supplies rows. Its list decides whether the
                    // empty-list footer or the recycler becomes visible, and a null list changes
                    // neither view.
                    if (historyList != null && (firstHistory = kotlin.collections.CollectionsKt.firstOrNull(historyList)) != null) {
                        commissionList = firstHistory.getResponseList();
                    } else {
                        commissionList = null;
                    }
                    if (commissionList != null) {
                        if (commissionList.isEmpty()) {
                            ChatLimitHolder.footerText.setVisibility(View.VISIBLE);
                        } else {
                            ChatLimitHolder.recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Rows are appended, not replaced, so successive history responses build up in
                    // commisionsData until onCreateView creates a new list.
                    if (commissionList != null) {
                        for (Shipment item : commissionList) {
                            ChatLimitHolder.commisionsData.add(item);
                        }
                    }
                    ChatLimitHolder.commisionAdapter.notifyDataSetChanged();
                    List<HistoryPoolResponse> allHistory = historyState.data.getResponse();
                    if (allHistory != null) {
                        for (HistoryPoolResponse historyPoolResponse : allHistory) {
                            List<Shipment> items = historyPoolResponse.getResponseList();
                            if (items != null) {
                                for (Shipment item : items) {
                                    Float amount = item.getAmount();
                                    amount.floatValue();
                                }
                            }
                        }
                    }
                }
            } else if (uiState instanceof BalanceState.PaymentTransactionResponse) {
                BalanceState.PaymentTransactionResponse paymentState = (BalanceState.PaymentTransactionResponse) uiState;
                // On success the balance is reloaded so the new transaction shows in it. On failure
                // the server message from the response is shown instead.
                if (AppUtils.isSuccessful(paymentState.data)) {
                    // getContext() is used without a null check, so this branch expects the
                    // fragment to still be attached when the reply is handled.
                    Context context = getContext();
                    String message = getString(R.string.submitted);
                    String dialogTitle = context.getString(R.string.info);
                    CancelDialogFunction okAction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    // The layout and message id are passed to prepareDialog, whose returned view
                    // is cast to TextView and receives the message. The title view and OK button
                    // are then found on the dialog itself.
                    TextView messageView = (TextView) AppUtils.prepareDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(dialogTitle);
                    messageView.setText(message);
                    AppUtils.bindButtonAndShow(dialog, okAction, (Button) dialog.findViewById(R.id.ok_button));
                    commisionVM.getWalletBalance(String.valueOf(getSession().getUserId()));
                } else {
                    Context context = getContext();
                    String message = AppUtils.getMessage(paymentState.data, context, "context", "setMessage");
                    String dialogTitle = context.getString(R.string.info);
                    CancelDialogFunction okAction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.prepareDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(dialogTitle);
                    messageView.setText(message);
                    AppUtils.bindButtonAndShow(dialog, okAction, (Button) dialog.findViewById(R.id.ok_button));
                }
                // This runs after either outcome. It restores the blue background and clickability
                // so another amount can be submitted.
                Button button = getWithdrawalBtn();
                Context context = getContext();
                button.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_blue_big));
                getWithdrawalBtn().setClickable(true);
            }
        } else if (state instanceof Result.Error) {
            hideLoading();
            showErrorDialog(((Result.Error) state).exception);
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every Throwable is rethrown unchanged by sneakyThrow rather than wrapped.
        try {
            // The view is inflated without attaching, because the fragment manager adds it to the
            // container itself.
            View v = inflater.inflate(R.layout.fragment_my_wallet, container, false);
            // ViewModelProviders scopes each view model to this fragment, so a recreated view gets
            // the same instances back.
            commisionVM = (CommissionHistoryViewModel) ViewModelProviders.of(this, commissionViewModelFactory)
                    .get(CommissionHistoryViewModel.class);
            ChatLimitHolder.limitVM = (LimitHistoryViewModel) ViewModelProviders.of(this, ChatLimitHolder.factory2)
                    .get(LimitHistoryViewModel.class);
            ChatLimitHolder.myPoolVM = (MyPoolViewModel) ViewModelProviders.of(this, ChatLimitHolder.factory3)
                    .get(MyPoolViewModel.class);

            // These views are shared through static fields of ChatLimitHolder. Each onCreateView
            // overwrites the previous layout's views with the current ones.
            ChatLimitHolder.recyclerView = v.findViewById(R.id.rececyler_view);
            ChatLimitHolder.mNameTextView = v.findViewById(R.id.name_text_view_text_view);
            ChatLimitHolder.mCommisionTextView = v.findViewById(R.id.commision_text_view);
            ChatLimitHolder.mCarryLimitTextView = v.findViewById(R.id.carry_limit_text_view);
            ChatLimitHolder.mCashTextView = v.findViewById(R.id.cash_text_view);
            ChatLimitHolder.footerText = v.findViewById(R.id.empty_list_text_view);
            ChatLimitHolder.sendButton = v.findViewById(R.id.line_under_commition);
            ChatLimitHolder.attachButton = v.findViewById(R.id.line_under_limit);
            ChatLimitHolder.retryButton = v.findViewById(R.id.line_under_cash);
            currentCash = v.findViewById(R.id.currentCash);
            amountEditText = v.findViewById(R.id.amountEditText);
            withdrawalBtn = v.findViewById(R.id.withdrawalBtn);
            CheckBox checkBoxMessage = v.findViewById(R.id.checkBoxMessage);
            RadioGroup radioGroup = v.findViewById(R.id.radiogroup_notify);
            RadioButton radioYes = v.findViewById(R.id.stcpay_radio);
            RadioButton radioNo = v.findViewById(R.id.bank_radio);
            layoutTransfer = v.findViewById(R.id.layout_transfer);
            bottomSheet = v.findViewById(R.id.bottomSheet);
            // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet sits in
            // a CoordinatorLayout with a bottom sheet behavior.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            getBottomSheetBehavior().setHideable(false);

            // The withdrawal button starts clickable with the blue background, the same state
            // handleState restores after a payment reply.
            Button button = getWithdrawalBtn();
            Context context = getContext();
            button.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_blue_big));
            getWithdrawalBtn().setClickable(true);

            layoutTransfer.setOnClickListener(new BottomSheetToggleClickListener(this));

            TextView wallet_id = v.findViewById(R.id.wallet_id_text_view);
            TextView customerJoinDate = v.findViewById(R.id.customerJoinDate);

            // The stored join date must match this pattern. An absent or malformed value leaves
            // the join date empty. The output uses English month names whatever the device locale
            // is.
            SimpleDateFormat Formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            String joinDate = getSession().preferences.getString("user_join_date", "");
            try {
                Date date = Formatter.parse(joinDate);
                SimpleDateFormat Formatter1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                // The output has a two-digit day, a three-letter English month abbreviation and a
                // four-digit year.
                customerJoinDate.setText(Formatter1.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ChatLimitHolder.mNameTextView.setText(getSession().getUserName());

            groupWithSeparator(4, String.valueOf(getSession().preferences.getString("user_wallet_id", "")), "     ");
            // With groupSize 1 and an empty separator, groupWithSeparator adds nothing, so the
            // IBAN is shown exactly as stored.
            wallet_id.setText(groupWithSeparator(1,
                    String.valueOf(getSession().preferences.getString("iban_number", "")), ""));

            // Codes are compared case-sensitively in lower case. For example, an upper-case "SAR"
            // matches none of them and keeps the literal default.
            if ("sar".equals(getSession().getCurrencyCode())) {
                currency = getString(R.string.sar);
            } else if ("bhd".equals(getSession().getCurrencyCode())) {
                currency = getString(R.string.bhd);
            } else if ("omr".equals(getSession().getCurrencyCode())) {
                currency = getString(R.string.omr);
            } else if ("kwd".equals(getSession().getCurrencyCode())) {
                currency = getString(R.string.KWD);
            }

            ChatLimitHolder.commisionViewBox = v.findViewById(R.id.commision_view_box);
            ChatLimitHolder.limitViewBox = v.findViewById(R.id.limit_view_box);
            ChatLimitHolder.cashViewBox = v.findViewById(R.id.cash_view_box);

            // Every request is keyed by the user id as a string, and page 1 is asked for in both
            // histories. Their state reaches the screen through the observers registered in
            // onViewCreated.
            commisionVM.commissionHistoryCase.getPaymentReport(String.valueOf(getSession().getUserId()), 1);
            commisionVM.getWalletBalance(String.valueOf(getSession().getUserId()));

            ChatLimitHolder.getLimitVM().limitCase.getLimitHistory(String.valueOf(getSession().getUserId()), 1);
            ChatLimitHolder.getLimitVM().limitCase.getDefaultCarryLimit(String.valueOf(getSession().getUserId()));
            ChatLimitHolder.getLimitVM().limitCase.getOnHandShipments(String.valueOf(getSession().getUserId()));
            ChatLimitHolder.getLimitVM().limitCase.getCurrentCarryLimit(String.valueOf(getSession().getUserId()));

            // Fresh empty lists are created on each onCreateView, dropping rows from an earlier
            // view. The adapters built in onViewCreated wrap these exact instances, and
            // handleState appends commission rows to the first one.
            ChatLimitHolder.commisionsData = new ArrayList<>();
            ChatLimitHolder.messageList = new ArrayList<>();
            ChatLimitHolder.filteredUserList = new ArrayList<>();

            Context titleContext = getContext();
            // title stays null when the fragment has no context, and getTitle returns it
            // unchanged.
            title = titleContext != null ? titleContext.getString(R.string.my_wallet) : null;
            return v;
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached and only marks the path
            // as ending.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Index 1 highlights the commission pair, 2 the carry-limit pair and 3 the cash pair with the
     * statusbar colour, and the rest turn gray1. Any other index greys all six views. For example,
     * setTab(2) colours middle_text_view and mCarryLimitTextView only. It needs a root view and
     * the ChatLimitHolder fields set in onCreateView.
     */
    public final void setTab(int index) {
        int gray1 = getResources().getColor(R.color.gray1);
        int statusbar = getResources().getColor(R.color.statusbar);
        ((TextView) getCachedView(R.id.third_text_view)).setTextColor(index == 1 ? statusbar : gray1);
        ((TextView) getCachedView(R.id.middle_text_view)).setTextColor(index == 2 ? statusbar : gray1);
        ((TextView) getCachedView(R.id.cash_title_text_view)).setTextColor(index == 3 ? statusbar : gray1);

        ChatLimitHolder.mCommisionTextView.setTextColor(index == 1 ? statusbar : gray1);
        ChatLimitHolder.mCarryLimitTextView.setTextColor(index == 2 ? statusbar : gray1);
        ChatLimitHolder.mCashTextView.setTextColor(index == 3 ? statusbar : gray1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed layout, so getCachedView searches the next
        // one instead of returning stale views.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when detached. The recycler used here is the
        // one onCreateView stored.
        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        ChatLimitHolder.recyclerView.setLayoutManager(manager);
        // All three adapters are WalletPoolAdapter, differing by their list and the last argument
        // 1, 2 or 3. Only the commission adapter is attached to the recycler here.
        ChatLimitHolder.commisionAdapter = new WalletPoolAdapter(requireContext(), ChatLimitHolder.commisionsData, 1);
        ChatLimitHolder.messageAdapter = new WalletPoolAdapter(requireContext(), ChatLimitHolder.messageList, 2);
        ChatLimitHolder.searchAdapter = new WalletPoolAdapter(requireContext(), ChatLimitHolder.filteredUserList, 3);
        ChatLimitHolder.recyclerView.setAdapter(ChatLimitHolder.commisionAdapter);
        // Each adapter receives the view model behind its own list: commission, limit or pool.
        ChatLimitHolder.commisionAdapter.setAddressVM(commisionVM);
        ChatLimitHolder.messageAdapter.setAddressVM(ChatLimitHolder.getLimitVM());
        ChatLimitHolder.searchAdapter.setAddressVM(ChatLimitHolder.myPoolVM);

        ChatLimitHolder.commisionViewBox.setOnClickListener(new CommissionTabClickListener(this));
        ChatLimitHolder.limitViewBox.setOnClickListener(new LimitTabClickListener(this));
        ChatLimitHolder.cashViewBox.setOnClickListener(new CashTabClickListener(this));

        // The fragment is the lifecycle owner, so these observers stop when it is destroyed.
        // LiveData hands an observer the latest value once it is active, so state set by requests
        // started in onCreateView still arrives. Two observers are registered on
        // commisionVM.historyState and both receive each update.
        commisionVM.historyState.observe(this, new WalletStateObserver(this));
        ChatLimitHolder.getLimitVM().historyState.observe(this, new WalletDataObserver(this));
        ChatLimitHolder.myPoolVM.poolState.observe(this, new CashStatesObserver(this));
        commisionVM.historyState.observe(this, new WalletStateDispatchObserver(this));

        getWithdrawalBtn().setOnClickListener(new SubmitAmountClickListener(this));
    }

    @Override
    public void loadData() {
        // A reload only clears the view cache, so the next getCachedView looks views up again. No
        // request is started here.
        viewCache.clear();
    }

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public boolean isCashOutScreen() {
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public final EditText getAmountInput() {
        return amountEditText;
    }

    // The session the rest of this screen reads, the same SharedPrefs as getInstance().
    public final SharedPrefs getSession() {
        return getInstance();
    }

    public final BottomSheetBehavior<View> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    public final Button getWithdrawalBtn() {
        return withdrawalBtn;
    }

    // Inserts the separator before every character whose index is a multiple of groupSize.
    public final String groupWithSeparator(int groupSize, String original, String separator) {
        // For example, groupWithSeparator(4, "ABCDEFGH", "-") gives "-ABCD-EFGH", including a
        // leading separator, and an empty input gives an empty result. A groupSize of 0 throws
        // ArithmeticException from the modulo.
        StringBuilder builder = new StringBuilder();
        char[] chars = original.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            if (i % groupSize == 0) {
                builder.append(separator);
            }
            builder.append(chars[i]);
        }
        return builder.toString();
    }

    // Lets the checked date parsing exception escape onCreateView unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as-is without callers
        // declaring it.
        throw (T) thrown;
    }
}
