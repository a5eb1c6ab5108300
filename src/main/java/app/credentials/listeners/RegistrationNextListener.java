/*
 * Validates the registration form when its button is pressed, then picks a terms entry and
 * requests an OTP for the mobile number. Four checks run in a fixed order: English name, national
 * id, mobile and email. The first check that fails shows a message dialog and ends the click. If
 * all of them pass, the email domain and the activity's countryNames decide which tcType to look
 * for in the activity's tcEntries list, falling back to Freelancer and then to a built-in Default
 * entry. The chosen entry becomes the activity's formData before the OTP request goes to the
 * register use case.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.internal.LinkedTreeMap;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Click listener that validates the registration form and requests an OTP
 * for the entered mobile number.
 */
public final class RegistrationNextListener implements View.OnClickListener {
    /**
     * This is the registration screen whose views are read here and whose tcEntries, formData,
     * tcType, loadingFlag and pending fields this listener reads or writes.
     */
    public final RegistrationActivity activity;

    public RegistrationNextListener(RegistrationActivity activity) {
        // Hold the reference to the registration activity
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Retrieve mobile number and drop a leading zero
        String mobileNumber = String.valueOf(
                ((TextInputEditText) activity._$_findCachedViewById(R.id.user_mobile_edittext)).getText());
        // Only one leading zero is removed, so "0512345678" becomes "512345678" and passes the
        // mobile check below. "00512345678" still starts with a zero afterwards and fails it.
        if (StringsKt.startsWith(mobileNumber, "0", false)) {
            mobileNumber = mobileNumber.substring(Math.min(1, mobileNumber.length()));
        }
        // This copy feeds the mobile check, the tcType field and the OTP request, so all three see
        // the stripped number.
        String finalMobileNumber = mobileNumber;

        // Get other user input fields
        String nameEn = String.valueOf(
                ((TextInputEditText) activity._$_findCachedViewById(R.id.user_neme_en_edittext)).getText());
        String emailInput = String.valueOf(
                ((TextInputEditText) activity._$_findCachedViewById(R.id.user_email_edittext)).getText());
        String nationalId = String.valueOf(
                ((TextInputEditText) activity._$_findCachedViewById(R.id.national_edittext)).getText());

        // These are shared by every failing check below, and each branch fills them before
        // building the same message dialog.
        String errorMessage;
        String title;
        CancelDialogFunction cancelListener;

        // Validate English name
        if (Intrinsics.areEqual(nameEn, "")) {
            // An empty English name is rejected first. A name made only of spaces is not empty and
            // passes.
            errorMessage = activity.getString(R.string.validation_Neme_en);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.validation_Neme_en)");
            title = activity.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            cancelListener = CancelDialogFunction.INSTANCE;
            // This builds a dialog with the info title, the check's message and an OK button wired
            // to DialogActionListener with CancelDialogFunction. The same block repeats in every
            // failing branch.
            Dialog dialog = new Dialog(activity);
            TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(errorMessage);
            ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelListener));
            dialog.show();
            // Returning here skips the remaining checks, so at most one dialog appears per click
            // and no OTP is requested.
            return;
        }

        int id = R.string.validation_national_id;
        // Validate national ID length
        if (nationalId.length() != 10) {
            // The national id must be exactly 10 characters long. Its content is not checked, so
            // any 10 characters pass.
            errorMessage = activity.getString(id);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.validation_national_id)");
            title = activity.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            cancelListener = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(activity);
            TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(errorMessage);
            ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelListener));
            dialog.show();
            return;
        }

        // Validate mobile number format
        if (!StringsKt.startsWith(finalMobileNumber, "5", false) || finalMobileNumber.length() < 9) {
            // The stripped mobile must start with 5 and have at least 9 characters. "512345678"
            // passes, while "51234567" (8 characters) and "612345678" fail. There is no upper
            // length limit.
            errorMessage = activity.getString(R.string.validation_Mobile);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.validation_Mobile)");
            title = activity.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            cancelListener = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(activity);
            TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(errorMessage);
            ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelListener));
            dialog.show();
            return;
        }

        // Validate email
        if (!Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
            // Android's EMAIL_ADDRESS pattern must match the whole input and requires an "@",
            // which the domain split below depends on.
            int emailId = R.string.validation_Email;
            errorMessage = activity.getString(emailId);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.validation_Email)");
            title = activity.getString(R.string.info);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
            cancelListener = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(activity);
            TextView messageView = (TextView) AppUtils.setupDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(errorMessage);
            ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelListener));
            dialog.show();
            return;
        }

        // Flag set once all fields are valid
        activity.loadingFlag = true;

        // Determine TC entry based on the email domain
        List<String> domainParts = StringsKt.split(StringsKt.trim(emailInput).toString(), new String[]{"@"}, false, 0);
        boolean knownDomain = activity.countryNames.contains(domainParts.get(1));
        // This stays null unless a scan reaches the assignment at the end of the search block.
        Object selectedTc = null;
        // Each path through this block either breaks out early, leaving selectedTc null, or falls
        // through with match holding the first entry whose tcType equals the type being sought.
        search:
        {
            Object match;
            // Domain-specific types are sought only when the domain is in countryNames and
            // tcEntries exists, and pending is set only on this path.
            if (knownDomain && activity.tcEntries != null) {
                activity.pending = true;
                // The domain is lowercased here, so the substring test is case-insensitive while
                // the countryNames lookup above is not.
                String domain = ((String) domainParts.get(1)).toLowerCase();
                // Domains containing this text prefer a Channels entry, and all other known
                // domains prefer STCGroup.
                if (StringsKt.contains(domain, "partner.example", false)) {
                    // The first scan only tests whether a Channels entry exists, ending with
                    // channelsTc on the first match or null after the last element.
                    Iterator<LinkedTreeMap<String, String>> typeScan = activity.tcEntries.iterator();
                    Object channelsTc;
                    do {
                        if (!typeScan.hasNext()) {
                            channelsTc = null;
                            break;
                        }
                        channelsTc = typeScan.next();
                    } while (!Intrinsics.areEqual(((LinkedTreeMap) channelsTc).get("tcType"), "Channels"));
                    Iterator<LinkedTreeMap<String, String>> matchScan = activity.tcEntries.iterator();
                    // When a Channels entry was found, the rescan stops on that same first entry,
                    // so its early exit is not reached.
                    if (channelsTc != null) {
                        do {
                            if (!matchScan.hasNext()) {
                                break search;
                            }
                            match = matchScan.next();
                        } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Channels"));
                    } else {
                        // Without a Channels entry, the first Freelancer entry is used, which is
                        // the same fallback the other paths use.
                        Object freelancerTc;
                        do {
                            if (!matchScan.hasNext()) {
                                freelancerTc = null;
                                break;
                            }
                            freelancerTc = matchScan.next();
                        } while (!Intrinsics.areEqual(((LinkedTreeMap) freelancerTc).get("tcType"), "Freelancer"));
                        if (freelancerTc != null) {
                            Iterator<LinkedTreeMap<String, String>> fallbackScan = activity.tcEntries.iterator();
                            do {
                                if (!fallbackScan.hasNext()) {
                                    break search;
                                }
                                match = fallbackScan.next();
                            } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Freelancer"));
                        } else {
                            // When neither type is present, a Default entry with empty english and
                            // arabic texts is built and replaces the whole tcEntries list, so
                            // afterwards the activity holds only this entry.
                            LinkedTreeMap<String, String> defaultTc = new LinkedTreeMap<>();
                            defaultTc.put("english", "");
                            defaultTc.put("arabic", "");
                            defaultTc.put("tcType", "Default");

                            // Replace the entries with the default terms
                            Iterator defaultScan = (activity.tcEntries = new ArrayList<>(Collections.singletonList(defaultTc))).iterator();
                            // Scanning the one-entry list finds Default on its first step.
                            do {
                                if (!defaultScan.hasNext()) {
                                    break search;
                                }
                                match = defaultScan.next();
                            } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Default"));
                        }
                    }
                } else {
                    // This is the same lookup as the Channels path, but it seeks STCGroup first.
                    Iterator<LinkedTreeMap<String, String>> typeScan = activity.tcEntries.iterator();
                    Object groupTc;
                    do {
                        if (!typeScan.hasNext()) {
                            groupTc = null;
                            break;
                        }
                        groupTc = typeScan.next();
                    } while (!Intrinsics.areEqual(((LinkedTreeMap) groupTc).get("tcType"), "STCGroup"));
                    Iterator<LinkedTreeMap<String, String>> matchScan = activity.tcEntries.iterator();
                    // When an STCGroup entry was found, the rescan returns that same first entry.
                    if (groupTc != null) {
                        do {
                            if (!matchScan.hasNext()) {
                                break search;
                            }
                            match = matchScan.next();
                        } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "STCGroup"));
                    } else {
                        // The fallback chain matches the one above: Freelancer first, then a
                        // generated Default list.
                        Object freelancerTc;
                        do {
                            if (!matchScan.hasNext()) {
                                freelancerTc = null;
                                break;
                            }
                            freelancerTc = matchScan.next();
                        } while (!Intrinsics.areEqual(((LinkedTreeMap) freelancerTc).get("tcType"), "Freelancer"));
                        if (freelancerTc != null) {
                            Iterator<LinkedTreeMap<String, String>> fallbackScan = activity.tcEntries.iterator();
                            do {
                                if (!fallbackScan.hasNext()) {
                                    break search;
                                }
                                match = fallbackScan.next();
                            } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Freelancer"));
                        } else {
                            LinkedTreeMap<String, String> defaultTc = new LinkedTreeMap<>();
                            defaultTc.put("english", "");
                            defaultTc.put("arabic", "");
                            defaultTc.put("tcType", "Default");

                            // Replace the entries with the default terms
                            Iterator defaultScan = (activity.tcEntries = new ArrayList<>(Collections.singletonList(defaultTc))).iterator();
                            do {
                                if (!defaultScan.hasNext()) {
                                    break search;
                                }
                                match = defaultScan.next();
                            } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Default"));
                        }
                    }
                }
            } else {
                // Otherwise only a Freelancer entry is sought, with the Default list as the last
                // resort.
                Iterator<LinkedTreeMap<String, String>> typeScan = activity.tcEntries.iterator();
                Object freelancerTc;
                do {
                    if (!typeScan.hasNext()) {
                        freelancerTc = null;
                        break;
                    }
                    freelancerTc = typeScan.next();
                } while (!Intrinsics.areEqual(((LinkedTreeMap) freelancerTc).get("tcType"), "Freelancer"));
                // When a Freelancer entry was found, the rescan stops on that same first entry.
                if (freelancerTc != null) {
                    Iterator<LinkedTreeMap<String, String>> matchScan = activity.tcEntries.iterator();
                    do {
                        if (!matchScan.hasNext()) {
                            break search;
                        }
                        match = matchScan.next();
                    } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Freelancer"));
                } else {
                    // This performs the same Default replacement as in the branches above.
                    LinkedTreeMap<String, String> defaultTc = new LinkedTreeMap<>();
                    defaultTc.put("english", "");
                    defaultTc.put("arabic", "");
                    defaultTc.put("tcType", "Default");

                    // Replace the entries with the default terms
                    Iterator defaultScan = (activity.tcEntries = new ArrayList<>(Collections.singletonList(defaultTc))).iterator();
                    do {
                        if (!defaultScan.hasNext()) {
                            break search;
                        }
                        match = defaultScan.next();
                    } while (!Intrinsics.areEqual(((LinkedTreeMap) match).get("tcType"), "Default"));
                }
            }
            // This is reached only when a scan stopped on an entry of the wanted type.
            selectedTc = match;
        }

        // This throws NullPointerException if a break left selectedTc null, so nothing below runs
        // without a chosen entry.
        Intrinsics.checkNotNull(selectedTc);
        // formData is the chosen map itself, not a copy, so it is the same object that sits inside
        // tcEntries.
        activity.formData = (LinkedTreeMap) selectedTc;

        // Store mobile number and request OTP
        activity.tcType = finalMobileNumber;
        // The OTP request uses the stripped number. Any result the use case posts arrives through
        // RegisterViewModel's registerState, which is the use case's own holder, rather than as a
        // return value here.
        activity.getRegisterVM().registerCase.requestOtp(finalMobileNumber);
    }
}
