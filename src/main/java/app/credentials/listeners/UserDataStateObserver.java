/*
 * Reacts to onboarding results on the user-data screen and handles two response kinds: saving
 * agent basic info and loading the bank list. A successful save hides the loading panel and shows
 * a one-button info dialog whose OK runs NormalMessageActionFunction. A successful bank load fills
 * activity.bankList and the bank spinner. A failure of either kind hides the loading panel and
 * shows a message dialog with the server's error text; that dialog's OK wiring and show() are
 * shared at the end of onChanged. Loading results and other response types are ignored, and Error
 * results go to CollectionUtils.showError.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.internal.LinkedTreeMap;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import api.response.OnboardingResponse;
import api.response.Result;

import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;
import app.otp.dialog.DialogActionListener;
import app.settings.LocaleHelper;
import app.shipment.model.BankInfo;
import app.batch.order.viewmodel.CollectionUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataStateObserver implements Observer {
    public final UserDataActivity activity;

    public UserDataStateObserver(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Result state = (Result) value;
        if (!(state instanceof Result.Loading)) {
            if (state instanceof Result.Success) {
                OnboardingResponse response = (OnboardingResponse) ((Result.Success) state).value;
                // Counts parsed banks only to feed the overflow guard below; nothing else reads
                // it.
                int index = 0;
                // dialog, okButton and okListener are declared outside the branches so both
                // failure paths can reach the shared wiring and show() at the end.
                Dialog dialog;
                Button okButton;
                ConfirmClickListener2 okListener;
                if (response instanceof OnboardingResponse.UpdateAgentBasicInfo) {
                    OnboardingResponse.UpdateAgentBasicInfo agentInfo = (OnboardingResponse.UpdateAgentBasicInfo) response;
                    if (AppUtils.isSuccessful(agentInfo.data)) {
                        ((RelativeLayout) this.activity._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.GONE);
                        // The success path uses its own one-action layout and listener, separate
                        // from the shared failure dialog.
                        String message = this.activity.getString(R.string.create_agent_successfully);
                        NormalMessageActionFunction action = new NormalMessageActionFunction(this.activity);
                        String title = this.activity.getString(R.string.info);
                        Dialog successDialog = new Dialog(this.activity);
                        TextView messageView = (TextView) AppUtils.setupDialog(successDialog.getWindow(), 0, successDialog, 1,
                                R.layout.dialog_one_action, R.id.message_body);
                        ((TextView) successDialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        ((Button) successDialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(successDialog, action));
                        successDialog.show();
                        // Returning here skips the shared tail, so the success dialog is not wired
                        // a second time.
                        return;
                    }
                    ((RelativeLayout) this.activity._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.GONE);
                    // String.valueOf turns a null error message into the text "null" instead of
                    // failing.
                    String message = String.valueOf(agentInfo.data.getErrorMsg());
                    String title = this.activity.getString(R.string.info);
                    // Both failure paths pass the CancelDialogFunction singleton with the dialog
                    // into ConfirmClickListener2.
                    CancelDialogFunction cancelAction = CancelDialogFunction.INSTANCE;
                    dialog = new Dialog(this.activity);
                    TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okListener = new ConfirmClickListener2(dialog, cancelAction);
                } else {
                    // Any other response type returns before the loading panel is touched.
                    if (!(response instanceof OnboardingResponse.GetBanksResponse)) {
                        return;
                    }
                    OnboardingResponse.GetBanksResponse banksResponse = (OnboardingResponse.GetBanksResponse) response;
                    if (AppUtils.isSuccessful(banksResponse.data)) {
                        // Each element is cast to Gson's LinkedTreeMap, the untyped map Gson
                        // produces for JSON objects; an element of another type fails the cast.
                        Iterator iterator = AppUtils.dataIterator(banksResponse.data);
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            int nextIndex = index + 1;
                            // Only becomes negative after int overflow, i.e. past
                            // Integer.MAX_VALUE elements.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            LinkedTreeMap bankMap = (LinkedTreeMap) element;
                            BankInfo bankInfo = new BankInfo();
                            // A missing key gives null, which String.valueOf stores as the text
                            // "null", e.g. a map without "bank_name_ar" gets nameAr "null".
                            bankInfo.setBankId(String.valueOf(bankMap.get("bank_id")));
                            bankInfo.setNameEn(String.valueOf(bankMap.get("bank_name_en")));
                            bankInfo.setNameAr(String.valueOf(bankMap.get("bank_name_ar")));
                            // Banks are appended in server order. The spinner names are built from
                            // the whole bankList, so spinner position n always maps to bankList
                            // entry n.
                            this.activity.bankList.add(bankInfo);
                            index = nextIndex;
                        }

                        // Bank names in the user's language
                        ArrayList bankNames;
                        // Only the language code "ar" picks Arabic names; any other value, null
                        // included, picks English names.
                        if (Intrinsics.areEqual(LocaleHelper.prefs.getLanguage(), "ar")) {
                            Iterable banks = this.activity.bankList;
                            // Capacity is the list size when bankList is a Collection, otherwise
                            // 10.
                            bankNames = new ArrayList<>(banks instanceof Collection ? ((Collection) banks).size() : 10);
                            for (BankInfo bank : (Iterable<BankInfo>) banks) {
                                bankNames.add(bank.getNameAr());
                            }
                        } else {
                            Iterable banks = this.activity.bankList;
                            bankNames = new ArrayList<>(banks instanceof Collection ? ((Collection) banks).size() : 10);
                            for (BankInfo bank : (Iterable<BankInfo>) banks) {
                                bankNames.add(bank.getNameEn());
                            }
                        }

                        // Items use the platform's simple spinner layout, and the dropdown uses
                        // its one-line list layout.
                        ArrayAdapter adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, bankNames);
                        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        ((Spinner) this.activity._$_findCachedViewById(R.id.spinnerUserBank)).setAdapter(adapter);
                        // This path returns without changing loadingPanel's visibility and without
                        // reaching the shared dialog tail.
                        return;
                    }
                    ((RelativeLayout) this.activity._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.GONE);
                    // Same failure handling as the agent-info branch, but the text comes from the
                    // banks response's error message.
                    String message = String.valueOf(banksResponse.data.getErrorMsg());
                    String title = this.activity.getString(R.string.info);
                    CancelDialogFunction cancelAction = CancelDialogFunction.INSTANCE;
                    dialog = new Dialog(this.activity);
                    TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okListener = new ConfirmClickListener2(dialog, cancelAction);
                }
                // Shared tail for both failure branches: wires OK to the listener built above,
                // then shows the dialog.
                okButton.setOnClickListener(okListener);
                dialog.show();
            } else if (state instanceof Result.Error) {
                // The exception from an Error result goes straight to the shared error display.
                CollectionUtils.showError(this.activity, ((Result.Error) state).exception);
            }
        }

    }

}
