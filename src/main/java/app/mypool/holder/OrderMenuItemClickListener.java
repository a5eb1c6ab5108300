/*
 * Carries out the choice made in a non-batch order popup for one adapter row. Cancel opens a
 * reason dialog that depends on the status code. Cancel-shipment asks for confirmation and then
 * runs a retry action. Call-customer dials the sender or receiver and records the number.
 * Resend-OTP requests an OTP for the next status. The two map items open a geo URI, and
 * reset-location asks the view model's case to resend the location SMS. Every branch reads
 * adapter.context or the view model lazily and throws if either was never set.
 */
package app.mypool.holder;


import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.otp.dialog.DialogFactory;
import app.pool.view.MyPoolViewModel;
import app.settings.SharedPrefs;
import app.util.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Handles item picks from the order options popup outside batch pools. The adapter and row
 * position are fixed when the popup is built, so every branch reads adapter.getList() at that same
 * position.
 */
public final class OrderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MyPoolAdapter adapter;
    public final int position;

    public OrderMenuItemClickListener(MyPoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(
            final MenuItem it) {
        MyPoolAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter((Object) adapter, "this$0");

        // A null MenuItem gives a null id, which matches no branch, and the method still returns
        // true.
        Integer itemId = it != null ? it.getItemId() : null;

        if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.cancel_menu) {
            Log.d("test00OrderStatus", String.valueOf(
                    adapter.getList().get(position).getStatusCode()));
            String statusCode = adapter.getList().get(position).getStatusCode();
            // A null status shows no dialog at all.
            if (statusCode != null) {
                DialogFactory dialogFactory;
                statusCheck:
                {
                    // The hash values only narrow the choice. Each branch confirms with equals, so
                    // another string with a colliding hash falls through to break statusCheck.
                    // Statuses other than the three handled show nothing.
                    int hashCode = statusCode.hashCode();
                    if (hashCode != -1212540263) {
                        if (hashCode != -804109473) {
                            if (hashCode != -369881650 || !statusCode.equals("assigned")) {
                                break statusCheck;
                            }

                            dialogFactory = DialogFactory.instance;
                            Context context = adapter.context;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                            }

                            String reasonMessage = context.getString(com.solsato.zalsavio.plus.R.string.select_reason_msg);
                            // For "assigned" the reason prompt gets only the adapter, not the
                            // position.
                            dialogFactory.showHoldDialog(context, reasonMessage, (Function1) (new CancelReasonPrompt(adapter)));
                        } else {
                            if (!statusCode.equals("confirmed")) {
                                break statusCheck;
                            }

                            dialogFactory = DialogFactory.instance;
                            Context context = adapter.context;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                            }

                            String reasonMessage = context.getString(com.solsato.zalsavio.plus.R.string.select_reason_msg);
                            // For "confirmed" a different prompt type is used, again built from
                            // the adapter alone.
                            dialogFactory.showHoldDialog(context, reasonMessage,
                                    (Function1) (new CancelOptionsPrompt(adapter)));
                        }
                    } else if (statusCode.equals("dispatched")) {
                        dialogFactory = DialogFactory.instance;
                        Context context = adapter.context;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                        }

                        String reasonMessage = context.getString(com.solsato.zalsavio.plus.R.string.select_reason_msg);
                        // For "dispatched" the action also receives the position, so it can find
                        // the shipment in the list.
                        dialogFactory.showHoldDialog(context, reasonMessage, (Function1) (new CancelShipmentAction(adapter, position)));
                    }
                }
            }
        } else if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.cancel_shipment_menu) {
            // The OTP prompt text is kept in a mutable holder that is shared with the retry
            // action, rather than passed as a plain string.
            Ref.ObjectRef message = new Ref.ObjectRef();
            Context otpContext = adapter.context;
            if (otpContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            message.element = "" + otpContext.getString(com.solsato.zalsavio.plus.R.string.enter_otp_from_customer);
            // Without a shipment id no confirmation dialog appears, although the prompt text was
            // already built.
            if (adapter.getList().get(position).getShipmentId() != null) {
                DialogFactory dialogFactory = DialogFactory.instance;
                Context context = adapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

                String confirmText = context.getString(com.solsato.zalsavio.plus.R.string.sure_cancel_for_customer);
                Intrinsics.checkNotNullExpressionValue(confirmText, "context.getString(R.stri…sure_cancel_for_customer)");
                dialogFactory.showInfoDialog(context, confirmText, (Function1)
                        (new PoolStatusDialogRetryAction(adapter, position, message)));
            }
        } else if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.call_customer) {
            // A null or non-zero OTP flag dials the sender and a zero flag dials the receiver. In
            // both cases the prefix test reads the number that is dialled.
            Integer requiredOtpFlag = adapter.getList().get(position).getRequireOtpBeforeDispatch();
            String phoneNumber;
            // Numbers starting with one of these country codes get a leading "+"
            if (requiredOtpFlag == null || requiredOtpFlag != 0) {
                // For example, "966501234567" is dialled as "+966501234567", while "0501234567" is
                // dialled unchanged.
                if (StringsKt.startsWith(adapter.getList().get(position).getSenderMobile(), "966", false)
                        || StringsKt.startsWith(adapter.getList().get(position).getSenderMobile(), "973", false)
                        || StringsKt.startsWith(adapter.getList().get(position).getSenderMobile(), "968", false)) {
                    phoneNumber = "+" + adapter.getList().get(position).getSenderMobile();
                } else {
                    phoneNumber = adapter.getList().get(position).getSenderMobile();
                    // On this path a null sender number fails here with an exception before
                    // anything is saved.
                    Intrinsics.checkNotNull(phoneNumber);
                }
            } else if (!StringsKt.startsWith(adapter.getList().get(position).getReceiverMobile(), "966", false)
                    && !StringsKt.startsWith(adapter.getList().get(position).getReceiverMobile(), "973", false)
                    && !StringsKt.startsWith(adapter.getList().get(position).getReceiverMobile(), "968", false)) {
                phoneNumber = adapter.getList().get(position).getReceiverMobile();
                Intrinsics.checkNotNull(phoneNumber);
            } else {
                phoneNumber = "+" + adapter.getList().get(position).getReceiverMobile();
            }

            // The number and its order id are saved before the dialer opens, so they are stored
            // even if the launch fails.
            SharedPrefs.instance.setLastCalledNumber(phoneNumber);
            SharedPrefs.instance.setLastCalledNumberOrderId(String.valueOf
                    (adapter.getList().get(position).getShipmentId()));
            // ACTION_DIAL only opens the dialer with the number filled in. The user still has to
            // place the call.
            Intent dialIntent = new Intent("android.intent.action.DIAL");
            dialIntent.setData(Uri.parse("tel:" + phoneNumber));
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }
            ContextCompat.startActivity(context, dialIntent, null);
        } else if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.resendOtp_menu) {
            String currentStatus = adapter.getList().get(position).getStatusCode();
            Intrinsics.checkNotNull(currentStatus);
            // The next status steps forward from the current one. "dispatched" requests an OTP for
            // "delivered", and "confirmed" or "rejected_by_customer_after_dispatch" request one
            // for "dispatched".
            String nextStatus = Intrinsics.areEqual(currentStatus, "dispatched")
                    ? "delivered" : "dispatched";
            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }
            // mask 8: the OTP is not sent automatically (is_otp_sent_automatically keeps 0)
            MyPoolViewModel.requestShipmentOtp(myPoolViewModel, String.valueOf(SharedPrefs.instance.getUserId()),
                            String.valueOf(adapter.getList().get(position).getShipmentId()), nextStatus, 0, 8);
        } else if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.to_destination_menu) {
            try {
                // With receiver coordinates 24.7 and 46.6, the URI becomes
                // "geo:24.7,46.6?q=24.7%2C46.6&z=16". Uri.encode escapes the comma in the query,
                // and z=16 sets the map zoom.
                String geo = "geo:" + adapter.getList().get(position).getReceiverLat() + ","
                        + adapter.getList().get(position).getReceiverLong();
                Uri uri = Uri.parse(geo + "?q="
                        + Uri.encode(adapter.getList().get(position).getReceiverLat() + ","
                        + adapter.getList().get(position).getReceiverLong()) + "&z=16");
                Intent mapIntent = new Intent("android.intent.action.VIEW", uri);
                Context context = adapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }
                ContextCompat.startActivity(context, mapIntent, null);
            } catch (Exception e) {
                // Any failure, such as no app handling the geo URI, is logged and swallowed, so
                // the popup still reports the click as handled.
                AppUtils.logException(e, "Error: ", "test00");
            }
        } else if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.to_picku_menu) {
            try {
                // Same URI scheme as the destination item, built from the sender's coordinates to
                // show the pickup point.
                String geo = "geo:" + adapter.getList().get(position).getSenderLat() + ","
                        + adapter.getList().get(position).getSenderLong();
                Uri uri = Uri.parse(geo + "?q="
                        + Uri.encode(adapter.getList().get(position).getSenderLat() + ","
                        + adapter.getList().get(position).getSenderLong()) + "&z=16");
                Intent mapIntent = new Intent("android.intent.action.VIEW", uri);
                Context context = adapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }
                ContextCompat.startActivity(context, mapIntent, null);
            } catch (Exception e) {
                AppUtils.logException(e, "Error: ", "test00");
            }
        } else if (itemId != null && itemId == com.solsato.zalsavio.plus.R.id.resetLocation_menu) {
            // The view model is required here only to reach its myPoolCase field.
            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // The case's single-id resendLocationSms slot sends the location SMS again
            myPoolViewModel.myPoolCase.resendLocationSms
                    (String.valueOf(adapter.getList().get(position).getShipmentId()));
        }

        // True is returned for every id, matched or not, so the popup always treats the click as
        // consumed.
        return true;
    }
}
