/*
 * Decides what tapping a pool row's action button does, based on the shipment at the stored
 * position of the adapter's list. Batch shipments are routed by status: a dispatched batch
 * navigates to the batch order view, and an assigned batch opens an OTP dialog whose Next button
 * runs a BatchActionDialogAction. Other shipments are routed by the button's current label,
 * compared with the localized confirm, pick and deliver strings. Confirm calls the view model.
 * Pick and deliver choose, from the shipment's requirement flags, between the scan or checklist
 * screen, the payment dialog, direct delivery, a details screen and an OTP dialog. All navigation
 * finds its controller through the holder's root view.
 */
package app.mypool.holder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.util.AppUtils;

import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.pool.view.MyPoolViewModel;
import app.scan.items.ScanItemsViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.Shipment;
import app.shipment.scan.PoolsScannedItemsAnalyser;
import app.mypool.listeners.MyPoolToBatchViewOrderDirections;
import app.mypool.listeners.MyPoolToScanItemsDirections;
import app.mypool.listeners.MyPoolToViewOrderDetailsDirections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/*
 * Handles click actions for a shipment in the pool list.
*/
public final class ShipmentActionClickListener implements View.OnClickListener {
    public final MyPoolAdapter adapter;
    public final int position;
    /**
     * The fragment supplies the order action handler, the payment dialog and the scan view model
     * used by the pick and deliver paths.
     */
    public final MyPoolFragment fragment;
    /**
     * The holder supplies two views: the action button, whose text selects the branch, and the
     * root view used to look up the NavController.
     */
    public final MyPoolViewHolder holder;

    public ShipmentActionClickListener(MyPoolAdapter adapter, int position, MyPoolFragment fragment, MyPoolViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        MyPoolAdapter adapter = this.adapter;
        int position = this.position;
        MyPoolFragment fragment = this.fragment;
        MyPoolViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$mMyPoolFrag");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The list is re-read at later steps rather than cached, so the position must stay valid
        // for every access during the click.
        Shipment item = adapter.getList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        // Batch shipments: only an assigned batch shows the OTP dialog
        if (StringsKt.equals(item.shipmentType, "batch", false)) {
            Shipment shipment = adapter.getList().get(position);
            Intrinsics.checkNotNullExpressionValue(shipment, "list[position]");
            // String.valueOf turns a null status into the text "null". That text matches no case,
            // so such a batch does nothing on click.
            String text = String.valueOf(shipment.getStatusCode());
            // The switch selects a case by hash, and each case confirms the match with equals. A
            // status that only shares a hash cannot take a branch, and any unmatched status does
            // nothing.
            switch (text.hashCode()) {
                case -1212540263:
                    // A dispatched batch opens the batch's screen: its orders and their route
                    if (text.equals("dispatched")) {
                        Navigation.findNavController(holder.rootView).navigate(new MyPoolToBatchViewOrderDirections(
                                String.valueOf(shipment.getShipmentId()), String.valueOf(shipment.getBatchReferenceNumber())));
                    }
                    break;
                case 108960:
                    text.equals("new");
                    break;
                case -369881650:
                    if (text.equals("assigned")) {
                        // The message is the order-id label, the batch reference, a newline, then
                        // the OTP label and the external OTP. For reference B7 and OTP 1234 it
                        // reads "<order id label> B7\n<otp label> 1234".
                        StringBuilder builder = AppUtils.createBuilder("");
                        Context context = adapter.context;
                        // The batch branch is outside any try. An unset context here therefore
                        // propagates out of onClick as an UninitializedPropertyAccessException.
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }

                        StringBuilder messageBuilder = builder.append(context.getString(R.string.order_id_msg)).append(' ').append(shipment.getBatchReferenceNumber()).append('\n');
                        Context otpContext = adapter.context;
                        if (otpContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }

                        String message = messageBuilder.append(otpContext.getString(R.string.otp)).append(' ').append(shipment.getExternalOTP()).toString();
                        Context dialogContext = adapter.context;
                        if (dialogContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        String okTEXT = dialogContext.getString(R.string.next);
                        Intrinsics.checkNotNullExpressionValue(okTEXT, "context!!.getString(R.string.next)");
                        Context cancelContext = adapter.context;
                        if (cancelContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        String cancelText = cancelContext.getString(R.string.back);
                        Intrinsics.checkNotNullExpressionValue(cancelText, "context!!.getString(R.string.back)");
                        // Next runs this action with the adapter and the batch shipment, while
                        // Back only dismisses the dialog.
                        BatchActionDialogAction action = new BatchActionDialogAction(adapter, shipment);
                        Intrinsics.checkNotNullParameter(dialogContext, "context");
                        Intrinsics.checkNotNullParameter(message, "setMessage");
                        Intrinsics.checkNotNullParameter(okTEXT, "okTEXT");
                        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
                        Intrinsics.checkNotNullParameter(action, "action");
                        Dialog dialog = new Dialog(dialogContext);
                        // The view returned by inflateDialogMessage is used as the message text.
                        // The icon and both buttons are then looked up in the same dialog, so they
                        // must exist in the layout it shows.
                        TextView textView1 = (TextView) AppUtils.inflateDialogMessage(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_actions, R.id.message_body);
                        ImageView iv1 = (ImageView) dialog.findViewById(R.id.actionIcon);
                        Button btn1 = (Button) dialog.findViewById(R.id.ok_button);
                        Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                        iv1.setImageResource(R.drawable.otp_img);
                        textView1.setText(message);
                        btn1.setText(okTEXT);
                        btn2.setText(cancelText);
                        // The OK listener receives the dialog and the action. The cancel listener
                        // only receives the dialog.
                        btn1.setOnClickListener(new DismissOkClickListener(dialog, action));
                        btn2.setOnClickListener(new DismissDialogClickListener(dialog));
                        dialog.show();
                    }
                    break;
            }
        } else { // Other shipments: the action depends on the state shown on the action button
            // This whole branch runs under one try. Any failure, including an unset context or
            // view model, a null shipment id or OTP, or uninitialised prefs, is logged instead of
            // leaving onClick.
            try {
                MyPoolFragment.Companion companion = MyPoolFragment.Companion;
                Shipment selected = adapter.getList().get(position);
                Intrinsics.checkNotNullExpressionValue(selected, "list[position]");
                // The current order is set before the label is checked, so it changes even when
                // the label matches none of the actions.
                companion.setCurrentOrder(selected);
                // Behaviour depends on the displayed label. The button text must equal the
                // localized confirm, pick or deliver string exactly, otherwise the click only
                // updates the current order.
                String text = holder.actionButton.getText().toString();
                Context context = adapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                // Confirm ends the click in every case: it either calls confirmShipment or logs
                // the error from the inner catch.
                if (Intrinsics.areEqual(text, context.getString(R.string.state_confirm))) {
                    try {
                        MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
                        if (myPoolViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
                            throw null;
                        }
                        String shipmentId = adapter.getList().get(position).getShipmentId();
                        // A null shipment id fails here and is logged by the inner catch, so
                        // confirmShipment is never called with it.
                        Intrinsics.checkNotNull(shipmentId);
                        myPoolViewModel.confirmShipment(shipmentId, null, "");
                        return;
                    } catch (Exception e1) {
                        Log.e("test00", Intrinsics.stringPlus("Error: ", e1.getMessage()));
                        return;
                    }
                }

                Context pickContext = adapter.context;
                if (pickContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                if (Intrinsics.areEqual(text, pickContext.getString(R.string.state_pick))) {
                    // A null checklist status, or any value other than 0, sends the pick straight
                    // to the fragment's order handler. Only exactly 0 continues to the scan,
                    // checklist and OTP steps below.
                    Integer dispatchStatus = adapter.getList().get(position).getChecklistIsSubmittedForDispatch();
                    if (dispatchStatus == null || dispatchStatus != 0) {
                        Shipment pickShipment = adapter.getList().get(position);
                        Intrinsics.checkNotNullExpressionValue(pickShipment, "list[position]");
                        fragment.handleOrderAction(pickShipment);
                        return;
                    }

                    Shipment shipmentObj = adapter.getList().get(position);
                    Intrinsics.checkNotNullExpressionValue(shipmentObj, "list[position]");
                    // The analyser wraps this shipment, and its areAllPoolItemsDelivered result
                    // decides whether scanning is still needed before dispatch.
                    PoolsScannedItemsAnalyser analyser = new PoolsScannedItemsAnalyser(shipmentObj);
                    NavDirections directions;
                    // The flag is compared case-sensitively and null-safely, so only exactly "1"
                    // requires a scan; null or "0" skips it. The scan screen opens with status
                    // "dispatched" and the checklist flag false.
                    if (StringsKt.equals(shipmentObj.getRequiredScanBeforeDispatch(), "1", false) && !analyser.areAllPoolItemsDelivered()) {
                        String shipmentId = String.valueOf(shipmentObj.getShipmentId());
                        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                        Intrinsics.checkNotNullParameter("dispatched", "status");
                        directions = new MyPoolToScanItemsDirections(shipmentId, "dispatched", false);
                        Navigation.findNavController(holder.rootView).navigate(directions);
                        return;
                    }

                    // When no scan is pending, a checklist flag of "1" opens the same screen with
                    // the checklist flag true. The scan check above runs first, so a shipment
                    // flagged for both still waiting on items gets the scan screen.
                    if (StringsKt.equals(shipmentObj.getRequiredCheckListBeforeDispatch(), "1", false)) {
                        String shipmentId = String.valueOf(shipmentObj.getShipmentId());
                        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                        Intrinsics.checkNotNullParameter("dispatched", "status");
                        directions = new MyPoolToScanItemsDirections(shipmentId, "dispatched", true);
                        Navigation.findNavController(holder.rootView).navigate(directions);
                        return;
                    }

                    // With no scan or checklist pending, an OTP dialog is built. Its message is
                    // the order-id label, the bill reference, a newline, then the OTP label and
                    // the external OTP.
                    StringBuilder messageBuilder = new StringBuilder().append("");
                    Context orderContext = adapter.context;
                    if (orderContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    StringBuilder sb1 = messageBuilder.append(orderContext.getString(R.string.order_id_msg)).append(' ').append(shipmentObj.getBillReferenceNo()).append('\n');
                    Context otpContext = adapter.context;
                    if (otpContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    String message = sb1.append(otpContext.getString(R.string.otp)).append(' ').append(shipmentObj.getExternalOTP()).toString();
                    String otp = shipmentObj.getExternalOTP();
                    // A null external OTP fails this check. The outer catch logs it, so no dialog
                    // appears.
                    Intrinsics.checkNotNull(otp);
                    // Without an OTP the dialog only asks to confirm the pickup
                    if (StringsKt.isBlank(otp)) {
                        StringBuilder confirmBuilder = new StringBuilder();
                        Context confirmContext = adapter.context;
                        if (confirmContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }

                        StringBuilder sb2 = confirmBuilder.append(confirmContext.getString(R.string.i_confirm_that_i_have_pick_all_the_items)).append('\n');
                        Context confirmOrderContext = adapter.context;
                        if (confirmOrderContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }

                        // This replaces the OTP message entirely. For bill reference R5 it becomes
                        // "<confirm text>\n<order id label> R5", with no OTP line.
                        message = sb2.append(confirmOrderContext.getString(R.string.order_id_msg)).append(' ').append(shipmentObj.getBillReferenceNo()).toString();
                    }

                    Context dialogContext = adapter.context;
                    if (dialogContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    String okTEXT = dialogContext.getString(R.string.next);
                    Intrinsics.checkNotNullExpressionValue(okTEXT, "context!!.getString(R.string.next)");
                    Context cancelContext = adapter.context;
                    if (cancelContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    String cancelText = cancelContext.getString(R.string.back);
                    Intrinsics.checkNotNullExpressionValue(cancelText, "context!!.getString(R.string.back)");
                    // Next runs PoolItemOptionsAction for this fragment, adapter and position,
                    // while Back only dismisses the dialog.
                    PoolItemOptionsAction action = new PoolItemOptionsAction(fragment, adapter, position);
                    Intrinsics.checkNotNullParameter(dialogContext, "context");
                    Intrinsics.checkNotNullParameter(message, "setMessage");
                    Intrinsics.checkNotNullParameter(okTEXT, "okTEXT");
                    Intrinsics.checkNotNullParameter(cancelText, "cancelText");
                    Intrinsics.checkNotNullParameter(action, "action");
                    Dialog dialog = new Dialog(dialogContext);
                    // The window gets a transparent ColorDrawable background. Feature 1 is
                    // Window.FEATURE_NO_TITLE, which has to be requested before setContentView, so
                    // this order must be kept.
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_actions);
                    TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                    ImageView iv = (ImageView) dialog.findViewById(R.id.actionIcon);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                    iv.setImageResource(R.drawable.otp_img);
                    textView.setText(message);
                    okButton.setText(okTEXT);
                    cancelButton.setText(cancelText);
                    okButton.setOnClickListener(new DismissOkClickListener(dialog, action));
                    cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                    dialog.show();
                    return;
                } else {
                    Context deliverContext = adapter.context;
                    if (deliverContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    // Any label other than confirm, pick or deliver ends the click here, after the
                    // current order has been set.
                    if (!Intrinsics.areEqual(text, deliverContext.getString(R.string.state_deliver))) {
                        return;
                    }

                    // Only a checklist status of exactly 0 enters the delivery flow. A null or any
                    // other value falls through to the OTP dialog further down.
                    Integer dispatchStatus = adapter.getList().get(position).getChecklistIsSubmittedForDispatch();
                    if (dispatchStatus != null && dispatchStatus == 0) {
                        Shipment shipment = adapter.getList().get(position);
                        Intrinsics.checkNotNullExpressionValue(shipment, "list[position]");
                        Shipment shipmentObj = adapter.getList().get(position);
                        Intrinsics.checkNotNullExpressionValue(shipmentObj, "list[position]");
                        PoolsScannedItemsAnalyser analyser = new PoolsScannedItemsAnalyser(shipmentObj);
                        Integer requireDispatch = shipment.getRequireDispatch();
                        // A null requireDispatch fails here and is logged by the outer catch.
                        Intrinsics.checkNotNull(requireDispatch);
                        NavDirections directions;
                        // A non-zero requireDispatch walks through the delivery requirements in
                        // order. Zero skips them and only opens a batch or order details screen.
                        if (requireDispatch != 0) {
                            // Only the OTP is still required: ask for it right away
                            if (StringsKt.equals(shipment.getRequiredOTPBeforeDelivery(), "1", false)
                                    && StringsKt.equals(shipment.getDeliveryOtpVerified(), "0", false)
                                    && StringsKt.equals(shipment.getRequiredScanBeforeDelivery(), "0", false)
                                    && StringsKt.equals(shipment.getRequiredCheckListUponDelivery(), "0", false)) {
                                fragment.showPaymentDialog(shipment);
                                return;
                            }

                            // A scan before delivery comes first when its flag is "1" and the
                            // analyser reports items still unscanned. The scan screen receives the
                            // shipment's own status and the checklist flag false.
                            if (StringsKt.equals(shipment.getRequiredScanBeforeDelivery(), "1", false) && !analyser.areAllPoolItemsScanned()) {
                                String shipmentId = String.valueOf(adapter.getList().get(position).getShipmentId());
                                // String.valueOf turns a null id or status into "null", so the
                                // navigation arguments are never null.
                                String status = String.valueOf(adapter.getList().get(position).getStatusCode());
                                Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                                Intrinsics.checkNotNullParameter(status, "status");
                                directions = new MyPoolToScanItemsDirections(shipmentId, status, false);
                            } else {
                                // Without a delivery checklist, a pending OTP (required "1" and
                                // verified "0") leads to the payment dialog below. Otherwise the
                                // amount and payment options choose between payment and direct
                                // delivery.
                                if (!StringsKt.equals(shipment.getRequiredCheckListUponDelivery(), "1", false)) {
                                    if (!StringsKt.equals(shipment.getRequiredOTPBeforeDelivery(), "1", false)
                                            || !StringsKt.equals(shipment.getDeliveryOtpVerified(), "0", false)) {
                                        Float collectAmount = shipment.getCollectAmount();
                                        // A null collect amount fails here and is logged by the
                                        // outer catch.
                                        Intrinsics.checkNotNull(collectAmount);
                                        // An amount to collect with any payment option opens the payment dialog
                                        if (collectAmount > 0.0F) {
                                            // The payment options are checked in order pod, cash,
                                            // pos, and the first one equal to 1 opens the payment
                                            // dialog. A null option counts as off.
                                            Integer podPayment = shipment.getPodPayment();
                                            if (podPayment != null && podPayment == 1) {
                                                fragment.showPaymentDialog(shipment);
                                                return;
                                            }

                                            Integer cashPayment = shipment.getCashPayment();
                                            if (cashPayment != null && cashPayment == 1) {
                                                fragment.showPaymentDialog(shipment);
                                                return;
                                            }

                                            Integer posPayment = shipment.getPosPayment();
                                            if (posPayment != null && posPayment == 1) {
                                                fragment.showPaymentDialog(shipment);
                                                return;
                                            }
                                        }

                                        // This is reached when nothing is to be collected or no
                                        // payment option is 1. For example, an amount of 0.0
                                        // delivers directly, and so does 12.5 with pod 0, cash
                                        // null and pos 0. Delivery uses the current user id and an
                                        // empty third argument.
                                        ScanItemsViewModel scanItemsViewModel = fragment.getScanItemsViewModel();
                                        String shipmentId = String.valueOf(shipment.getShipmentId());
                                        SharedPrefs prefs = SharedPrefs.instance;
                                        // Uninitialised prefs throw here. The outer catch logs the
                                        // error, so no delivery is sent.
                                        if (prefs == null) {
                                            throw new RuntimeException("Please Initialize class first");
                                        }
                                        scanItemsViewModel.deliverShipment(shipmentId, String.valueOf(prefs.getUserId()), "");
                                        return;
                                    }

                                    // This is reached only when the OTP is required and still
                                    // unverified and no delivery checklist is required.
                                    fragment.showPaymentDialog(shipment);
                                    return;
                                }

                                Integer requireDispatchAgain = shipment.getRequireDispatch();
                                Intrinsics.checkNotNull(requireDispatchAgain);
                                // With a delivery checklist, a requireDispatch of 1 passes the
                                // shipment's own status. Any other non-zero value passes
                                // "delivered" instead. Both open the screen with the checklist
                                // flag true.
                                if (requireDispatchAgain == 1) {
                                    String shipmentId = String.valueOf(adapter.getList().get(position).getShipmentId());
                                    String status = String.valueOf(adapter.getList().get(position).getStatusCode());
                                    Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                                    Intrinsics.checkNotNullParameter(status, "status");
                                    directions = new MyPoolToScanItemsDirections(shipmentId, status, true);
                                } else {
                                    String shipmentId = String.valueOf(adapter.getList().get(position).getShipmentId());
                                    Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                                    Intrinsics.checkNotNullParameter("delivered", "status");
                                    directions = new MyPoolToScanItemsDirections(shipmentId, "delivered", true);
                                }
                            }

                            // The scan and checklist paths share this single navigation call.
                            Navigation.findNavController(holder.rootView).navigate(directions);
                            return;
                        }

                        // A shipmentType of "batch" opens the batch order view. Any other type
                        // opens order details.
                        if (StringsKt.equals(shipment.shipmentType, "batch", false)) {
                            String shipmentId = String.valueOf(shipment.getShipmentId());
                            String batchRefNum = String.valueOf(shipment.getBatchReferenceNumber());
                            Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                            Intrinsics.checkNotNullParameter(batchRefNum, "batchRefNum");
                            directions = new MyPoolToBatchViewOrderDirections(shipmentId, batchRefNum);
                            Navigation.findNavController(holder.rootView).navigate(directions);
                            return;
                        }

                        String shipmentId = String.valueOf(shipment.getShipmentId());
                        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
                        directions = new MyPoolToViewOrderDetailsDirections(shipmentId);
                        Navigation.findNavController(holder.rootView).navigate(directions);
                        return;
                    }

                    // Not dispatched yet: the OTP has to be confirmed first
                    StringBuilder messageBuilder = new StringBuilder().append("");
                    Context orderContext = adapter.context;
                    if (orderContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    // Unlike the pick dialog, this message always includes the OTP line. A null
                    // OTP is appended by StringBuilder as the text "null" rather than failing.
                    StringBuilder sb1 = messageBuilder.append(orderContext.getString(R.string.order_id_msg)).append(' ').append(adapter.getList().get(position).getBillReferenceNo()).append('\n');
                    Context otpContext = adapter.context;
                    if (otpContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    String message = sb1.append(otpContext.getString(R.string.otp)).append(' ').append(adapter.getList().get(position).getExternalOTP()).toString();
                    Context dialogContext = adapter.context;
                    if (dialogContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    String okTEXT = dialogContext.getString(R.string.next);
                    Intrinsics.checkNotNullExpressionValue(okTEXT, "context!!.getString(R.string.next)");
                    Context cancelContext = adapter.context;
                    if (cancelContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    String cancelText = cancelContext.getString(R.string.back);
                    Intrinsics.checkNotNullExpressionValue(cancelText, "context!!.getString(R.string.back)");
                    // Next runs PoolItemMenuAction rather than the pick dialog's
                    // PoolItemOptionsAction. The rest of the dialog setup is the same as in the
                    // pick path.
                    PoolItemMenuAction action = new PoolItemMenuAction(fragment, adapter, position);
                    Intrinsics.checkNotNullParameter(dialogContext, "context");
                    Intrinsics.checkNotNullParameter(message, "setMessage");
                    Intrinsics.checkNotNullParameter(okTEXT, "okTEXT");
                    Intrinsics.checkNotNullParameter(cancelText, "cancelText");
                    Intrinsics.checkNotNullParameter(action, "action");
                    Dialog dialog = new Dialog(dialogContext);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_actions);
                    TextView textView = (TextView) dialog.findViewById(R.id.message_body);
                    ImageView iv = (ImageView) dialog.findViewById(R.id.actionIcon);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                    iv.setImageResource(R.drawable.otp_img);
                    textView.setText(message);
                    okButton.setText(okTEXT);
                    cancelButton.setText(cancelText);
                    okButton.setOnClickListener(new DismissOkClickListener(dialog, action));
                    DismissDialogClickListener listener = new DismissDialogClickListener(dialog);
                    cancelButton.setOnClickListener(listener);
                    dialog.show();
                    return;
                }
            } catch (Exception e) {
                // Exceptions from any step of the non-batch branch end here. Anything already
                // done, such as setting the current order, stays in effect.
                AppUtils.logError(e, "Error: ", "test00");
            }
        }
    }
}
