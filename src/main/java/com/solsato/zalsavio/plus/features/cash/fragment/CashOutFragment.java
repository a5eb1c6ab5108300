/*
 * Lets the user request a cash withdrawal from their wallet balance. The constructor builds a
 * view-model factory from the shared API client. onCreateView binds the views, gets the
 * CommissionHistoryViewModel and requests the wallet balance. onViewCreated then observes its
 * historyState and wires the radio buttons and withdrawal button to listener classes that receive
 * this fragment. Those listeners can reach the views through the public getters, which throw if
 * called before onCreateView has bound them. The currency label starts as SAR and is replaced
 * according to the account's currency code.
 */
package com.solsato.zalsavio.plus.features.cash.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.ZalsavioApiClient;
import app.chat.endpoints.EndpointChatPresenter;
import api.response.BaseFragment;
import app.cash.out.ui.CashOutCheckListener;
import app.cash.out.ui.CashOutStateObserver;
import app.cash.out.ui.CashOutSubmitListener;
import app.cash.out.ui.CashOutUncheckListener;
import app.pool.view.CommissionHistoryViewModel;
import app.pool.view.CommissionHistoryViewModelFactory;

import androidx.lifecycle.ViewModelProviders;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple [Fragment] subclass.
 *
 */
public final class CashOutFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Cleared in onDestroyView and loadData, so entries tied to a destroyed view are dropped.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Screen title returned by getTitle; it stays null until onCreateView runs, or if no Context
     * is attached at that point.
     */
    public String title2;

    /**
     * Built once per fragment instance. ViewModelProviders only uses it when no
     * CommissionHistoryViewModel exists yet for this fragment, so a recreated view reuses the
     * existing view model.
     */
    public final CommissionHistoryViewModelFactory provider;

    public CommissionHistoryViewModel commissionViewModel;

    public TextView currentCash;

    public EditText amountEditText;

    public Button withdrawalBtn;

    public RadioButton stcpayRadio;

    public RadioButton bankRadio;

    public Integer selectedIndex;

    /**
     * Kept when the account's currency code is null or is not one of the four codes handled in
     * onViewCreated.
     */
    public String currency = "SAR";

    public CashOutFragment() {
        // the shared API client has to be set up before this fragment is created
        ZalsavioApiClient apiClient;
        // ZalsavioApiClient.instance is read while holding ZalsavioApiClient.lock, and the constructor fails at
        // once if it is still null.
        synchronized (ZalsavioApiClient.lock) {
            apiClient = ZalsavioApiClient.instance;
            if (apiClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        // Wraps the client in an EndpointChatPresenter, which the factory passes to each view
        // model it creates.
        provider = new CommissionHistoryViewModelFactory(new EndpointChatPresenter(apiClient));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cash_out, container, false);
        currentCash = v.findViewById(R.id.currentCash);
        amountEditText = v.findViewById(R.id.amountEditText);
        withdrawalBtn = v.findViewById(R.id.withdrawalBtn);
        CheckBox checkMessage = v.findViewById(R.id.checkBoxMessage);
        RadioGroup radioGroup = v.findViewById(R.id.radiogroup_notify);

        stcpayRadio = v.findViewById(R.id.stcpay_radio);
        bankRadio = v.findViewById(R.id.bank_radio);

        // Must be assigned here, before onViewCreated, which observes historyState on this same
        // field.
        commissionViewModel = (CommissionHistoryViewModel) ViewModelProviders.of(this, provider).get(CommissionHistoryViewModel.class);
        // Issued every time the view is created, including on return from the back stack, with the
        // user id converted to a string.
        commissionViewModel.getWalletBalance(String.valueOf(getInstance().getUserId()));

        // Withdrawal starts with the disabled background and ignores taps until a payout option is
        // chosen (CashOutCheckListener / CashOutUncheckListener turn it on).
        getWithdrawalBtn().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rectangle_disabled));
        getWithdrawalBtn().setClickable(false);
        title2 = getContext() != null ? getContext().getString(R.string.cash_out) : null;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fails at once if view is null, before any listener is wired.
        Intrinsics.checkNotNullParameter(view, "view");

        // The observation is tied to the view's lifecycle, so it ends when the view is destroyed
        // and each recreated view registers exactly one new observer.
        commissionViewModel.historyState.observe(getViewLifecycleOwner(), new CashOutStateObserver(this));

        getStcpayRadio().setOnClickListener(new CashOutCheckListener(this));

        getBankRadio().setOnClickListener(new CashOutUncheckListener(this));

        getWithdrawalBtn().setOnClickListener(new CashOutSubmitListener(this));
        // setOnClickListener made the button clickable again; it waits for a payout option.
        getWithdrawalBtn().setClickable(false);
        String code = getInstance().getCurrencyCode();
        if (code != null) {
            // Only lowercase codes match. For example, "kwd" sets currency to the R.string.KWD
            // text, while "KWD" or "usd" fall through and leave currency unchanged.
            switch (code) {
                case "bhd":
                    String string = getString(R.string.bhd);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bhd)");
                    currency = string;
                    break;
                case "kwd":
                    String koz = getString(R.string.KWD);
                    Intrinsics.checkNotNullExpressionValue(koz, "getString(R.string.KWD)");
                    currency = koz;
                    break;
                case "omr":
                    String noz = getString(R.string.omr);
                    Intrinsics.checkNotNullExpressionValue(noz, "getString(R.string.omr)");
                    currency = noz;
                    break;
                case "sar":
                    String sarName = getString(R.string.sar);
                    Intrinsics.checkNotNullExpressionValue(sarName, "getString(R.string.sar)");
                    currency = sarName;
                    break;
            }
        }
    }

    /**
     * Only clears viewCache; the balance request is made in onCreateView, not here.
     */
    @Override
    public void loadData() {
        viewCache.clear();
    }

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public String getTitle() {
        return title2;
    }

    /**
     * Each getter returns the field bound in onCreateView or throws
     * UninitializedPropertyAccessException with the given name; the throw null after that call is
     * never reached.
     */
    public final EditText getAmountEditText() {
        EditText editText = amountEditText;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("amountEditText");
        throw null;
    }

    public final Button getWithdrawalBtn() {
        Button button = withdrawalBtn;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("withdrawalBtn");
        throw null;
    }


    public final RadioButton getStcpayRadio() {
        RadioButton radioButton = stcpayRadio;
        if (radioButton != null) {
            return radioButton;
        }
        // The exception names the layout id stcpay_radio rather than the field name stcpayRadio.
        Intrinsics.throwUninitializedPropertyAccessException("stcpay_radio");
        throw null;
    }


    public final RadioButton getBankRadio() {
        RadioButton radioButton = bankRadio;
        if (radioButton != null) {
            return radioButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bank_radio");
        throw null;
    }


}
