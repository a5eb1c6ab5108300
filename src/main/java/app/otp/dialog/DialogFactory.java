/*
 * Builds and shows the app's modal dialogs from layout resources. Each show method creates a
 * Dialog on the given Context and inflates a layout through AppUtils.inflateDialogView. It then
 * looks up views by id, fills in texts and icons, wires click, text-change and key listeners, and
 * calls show() last. The class holds no state of its own: everything a dialog needs after it is
 * built lives in the listener objects created here. In the OTP dialogs, each text watcher gets a
 * field and the next one, and each key listener gets a field and the previous one. The methods
 * that read the currency code need SharedPrefs to be initialized first.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.filter.list.PoolAdapter;
import app.util.AppUtils;
import app.settings.SharedPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFactory {
    /**
     * Single shared instance; with no fields to guard, callers can use it from any place that has
     * a Context.
     */
    public static final DialogFactory instance = new DialogFactory();

    /**
     * Shows an icon, a message, OK, resend and cancel buttons, and a six-field OTP row whose
     * visibility follows otpRequired. The action is not run here; it is only handed to the OK and
     * resend listeners. Kotlin null checks on the parameters throw before any work is done.
     */
    public final void showOtpCancelShipmentDialog(Context context, int iconResId, String setMessage, String okTEXT, String cancelText, boolean otpRequired, Function1<? super Dialog, Unit> action) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(setMessage, "setMessage");
        Intrinsics.checkNotNullParameter(okTEXT, "okTEXT");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(action, "action");
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        // Each currency branch re-reads SharedPrefs.instance and throws this RuntimeException when
        // it is null, so SharedPrefs must be initialized before this method is called.
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Codes are compared with equals against lower-case strings, so matching is
        // case-sensitive; for example "SAR" in upper case matches none of the four branches.
        if (Intrinsics.areEqual(sharedPrefs.getCurrencyCode(), "sar")) {
            string = context.getString(com.solsato.zalsavio.plus.R.string.sar);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.sar)");
        } else {
            SharedPrefs sharedPrefs2 = SharedPrefs.instance;
            if (sharedPrefs2 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (Intrinsics.areEqual(sharedPrefs2.getCurrencyCode(), "bhd")) {
                string = context.getString(com.solsato.zalsavio.plus.R.string.bhd);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.bhd)");
            } else {
                SharedPrefs sharedPrefs3 = SharedPrefs.instance;
                if (sharedPrefs3 == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                if (Intrinsics.areEqual(sharedPrefs3.getCurrencyCode(), "omr")) {
                    string = context.getString(com.solsato.zalsavio.plus.R.string.omr);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.omr)");
                } else {
                    SharedPrefs sharedPrefs4 = SharedPrefs.instance;
                    if (sharedPrefs4 == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    if (Intrinsics.areEqual(sharedPrefs4.getCurrencyCode(), "kwd")) {
                        string = context.getString(com.solsato.zalsavio.plus.R.string.KWD);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.KWD)");
                    }
                }
            }
        }
        // The Dialog is created only after the currency lookup, so a missing SharedPrefs instance
        // fails before anything is inflated.
        Dialog dialog = new Dialog(context);
        // The result is cast to TextView and used as the message body. Every later findViewById
        // assumes its id exists in this layout; otherwise the first call on that view throws
        // NullPointerException.
        TextView inflateDialogView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, com.solsato.zalsavio.plus.R.layout.dialog_otp_cancel_shipment_action, com.solsato.zalsavio.plus.R.id.message_body);
        ImageView imageView = (ImageView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.actionIcon);
        Button button = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ok_button);
        Button button2 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.resend_otp_button);
        Button button3 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cancel_button);
        TextView textView = (TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.resend_otp_text);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ll1);
        EditText otp1 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp1);
        EditText otp2 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp2);
        EditText otp3 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp3);
        EditText otp4 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp4);
        EditText otp5 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp5);
        EditText otp6 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp6);
        // GONE also frees the row's space in the layout.
        linearLayout.setVisibility(otpRequired ? View.VISIBLE : View.GONE);
        // Forward chain: the watcher on each of otp1 to otp5 is given that field and the next one,
        // and otp6 gets no watcher of its own.
        Intrinsics.checkNotNullExpressionValue(otp1, "otp1");
        otp1.addTextChangedListener(new FirstDigitWatcher(otp1, otp2));
        Intrinsics.checkNotNullExpressionValue(otp2, "otp2");
        otp2.addTextChangedListener(new SecondDigitWatcher(otp2, otp3));
        Intrinsics.checkNotNullExpressionValue(otp3, "otp3");
        otp3.addTextChangedListener(new ThirdDigitWatcher(otp3, otp4));
        Intrinsics.checkNotNullExpressionValue(otp4, "otp4");
        otp4.addTextChangedListener(new FourthDigitWatcher(otp4, otp5));
        Intrinsics.checkNotNullExpressionValue(otp5, "otp5");
        otp5.addTextChangedListener(new FifthDigitWatcher(otp5, otp6));
        // Backward chain: each of otp2 to otp6 gets a key listener holding itself and the previous
        // field, and otp1 gets none because no field comes before it.
        otp2.setOnKeyListener(new BackspaceResetListener(otp2, otp1));
        otp3.setOnKeyListener(new OtpBackspaceKeyListener(otp3, otp2));
        otp4.setOnKeyListener(new OtpClearKeyListener(otp4, otp3));
        otp5.setOnKeyListener(new BackspaceFocusListenerB(otp5, otp4));
        otp6.setOnKeyListener(new BackspaceTextListener(otp6, otp5));
        imageView.setImageResource(iconResId);
        inflateDialogView.setText(setMessage);
        button.setText(okTEXT);
        button3.setText(cancelText);
        // The OK listener is given the resend text view, the otpRequired flag, all six fields, the
        // dialog, the action and the Context, all captured now and read when the button is
        // clicked.
        button.setOnClickListener(new OtpConfirmClickListener(textView, otpRequired, otp1, otp2, otp3, otp4, otp5, otp6, dialog, action, context));
        // The resend button shares the same action and dialog as OK, so one callback is reached
        // from both buttons.
        button2.setOnClickListener(new ResendClickListener(textView, action, dialog));
        // The cancel listener receives only the dialog, not the action.
        button3.setOnClickListener(new DismissButtonClickListener(dialog));
        dialog.show();
    }

    /**
     * Two-button dialog titled with R.string.info. Only the OK listener receives the action; the
     * cancel listener gets just the dialog.
     */
    public final void showInfoDialog(Context context, String setMessage, Function1<? super Dialog, Unit> action) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(setMessage, "setMessage");
        Intrinsics.checkNotNullParameter(action, "action");
        String string = context.getString(com.solsato.zalsavio.plus.R.string.info);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
        Dialog dialog = new Dialog(context);
        TextView inflateDialogView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, com.solsato.zalsavio.plus.R.layout.dialog_two_actions, com.solsato.zalsavio.plus.R.id.message_body);
        ((TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.title)).setText(string);
        inflateDialogView.setText(setMessage);
        Button button = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ok_button);
        // ScrollingMovementMethod lets a long message scroll inside the message TextView instead
        // of being cut off at the view's height.
        inflateDialogView.setMovementMethod(new ScrollingMovementMethod());
        Button button2 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cancel_button);
        button.setOnClickListener(new ConfirmClickListener(dialog, action));
        button2.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Same structure as the shipment dialog, but with four digit fields, no resend button and no
     * currency lookup, so it does not depend on SharedPrefs being initialized.
     */
    public final void showPrmOtpDialog(Context context, int iconResId, String setMessage, String okTEXT, String cancelText, boolean otpRequired, Function1<? super Dialog, Unit> action) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(setMessage, "setMessage");
        Intrinsics.checkNotNullParameter(okTEXT, "okTEXT");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(action, "action");
        Dialog dialog = new Dialog(context);
        TextView inflateDialogView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, com.solsato.zalsavio.plus.R.layout.dialog_prm_otp, com.solsato.zalsavio.plus.R.id.message_body);
        ImageView imageView = (ImageView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.actionIcon);
        Button button = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ok_button);
        Button button2 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cancel_button);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ll1);
        EditText otp1 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp1);
        EditText otp2 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp2);
        EditText otp3 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp3);
        EditText otp4 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp4);
        linearLayout.setVisibility(otpRequired ? View.VISIBLE : View.GONE);
        Intrinsics.checkNotNullExpressionValue(otp1, "otp1");
        // Watchers sit on otp1 to otp3, each pointing at the next field; key listeners sit on otp2
        // to otp4, each pointing at the previous one.
        otp1.addTextChangedListener(new OtpFocusWatcherOne(otp1, otp2));
        Intrinsics.checkNotNullExpressionValue(otp2, "otp2");
        otp2.addTextChangedListener(new OtpFocusWatcherTwo(otp2, otp3));
        Intrinsics.checkNotNullExpressionValue(otp3, "otp3");
        otp3.addTextChangedListener(new OtpFocusWatcherThree(otp3, otp4));
        otp2.setOnKeyListener(new OtpBackspaceListener(otp2, otp1));
        otp3.setOnKeyListener(new OtpDeleteKeyListener(otp3, otp2));
        otp4.setOnKeyListener(new BackspaceRefocusListener(otp4, otp3));
        imageView.setImageResource(iconResId);
        inflateDialogView.setText(setMessage);
        button.setText(okTEXT);
        button2.setText(cancelText);
        // OtpConfirmClickListener2 checks the four fields only when otpRequired is true; otherwise
        // OK dismisses at once and runs the action. The same flag sets the row's visibility above,
        // so a hidden row is never checked.
        button.setOnClickListener(new OtpConfirmClickListener2(otpRequired, otp1, otp2, otp3, otp4, dialog, action, context));
        button2.setOnClickListener(new HideDialogClickListener(dialog));
        dialog.show();
    }

    /**
     * Builds the payment dialog: a total amount with currency label, the cash, pos, pod and
     * softpos panels chosen from the status flags, a six-field OTP row, and resend and chooser
     * buttons. The status parameters are nullable Integers. Only the exact value 1 turns an option
     * on, and only the exact value 0 counts as off when the other options are checked.
     */
    public final void showPaymentOptionsDialog(Context context, int iconResId, String setMessage, String okTEXT, String cancelText, boolean hidePaymentOptions, String totalAmount, Integer podStatus, Integer posStatus, Integer cashStatus, Integer bankStatus, Integer showProvider, boolean otpRequired, Function1<? super Dialog, Unit> action) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(setMessage, "setMessage");
        Intrinsics.checkNotNullParameter(okTEXT, "okTEXT");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(totalAmount, "totalAmount");
        Intrinsics.checkNotNullParameter(action, "action");
        // Currency label shown after the total amount, "SAR" when no code matches
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        if (Intrinsics.areEqual(sharedPrefs.getCurrencyCode(), "sar")) {
            string = context.getString(com.solsato.zalsavio.plus.R.string.sar);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.sar)");
        } else {
            SharedPrefs sharedPrefs2 = SharedPrefs.instance;
            if (sharedPrefs2 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (Intrinsics.areEqual(sharedPrefs2.getCurrencyCode(), "bhd")) {
                string = context.getString(com.solsato.zalsavio.plus.R.string.bhd);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.bhd)");
            } else {
                SharedPrefs sharedPrefs3 = SharedPrefs.instance;
                if (sharedPrefs3 == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                if (Intrinsics.areEqual(sharedPrefs3.getCurrencyCode(), "omr")) {
                    string = context.getString(com.solsato.zalsavio.plus.R.string.omr);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.omr)");
                } else {
                    SharedPrefs sharedPrefs4 = SharedPrefs.instance;
                    if (sharedPrefs4 == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    if (Intrinsics.areEqual(sharedPrefs4.getCurrencyCode(), "kwd")) {
                        string = context.getString(com.solsato.zalsavio.plus.R.string.KWD);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.KWD)");
                    } else {
                        string = "SAR";
                    }
                }
            }
        }
        // As in the shipment dialog, a null SharedPrefs instance has already thrown before this
        // Dialog is created.
        Dialog dialog = new Dialog(context);
        TextView inflateDialogView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, com.solsato.zalsavio.plus.R.layout.dialog_otp_action, com.solsato.zalsavio.plus.R.id.message_body);
        ImageView imageView = (ImageView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.actionIcon);
        Button button = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ok_button);
        Button button2 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cancel_button);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ll1);
        EditText editText = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp1);
        EditText editText2 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp2);
        EditText editText3 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp3);
        EditText editText4 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp4);
        EditText editText5 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp5);
        EditText editText6 = (EditText) dialog.findViewById(com.solsato.zalsavio.plus.R.id.otp6);
        linearLayout.setVisibility(otpRequired ? View.VISIBLE : View.GONE);
        TextView orderTotoalAmount = (TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.orderTotoalAmount);
        ConstraintLayout cashLayout = (ConstraintLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cashLayout);
        ConstraintLayout posLayout2 = (ConstraintLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.posLayout);
        TextView textView = (TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.textView12);
        Button button3 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cashBtn);
        Button button4 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.posBtn);
        View view = dialog.findViewById(com.solsato.zalsavio.plus.R.id.view15);
        View view2 = dialog.findViewById(com.solsato.zalsavio.plus.R.id.view16);
        Button button5 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.btn_choose_pos);
        ConstraintLayout podLayout = (ConstraintLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.podLayout);
        Button podBtn = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.podBtn);
        View view3 = dialog.findViewById(com.solsato.zalsavio.plus.R.id.view18);
        Button button6 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.btn_Resend_POD_SMS);
        TextView textView2 = (TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.textView19);
        TextView textView3 = (TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.countDownText);
        ConstraintLayout softposLayout = (ConstraintLayout) dialog.findViewById(com.solsato.zalsavio.plus.R.id.softposLayout);
        Button softposBtn = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.softposBtn);
        View view4 = dialog.findViewById(com.solsato.zalsavio.plus.R.id.view20);
        Button button7 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.btn_choose_softpos);
        // textView19 starts hidden. The OK, resend and softpos-choose listeners all receive a
        // reference to it.
        textView2.setVisibility(View.GONE);
        // For example, with totalAmount "120.50" the builder holds ": 120.50 " before it is passed
        // to AppUtils.setAmountText with the currency label and the amount TextView.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(": ");
        stringBuilder.append(totalAmount);
        stringBuilder.append(' ');
        AppUtils.setAmountText(stringBuilder, string, orderTotoalAmount);
        // hidePaymentOptions hides every panel, the header, all four dividers and the four option
        // buttons. The OTP row, amount, OK and cancel are not touched by this branch.
        if (hidePaymentOptions) {
            cashLayout.setVisibility(View.GONE);
            posLayout2.setVisibility(View.GONE);
            podLayout.setVisibility(View.GONE);
            softposLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            podBtn.setVisibility(View.GONE);
            softposBtn.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else {
            // Otherwise every panel, the header and the dividers start hidden. The four option
            // buttons stay visible, and each check below can reveal only its own panel and
            // divider.
            cashLayout.setVisibility(View.GONE);
            posLayout2.setVisibility(View.GONE);
            podLayout.setVisibility(View.GONE);
            softposLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            // A panel is shown only when its own status is 1 and every other status, bankStatus
            // included, is exactly 0. For example, cash=1 with pos, pod, bank and showProvider all
            // 0 shows cashLayout and view15. Cash=1 with pos=1 shows neither panel, and a null
            // anywhere counts as not 0.
            if (cashStatus != null && cashStatus == 1) {
                if (posStatus != null && posStatus == 0 && podStatus != null && podStatus == 0 && bankStatus != null && bankStatus == 0 && showProvider != null && showProvider == 0) {
                    view.setVisibility(View.VISIBLE);
                    cashLayout.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                // Any cash status other than 1, null included, leaves the button visible but
                // changes its text colour to a fixed value.
                button3.setTextColor(-7829368);
            }
            if (posStatus != null && posStatus == 1) {
                if (cashStatus != null && cashStatus == 0 && podStatus != null && podStatus == 0 && bankStatus != null && bankStatus == 0 && showProvider != null && showProvider == 0) {
                    view2.setVisibility(View.VISIBLE);
                    posLayout2.setVisibility(View.VISIBLE);
                } else {
                    view2.setVisibility(View.GONE);
                }
            } else {
                button4.setTextColor(-7829368);
            }
            if (podStatus != null && podStatus == 1) {
                if (posStatus != null && posStatus == 0 && cashStatus != null && cashStatus == 0 && bankStatus != null && bankStatus == 0 && showProvider != null && showProvider == 0) {
                    view3.setVisibility(View.VISIBLE);
                    podLayout.setVisibility(View.VISIBLE);
                } else {
                    view3.setVisibility(View.GONE);
                }
            } else {
                podBtn.setTextColor(-7829368);
            }
            // showProvider plays the status role for the softpos panel and its button.
            if (showProvider != null && showProvider == 1) {
                if (posStatus != null && posStatus == 0 && cashStatus != null && cashStatus == 0 && bankStatus != null && bankStatus == 0 && podStatus != null && podStatus == 0) {
                    view4.setVisibility(View.VISIBLE);
                    softposLayout.setVisibility(View.VISIBLE);
                } else {
                    view4.setVisibility(View.GONE);
                }
            } else {
                softposBtn.setTextColor(-7829368);
            }
            TextView textView4 = textView;
            // The header depends only on pod, cash, pos and showProvider, so it can be visible
            // even when no panel was revealed. For example, cash=1 with pos=1 shows the header but
            // no panel. bankStatus alone never shows it: bank=1 with the rest 0 leaves both panels
            // and header hidden.
            boolean anyPaymentOption = (podStatus != null && podStatus == 1) || (cashStatus != null && cashStatus == 1) || ((posStatus != null && posStatus == 1) || (showProvider != null && showProvider == 1));
            textView4.setVisibility(anyPaymentOption ? View.VISIBLE : View.GONE);
        }
        // The OTP fields are chained the same way as in the shipment dialog: forward watchers on
        // otp1 to otp5, and backward key listeners on otp2 to otp6.
        Intrinsics.checkNotNullExpressionValue(editText, "otp1");
        editText.addTextChangedListener(new SixthDigitWatcher(editText, editText2));
        Intrinsics.checkNotNullExpressionValue(editText2, "otp2");
        editText2.addTextChangedListener(new SeventhDigitWatcher(editText2, editText3));
        Intrinsics.checkNotNullExpressionValue(editText3, "otp3");
        editText3.addTextChangedListener(new FirstDigitWatcher(editText3, editText4));
        Intrinsics.checkNotNullExpressionValue(editText4, "otp4");
        editText4.addTextChangedListener(new SecondDigitWatcher(editText4, editText5));
        Intrinsics.checkNotNullExpressionValue(editText5, "otp5");
        editText5.addTextChangedListener(new ThirdDigitWatcher(editText5, editText6));
        // For otp2 this is OtpDeleteKeyListener2. On backspace release it clears otp1, and it also
        // moves focus to otp1 when otp2 is empty.
        editText2.setOnKeyListener(new OtpDeleteKeyListener2(editText2, editText));
        editText3.setOnKeyListener(new OtpDeleteKeyListener(editText3, editText2));
        editText4.setOnKeyListener(new BackspaceEditListener(editText4, editText3));
        editText5.setOnKeyListener(new BackspaceClearFocusListener(editText5, editText4));
        editText6.setOnKeyListener(new BackspaceFocusListener(editText6, editText5));
        imageView.setImageResource(iconResId);
        inflateDialogView.setText(setMessage);
        button.setText(okTEXT);
        button2.setText(cancelText);
        button.setOnClickListener(new OkConfirmClickListener(textView2, otpRequired, editText, editText2, editText3, editText4, editText5, editText6, dialog, action, context));
        // Each option button's listener gets its own status plus every panel and divider. The
        // softpos listener takes them in a different order (view15, cash, pos, view16, ...), so
        // the arguments must match each class's constructor.
        podBtn.setOnClickListener(new ShowFirstPanelListener(podStatus, view, view2, cashLayout, posLayout2, podLayout, view3, softposLayout, view4));
        button3.setOnClickListener(new ShowThirdPanelListener(cashStatus, view, view2, cashLayout, posLayout2, podLayout, view3, softposLayout, view4));
        button4.setOnClickListener(new LayoutSwitchClickListener(posStatus, view, view2, cashLayout, posLayout2, podLayout, view3, softposLayout, view4));
        softposBtn.setOnClickListener(new ShowSecondPanelListener(showProvider, view, cashLayout, posLayout2, view2, podLayout, view3, softposLayout, view4));
        // The resend listener also gets its own button and countDownText, besides the shared
        // action, dialog and textView19.
        button6.setOnClickListener(new ResendCodeClickListener(button6, context, textView2, action, dialog, textView3));
        button7.setOnClickListener(new PosSelectClickListener(textView2, action, dialog));
        // The adapter is read once, when the dialog is built, and captured by the choose-POS
        // listener. On a device without Bluetooth, getDefaultAdapter returns null, and that null
        // is what the listener holds.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        button5.setOnClickListener(new BluetoothCheckClickListener(defaultAdapter, context));
        // Cancel receives only the dialog and never the action.
        button2.setOnClickListener(new CancelDialogClickListener(dialog));
        dialog.show();
    }

    /**
     * Dialog titled with R.string.Hold that lists entries from a PoolAdapter built on the same
     * Context. OK receives the action; the cancel listener gets only the dialog.
     */
    public final void showHoldDialog(Context context, String setMessage, Function1<? super Dialog, Unit> action) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(setMessage, "setMessage");
        Intrinsics.checkNotNullParameter(action, "action");
        String string = context.getString(com.solsato.zalsavio.plus.R.string.Hold);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.Hold)");
        Dialog dialog = new Dialog(context);
        // Reuses the cancel-reasons layout, whose cancel button id is cancel_button2 rather than
        // the cancel_button used by the other dialogs.
        TextView inflateDialogView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, com.solsato.zalsavio.plus.R.layout.dialog_cancel_reasones, com.solsato.zalsavio.plus.R.id.message_body);
        TextView textView = (TextView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.title);
        ListView listView = (ListView) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cancelOptionsList);
        PoolAdapter poolAdapter = new PoolAdapter(context);
        listView.setAdapter(poolAdapter);
        textView.setText(string);
        inflateDialogView.setText(setMessage);
        Button button = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.ok_button);
        Button button2 = (Button) dialog.findViewById(com.solsato.zalsavio.plus.R.id.cancel_button2);
        button.setOnClickListener(new DialogOkClickListener(dialog, action));
        button2.setOnClickListener(new DismissButtonClickListener2(dialog));
        dialog.show();
    }
}
