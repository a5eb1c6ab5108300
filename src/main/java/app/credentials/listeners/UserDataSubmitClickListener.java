/*
 * Validates the user-data form and, if it passes, sends the registration details through the
 * register use case. Checks run in order: an empty date-of-birth field or a bad IBAN shows an info
 * dialog and stops. Next, the session user id is stored and the selected bank is looked up in the
 * activity's bankList; an unmatched bank stops silently. The final values are read back from the
 * shared formState, so a missing gender or date of birth there throws.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import app.credentials.cases.RegisterViewModel;
import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.BankInfo;
import app.shipment.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class UserDataSubmitClickListener implements View.OnClickListener {

    public final UserDataActivity activity;

    public UserDataSubmitClickListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserDataActivity userDataActivity = this.activity;
        // Only the text field is checked for emptiness; the date actually sent is read later from
        // formState.
        if (Intrinsics.areEqual(String.valueOf(((TextInputEditText) userDataActivity._$_findCachedViewById(R.id.user_dob_edittext)).getText()), "")) {
            String msg = userDataActivity.getString(R.string.validation_dob);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.validation_dob)");
            String title = userDataActivity.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            // The OK button gets a DialogActionListener with CancelDialogFunction, and returning
            // right after show() stops the submit.
            CancelDialogFunction okAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(userDataActivity);
            TextView messageView = (TextView) AppUtils.setUpDialogView(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(msg);
            Button button = (Button) dialog.findViewById(R.id.ok_button);
            button.setOnClickListener(new DialogActionListener(dialog, okAction));
            dialog.show();
            return;
        }
        // Upper-casing lets a lowercase prefix pass: "sa03..." becomes "SA03...".
        String upperCase = String.valueOf(((TextInputEditText) userDataActivity._$_findCachedViewById(R.id.user_IBAN_edittext)).getText()).toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        // The IBAN passes only if it starts with SA and has at least 24 characters. For example,
        // "SA12" fails on length, and a 24-character "XY..." fails on prefix.
        if (!kotlin.text.StringsKt.startsWith(upperCase, "SA", false) || String.valueOf(((TextInputEditText) userDataActivity._$_findCachedViewById(R.id.user_IBAN_edittext)).getText()).length() < 24) {
            String msg2 = userDataActivity.getString(R.string.validation_iban);
            Intrinsics.checkNotNullExpressionValue(msg2, "getString(R.string.validation_iban)");
            String title = userDataActivity.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            CancelDialogFunction okAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(userDataActivity);
            TextView messageView = (TextView) AppUtils.setUpDialogView(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(msg2);
            Button button = (Button) dialog.findViewById(R.id.ok_button);
            button.setOnClickListener(new DialogActionListener(dialog, okAction));
            dialog.show();
            return;
        }

        // The user id comes from the session, not from the form, and is written into formState
        // before the bank lookup.
        userDataActivity.formState.setUserId(userDataActivity.getSession().getUserId());
        UserProfile formState = userDataActivity.formState;
        Iterable banks = userDataActivity.bankList;
        Iterator iterator = banks.iterator();
        Object element;
        // first bank whose Arabic or English name matches the spinner selection
        while (true) {
            if (!iterator.hasNext()) {
                // Running out of banks leaves element null, which the check below turns into an
                // early return.
                element = null;
                break;
            }

            element = iterator.next();
            BankInfo bank = (BankInfo) element;
            String ar = bank.getNameAr();
            boolean bool = AppUtils.matchesSpinner((Spinner) userDataActivity._$_findCachedViewById(R.id.spinnerUserBank), ar);
            if (!bool) {
                // The English name is tried only when the Arabic one does not match, so a bank
                // matching either form ends the loop.
                ar = bank.getNameEn();
                bool = AppUtils.matchesSpinner((Spinner) userDataActivity._$_findCachedViewById(R.id.spinnerUserBank), ar);
            }

            if (bool) {
                break;
            }

        }

        BankInfo bankInfo = (BankInfo) element;
        // With no matching bank or no bank id, the submit stops here and nothing is sent.
        if (bankInfo == null || bankInfo.getBankId() == null) {
            return;
        }
        formState.setBankId(bankInfo != null ? bankInfo.getBankId() : null);
        // The IBAN is stored as typed, not upper-cased, so a lowercase prefix that passed the
        // check is sent in lowercase.
        formState.setIbanNum(String.valueOf(((TextInputEditText) userDataActivity._$_findCachedViewById(R.id.user_IBAN_edittext)).getText()));
        RegisterViewModel registerViewModel = userDataActivity.getRegisterVM();
        // String.valueOf turns a null user id into "null" instead of failing.
        String userId = String.valueOf(formState.getUserId());
        Integer gender = formState.getGender();
        // checkNotNull throws NullPointerException if gender was never set, for example when no
        // gender radio was checked.
        Intrinsics.checkNotNull(gender);
        int genderValue = gender.intValue();
        String dateOfBirth = formState.getDateOfBirth();
        // dateOfBirth must already be in formState; the non-empty field check earlier in this
        // method does not put it there.
        Intrinsics.checkNotNull(dateOfBirth);
        String ibanNum = formState.getIbanNum();
        Intrinsics.checkNotNull(ibanNum);
        String bankId = formState.getBankId();
        Intrinsics.checkNotNull(bankId);
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dob");
        Intrinsics.checkNotNullParameter(ibanNum, "iban");
        Intrinsics.checkNotNullParameter(bankId, "bankId");
        // Gender is sent as an int and the rest as strings; the result of the call is not handled
        // here.
        registerViewModel.registerCase.registerUser(userId, genderValue, dateOfBirth, ibanNum, bankId);


    }


}
