/*
 * Reacts to each request state the activity observes and routes finished shipment responses to the
 * screens that use them. Loading and finished states switch the activity's clickable flag, and an
 * error is passed to a shared error display. A success is dispatched on its concrete
 * ShipmentResponse subtype; most branches test AppUtils.isSuccess on the payload and show an
 * information dialog with the server's error text when it fails. Successful branches write static
 * state read by MyPoolFragment, PoolAdapter and ViewOrderDetailsFragment, the activity's list
 * adapter, its saved preferences or its navigation stack. The observer holds no state except the
 * activity reference, so every effect lands in the activity or in shared static fields.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationView;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.Result;
import api.response.ShipmentResponse;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.settings.SharedPrefs;
import app.batch.order.viewmodel.CollectionUtils;
import app.filter.list.PoolAdapter;
import app.shipment.model.CancelListData;
import app.shipment.model.LinkValue;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.Shipment;
import app.util.AppUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered for plain Object values, and onChanged casts each value to Result, so posting any
 * other type throws ClassCastException before any branch runs.
 */
public final class PoolStateObserver implements Observer<Object> {

    /**
     * The activity whose views, list adapter, session preferences and navigation controller the
     * branches read and change; it is set once in the constructor and never replaced.
     */
    public final MainActivity activity;

    public PoolStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Chooses among Loading, Success and Error; a null value passes the cast and matches none of
     * the three, so it does nothing.
     */
    @Override
    public final void onChanged(Object o) {
        MainActivity this$0 = this.activity;
        Result states = (Result) o;
        String str = MainActivity.cashLinkText;

        // While a request is in flight the activity's clickable flag is set to true, and both
        // finished states set it back to false; a request that never posts Success or Error leaves
        // it true.
        if (states instanceof Result.Loading) {
            this$0.setClickable(true);

        }
        else if (states instanceof Result.Success) {
            this$0.setClickable(false);

            Result.Success success = (Result.Success) states;
            // The Success value is cast to ShipmentResponse, so any other payload throws
            // ClassCastException. handleResult runs for every response before the type checks.
            // Types with no branch below get nothing more.
            ShipmentResponse response = (ShipmentResponse) success.value;

            // Handle response
            MainActivity.bottomSheetHelper.handleResult(response);

            // A shipment lookup by id publishes its result to the order details screen through a
            // static setter, so that screen reads whatever was set last.
            if (response instanceof ShipmentResponse.ShipmentByIdResponse) {

                ShipmentResponse.ShipmentByIdResponse data = (ShipmentResponse.ShipmentByIdResponse) response;

                if (AppUtils.isSuccess(data.data)) {
                    List<Shipment> data1 = data.data.getResponse();

                    if (data1 != null) {
                        // Each shipment is passed to setCurrentOrder in turn, so only the last
                        // entry stays set; for example a list of A then B leaves B as the current
                        // order. A null or empty list leaves the previous current order in place.
                        for (Object item : data1) {
                            Shipment res_each = (Shipment) item;

                            ViewOrderDetailsFragment.Companion.setCurrentOrder(res_each);
                        }
                    }
                }
                else {
                    // The failure text comes from AppUtils.getErrorMessage applied to the payload,
                    // and the title is always the info string, as in every failure branch below.
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    // A new Dialog is built each time: createMessageView gets its window and the
                    // message layout and returns the body view, which is cast to TextView for the
                    // text. The OK button runs DialogActionListener with this dialog and the
                    // shared CancelDialogFunction. Every later dialog in this method is built with
                    // the same steps.
                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.ValidateOtpResponse) {
                ShipmentResponse.ValidateOtpResponse data = (ShipmentResponse.ValidateOtpResponse) response;

                // A validated OTP only dismisses the loading dialog that MyPoolFragment keeps in a
                // static field; if that field is null nothing happens, and no message is shown on
                // success.
                if (AppUtils.isSuccess(data.data)) {
                    Dialog dialog = MyPoolFragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                else {
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.ConfirmDeliveryResponse) {
                ShipmentResponse.ConfirmDeliveryResponse data = (ShipmentResponse.ConfirmDeliveryResponse) response;

                if (AppUtils.isSuccess(data.data)) {
                    // Confirmed delivery clears the list adapter's orders and sets the pool flag before
                    // the confirmation dialog is shown.
                    this$0.authHolder.getList().clear();
                    MyPoolFragment.flag = true;

                    // The confirmation text is the fixed order_confirmed string fetched through
                    // AppUtils.getLocalizedString, not a message from the server.
                    String msg = AppUtils.getLocalizedString(this$0,R.string.order_confirmed,"getString(R.string.order_confirmed)", this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
                else {
                    // A failed confirmation leaves the adapter's list and the pool flag as they
                    // were and only shows the error dialog.
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.CancelListResponse) {
                ShipmentResponse.CancelListResponse data = (ShipmentResponse.CancelListResponse) response;

                // Both pending lists are emptied before refilling, so after a success they hold
                // only this response's items, and entry i of getPendingIds (the display name) and
                // entry i of getPendingIds2 (the id text) come from the same item. A failed
                // response leaves the previous lists untouched.
                if (AppUtils.isSuccess(data.data)) {
                    MyPoolFragment.Companion.getPendingIds().clear();
                    MyPoolFragment.Companion.getPendingIds2().clear();
                    List<CancelListData> data1 = data.data.getResponse();

                    if (data1 != null) {
                        for (Object item : data1) {
                            CancelListData res_each = (CancelListData) item;
                            // The language is checked per item: exactly "en" picks nameEn, and any
                            // other value, null included, picks nameAr.
                            if (Objects.equals(this$0.sessionManager.getLanguage(), "en")) {
                                ArrayList<String> pendingIds = MyPoolFragment.Companion.getPendingIds();
                                String nameEn = res_each.getNameEn();
                                // A null name throws NullPointerException here, which ends the
                                // loop with only the entries already added kept.
                                Objects.requireNonNull(nameEn);
                                pendingIds.add(nameEn);
                            }
                            else {
                                ArrayList<String> pendingIds = MyPoolFragment.Companion.getPendingIds();
                                String nameAr = res_each.getNameAr();
                                // Same rule for the Arabic name: a null value throws and stops the
                                // loop.
                                Objects.requireNonNull(nameAr);
                                pendingIds.add(nameAr);
                            }
                            ArrayList<String> pendingIds2 = MyPoolFragment.Companion.getPendingIds2();
                            Integer valueOf = res_each.getId();
                            // A null id throws as well; the id is stored as decimal text, so id 42
                            // becomes "42".
                            Objects.requireNonNull(valueOf);
                            int id = valueOf.intValue();
                            String valueOf2 = String.valueOf(id);
                            pendingIds2.add(valueOf2);
                        }
                    }
                }
                else {
                    // A failed cancel list shows the error dialog and keeps the pending lists from
                    // the last success.
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.CancelAfterDispatchResponse) {
                ShipmentResponse.CancelAfterDispatchResponse data = (ShipmentResponse.CancelAfterDispatchResponse) response;

                if (AppUtils.isSuccess(data.data)) {
                    // The selection, the list adapter's orders and the flag are reset, and the list is
                    // redrawn, before the dialog and the back navigation. The screen that is
                    // returned to then sees the cleared state.
                    PoolAdapter.Companion.setSelectedFirstItem("");
                    PoolAdapter.Companion.setSelectedSecondItem("");
                    this$0.authHolder.getList().clear();
                    MyPoolFragment.flag = true;

                    this$0.authHolder.notifyDataSetChanged();

                    Context context1 = this$0;
                    String title;
                    // The success text is the fixed order_holded string, read directly with
                    // getString rather than through getLocalizedString.
                    String msg = context1.getString(R.string.order_holded);
                    title = context1.getString(R.string.info);

                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(context1);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();

                    // popBackStack runs right after show(); the dialog was created on the
                    // activity, not on the destination being left, so the message stays on screen
                    // after the navigation.
                    this$0.getNavController().popBackStack();
                }
                else {
                    // On failure nothing is reset and no navigation happens; the user stays on the
                    // current screen with the error dialog.
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.UpdatePrivatePoolCountState) {
                ShipmentResponse.UpdatePrivatePoolCountState data = (ShipmentResponse.UpdatePrivatePoolCountState) response;

                // Only the first entry's count is used; a null or empty list stores null as the
                // pool count. A failed update has no else branch, so it shows nothing and leaves
                // the stored count and the button label unchanged.
                if (AppUtils.isSuccess(data.data)) {
                    SharedPrefs sharedPrefs = this$0.sessionManager;
                    List<PrivatePoolCount> pools = data.data.getResponse();
                    Integer privatePoolCount = null;

                    PrivatePoolCount item;

                    if (pools != null && (item = CollectionsKt.firstOrNull(pools)) != null)
                    {
                        privatePoolCount = item.getPrivatePoolCount();
                    }
                    // The count goes to the session preferences first, and the button label below
                    // reads it back from there instead of using the local value.
                    sharedPrefs.setPoolCount(privatePoolCount);

                    Button button1 = this$0.myPoolBtn_;

                    // The label is built as the my_pool text, a space, and the count in
                    // parentheses; a stored count of 3 gives the my_pool text followed by " (3)".
                    StringBuilder sb = AppUtils.newStringBuilder("");
                    sb.append(this$0.getResources().getText(R.string.my_pool));
                    sb.append(" (");
                    sb.append(this$0.sessionManager.getPoolCount());
                    sb.append(')');
                    button1.setText(sb.toString());
                }
            }
            else if (response instanceof ShipmentResponse.UnassignOrderResponse) {
                ShipmentResponse.UnassignOrderResponse data = (ShipmentResponse.UnassignOrderResponse) response;
                throw new NullPointerException();
            }
            else if (response instanceof ShipmentResponse.HoldOrderResponse) {
                ShipmentResponse.HoldOrderResponse data = (ShipmentResponse.HoldOrderResponse) response;
                // On success this follows the same steps as the dispatch-cancel branch: both
                // PoolAdapter selections become empty strings, the list is cleared, the pool flag
                // is set, the list is redrawn, the order_holded dialog is shown and the back stack
                // is popped.
                if (AppUtils.isSuccess(data.data)) {
                    PoolAdapter.Companion.setSelectedFirstItem("");
                    PoolAdapter.Companion.setSelectedSecondItem("");
                    this$0.authHolder.getList().clear();
                    MyPoolFragment.flag = true;

                    this$0.authHolder.notifyDataSetChanged();

                    Context context1 = this$0;
                    String title;
                    String msg = context1.getString(R.string.order_holded);
                    title = context1.getString(R.string.info);

                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(context1);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();

                    this$0.getNavController().popBackStack();
                }
                else {
                    // A failed hold leaves the selections, list and flag untouched and does not
                    // navigate.
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog,
                            function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.CancelShipmentByCustomer) {
                ShipmentResponse.CancelShipmentByCustomer data = (ShipmentResponse.CancelShipmentByCustomer) response;

                if (AppUtils.isSuccess(data.data)) {
                    Context context1 = this$0;
                    String title;
                    // The success text is the fixed order_canceled string from getLocalizedString;
                    // the dialog is shown before the back navigation below.
                    String msg = AppUtils.getLocalizedString(context1, R.string.order_canceled, "getString(R.string.order_canceled)", context1, "context", "setMessage");
                    title = context1.getString(R.string.info);

                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(context1);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();

                    // Unlike the hold branch, a customer cancel pops the back stack without
                    // clearing the listed orders or selections.
                    this$0.getNavController().popBackStack();
                }
                else {
                    // A failed customer cancel only shows the server's error text and stays on the
                    // current screen.
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.ResendCancelShipmentOtp) {
                ShipmentResponse.ResendCancelShipmentOtp data = (ShipmentResponse.ResendCancelShipmentOtp) response;

                if (AppUtils.isSuccess(data.data)) {
                    // A successful resend of the cancel OTP only shows the otp_resend_successfully
                    // message; no state is changed.
                    String msg = AppUtils.getLocalizedString(this$0,R.string.otp_resend_successfully,"getString(R.string.otp_resend_successfully)", this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
                else {
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.RequestOtpResponse) {
                ShipmentResponse.RequestOtpResponse data = (ShipmentResponse.RequestOtpResponse) response;

                if (AppUtils.isSuccess(data.data)) {
                    // A successful OTP request shows the resent_otp_msg text and changes no state.
                    String msg = AppUtils.getLocalizedString(this$0,R.string.resent_otp_msg,"getString(R.string.resent_otp_msg)", this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
                else {
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.RequestLocationSmsResponse) {
                ShipmentResponse.RequestLocationSmsResponse data = (ShipmentResponse.RequestLocationSmsResponse) response;

                if (AppUtils.isSuccess(data.data)) {
                    // A successful location SMS request shows the reset_location_sms text and
                    // changes no state.
                    String msg = AppUtils.getLocalizedString(this$0,R.string.reset_location_sms,"getString(R.string.reset_location_sms)", this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
                else {
                    String msg = AppUtils.getErrorMessage(data.data,this$0, "context", "setMessage");

                    String title = this$0.getString(R.string.info);
                    CancelDialogFunction function = CancelDialogFunction.INSTANCE;

                    final Dialog dialog = new Dialog(this$0);
                    View messageView = AppUtils.createMessageView(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);

                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    ((TextView) messageView).setText(msg);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, function));
                    dialog.show();
                }
            }
            else if (response instanceof ShipmentResponse.SoftPosUrlResponse) {
                ShipmentResponse.SoftPosUrlResponse data = (ShipmentResponse.SoftPosUrlResponse) response;

                // A failed response has no else branch here, so it shows no dialog and leaves the
                // stored number and the menu as they were.
                if (AppUtils.isSuccess(data.data)) {

                    // A value other than "true"/"false" is stored as the support number
                    String url = ((LinkValue) AppUtils.getItemAt(data.data, 0)).getUrl();
                    Objects.requireNonNull(url);
                    // Trace of the three cases: "false" skips saving and hides the menu item
                    // below; "true" skips saving and matches nothing after, so nothing changes;
                    // any other text is saved and the method returns.
                    if (!url.equals("false"))
                    {
                        String url2 = ((LinkValue) AppUtils.getItemAt(data.data, 0)).getUrl();
                        Objects.requireNonNull(url2);
                        if (!url2.equals("true"))
                        {
                            SharedPrefs sharedPrefs = this$0.sessionManager;
                            String nu = ((LinkValue) AppUtils.getItemAt(data.data, 0)).getUrl();
                            Objects.requireNonNull(nu);
                            // The value goes into the session preferences under the
                            // call_support_number key through AppUtils.saveString; the return
                            // skips the hide check, which could not match this value anyway.
                            AppUtils.saveString(sharedPrefs.preferences, "editor", "call_support_number",nu);
                            return;
                        }
                    }

                    String flag = ((LinkValue) AppUtils.getItemAt(data.data, 0)).getUrl();
                    Objects.requireNonNull(flag);
                    if (flag.equals("false"))
                    {
                        // Only the exact text "false" hides the whatsapp_userList menu item;
                        // nothing in this method makes it visible again.
                        NavigationView navigationView = this$0.mNavView;
                        navigationView.getMenu().findItem(R.id.whatsapp_userList).setVisible(false);
                    }
                }
            }
        }
        else if (states instanceof Result.Error) {
            // Error resets the clickable flag as Success does, then hands the exception to
            // CollectionUtils.showError with the activity as context; no response branch runs for
            // it.
            this$0.setClickable(false);
            Throwable throwable = ((Result.Error) states).exception;
            CollectionUtils.showError(this$0, throwable);
        }
    }
}
