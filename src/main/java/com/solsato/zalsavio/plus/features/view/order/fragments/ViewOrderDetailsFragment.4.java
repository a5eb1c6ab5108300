/*
 * Turns the response of a card-payment terminal into readable fields, records a deposit when the
 * terminal reports status "00", and tells the user the outcome in a dialog. It also moves a
 * shipment to its next step. updateOrderStatus reads the shipment's status and checklist flags,
 * then either calls the scan-items view model to dispatch or deliver at once, or builds navigation
 * directions through updateShipmentStatus. The Companion reads and writes a class-level
 * currentOrder that is shared by all instances. batchOrderId and pendingRef are sent with the
 * deposit.
 */
package com.solsato.zalsavio.plus.features.view.order.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.TerminalStatus;
import com.solsato.zalsavio.plus.R;
import d.d.a.b.j.d_2;
import app.settings.ApiProvider;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import api.response.BaseFragment;
import app.shipment.model.Shipment;
import app.mypool.holder.MyPoolAdapter;
import app.mypool.listeners.MyPoolToScanItemsDirections;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ViewOrderDetailsFragment is a Fragment that shows order details
 */
public class ViewOrderDetailsFragment extends BaseFragment
        implements d_2, d.d.a.b.j.b_2.d_2 {

    public MyPoolViewModel orderViewModel;
    public ChatViewModel chatViewModel;
    public TextView addressView, dateView, customerNameView, amountView, amountLabel,
            customerValue;
    public Button mapBtn;
    public RecyclerView itemsList;
    public TextView mTotalAmountTextView;
    /**
     * getTitle returns this as the screen title, so the title is null until something assigns it.
     */
    public String merchantId;
    /**
     * The LinkedHashMap keeps insertion order; clearViewCache empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * These three are built when the fragment is constructed; presenter is handed this fragment.
     */
    public final BusRouteRepository orderFactory = ApiProvider.provideSessionApi();
    public final MyPoolAdapter presenter = new MyPoolAdapter(this);
    public final ChatViewModelFactory chatViewModelFactory = ApiProvider.provideProfileApi();

    /**
     * Both values start empty and are passed unchanged to depositByPos until something
     * assigns them.
     */
    public String batchOrderId = "";
    public String pendingRef = "";

    /**
     * Gets and sets the static currentOrder on the outer class, so every fragment instance sees
     * the same shipment.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final Shipment getCurrentOrder() {
            return ViewOrderDetailsFragment.currentOrder;
        }

        public final void setCurrentOrder(Shipment currentOrder) {
            ViewOrderDetailsFragment.currentOrder = currentOrder;
        }
    }

    /**
     * Parses transactionData with the terminal SDK into a key-value map and copies selected
     * entries into a Bundle under TRANSACTION_* keys. It then picks the success or failure dialog
     * from TerminalStatusCode alone.
     */
    public final void showPaymentResult(String transactionData){
        MPOSService mposService = MPOSService.getInstance(getContext());
        HashMap<String, String> hashMap = mposService.parseTransactionResponse(transactionData);

        Bundle bundle = new Bundle();
        String status = hashMap.get("TerminalStatusCode");
        TerminalStatus terminalStatus = null;
        // When the map has no TerminalStatusCode, the Bundle stays empty and control goes straight
        // to the failure dialog below.
        if (status != null) {
            terminalStatus = TerminalStatus.getStatus(status);
            bundle.putString("TERMINAL_STATUS_CODE", status);
            String result = hashMap.get("ResultEnglish");
            String type = hashMap.get("TransactionTypeEnglish");
            String amount = hashMap.get("Amount");
            String dateTime = hashMap.get("PerformanceStartDateTime");
            String authId = hashMap.get("ApprovalCode");
            String invoiceNumber = hashMap.get("RRN");
            String code = hashMap.get("ResponseCode");
            String midNumber = hashMap.get("MerchantID");

            Log.d("test0000000", String.valueOf(amount));
            Log.d("test0000000", String.valueOf(terminalStatus.toString()));
            Log.d("test0000000", String.valueOf(midNumber));

            // Each missing field is stored as an empty string rather than left out, so a reader of
            // the Bundle always finds every key.
            if (result != null) {
                bundle.putString("TRANSACTION_RESULT", hashMap.get("ResultEnglish"));
            } else {
                bundle.putString("TRANSACTION_RESULT", "");
            }
            if (type != null) {
                bundle.putString("TRANSACTION_TYPE", hashMap.get("TransactionTypeEnglish"));
            } else {
                bundle.putString("TRANSACTION_TYPE", "");
            }
            if (amount != null) {
                bundle.putString("TRANSACTION_AMOUNT", amount);
            } else {
                bundle.putString("TRANSACTION_AMOUNT", "");
            }
            if (authId != null) {
                bundle.putString("TRANSACTION_AUTH_ID", authId);
            } else {
                bundle.putString("TRANSACTION_AUTH_ID", "");
            }
            if (invoiceNumber != null) {
                bundle.putString("TRANSACTION_INVOICE_NO", invoiceNumber);
            } else {
                bundle.putString("TRANSACTION_INVOICE_NO", "");
            }
            if (code != null) {
                bundle.putString("TRANSACTION_RESPONSE_CODE", code);
            } else {
                bundle.putString("TRANSACTION_RESPONSE_CODE", "");
            }
            bundle.putString("TRANSACTION_RESPONSE_CODE", code != null ? code : "");
            // The length check must come before the substring calls: substring(4, 8) would throw
            // on a string shorter than eight characters. Characters 0–1, 2–3 and 4–7 become day,
            // month and year, joined with "/".
            if (dateTime != null && dateTime.length() >= 8) {
            String dateString =
            hashMap.get("PerformanceStartDateTime");
                String day = dateString.substring(0, 2);
                String month = dateString.substring(2, 4);
                String year = dateString.substring(4, 8);
                bundle.putString("TRANSACTION_DATE", day + "/" + month + "/" + year);
            } else {
                bundle.putString("TRANSACTION_DATE", "");
            }
            bundle.putString("TRANSACTION_COMPLETE_RESPONSE", transactionData);
        }

        // Only the exact string "00" takes the deposit path; a null status or any other code shows
        // the failure message.
        if(status != null && status.equals("00")){
            // The deposit is requested before the context check, so it is still sent when the
            // fragment is detached and no dialog can be shown.
            getOrderViewModel().depositByPos(String.valueOf(getInstance().getUserId()),
                    batchOrderId, pendingRef);
            Context context = getContext();
            // getContext returns null once the fragment is detached, and building a Dialog needs a
            // context, so the method ends without showing anything.
            if(context == null){
                return;
            }
            String message = getString(R.string.payment_ok);
            String title = context.getString(R.string.info);
            CancelDialogFunction function = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            // Transparent background and no title bar
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageTv = dialog.findViewById(R.id.message_body);
            ((TextView)dialog.findViewById(R.id.title)).setText(title);
            messageTv.setText(message);
            Button ok = dialog.findViewById(R.id.ok_button);
            // The OK button gets both the dialog and CancelDialogFunction, so the listener can act
            // on this particular dialog.
            ok.setOnClickListener(new DialogActionListener(dialog, function));
            dialog.show();
        }else{
            // Same dialog layout and setup as the success branch; only the message resource
            // differs.
            Context context = getContext();
            if(context == null){
                return;
            }
            String message = getString(R.string.payment_failed);
            String title = context.getString(R.string.info);
            CancelDialogFunction function = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(context);
            // Transparent background and no title bar
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageTv = dialog.findViewById(R.id.message_body);

            ((TextView)dialog.findViewById(R.id.title)).setText(title);
            messageTv.setText(message);
            Button ok = dialog.findViewById(R.id.ok_button);
            ok.setOnClickListener(new DialogActionListener(dialog, function));
            dialog.show();
        }

    }

    /**
     * Wraps the three values in MyPoolToScanItemsDirections for navigation. Every call from
     * updateOrderStatus passes true for isCheckList.
     */
    public final void updateShipmentStatus(String shipmentId, String status, boolean isCheckList){
        MyPoolToScanItemsDirections directions =
                new MyPoolToScanItemsDirections(shipmentId, status, isCheckList);
        c.h.b.e_2.y(this).f(directions);
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public boolean isCashOutScreen() {
        return false;
    }

    /**
     * Of the three screen flags, only this one returns true.
     */
    @Override
    public boolean isBatchOrderScreen() {
        return  true;
    }

    @Override
    public String getTitle() {
       return merchantId;
    }

    /**
     * Asks PackageManager for the package. It returns true when the lookup succeeds and false when
     * NameNotFoundException is thrown; the exception is printed, not rethrown.
     */
    public final boolean isPackageInstalled(Context context, String pkg){
        PackageManager packageManager = context.getPackageManager();
        boolean found = true;
        try{
            packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
            found = false;
        }
        return found;
    }

    /**
     * Chooses one action from the status and the Integer flags; a null flag never counts as 0 or
     * 1. For "confirmed": if checklist-before-dispatch is 0 and require-dispatch is 1, dispatch
     * directly; if require-dispatch is null or non-zero, go to scanning with "dispatched";
     * otherwise go to scanning with "delivered". For "dispatched": if checklist-upon-delivery is
     * 0, deliver directly; otherwise go to scanning with "delivered". Other statuses do nothing.
     */
    public final void updateOrderStatus(Shipment pool) {
        Integer checklistVal;
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            checklistVal = pool.getRequireChecklistBeforeDispatch();
            // Example: confirmed, checklist-before-dispatch 0, require-dispatch 1 calls
            // dispatchShipment with the shipment id, the user id and an empty string, then
            // returns.
            if (checklistVal != null && checklistVal.intValue() == 0) {
                checklistVal = pool.getRequireDispatch();
                if (checklistVal != null && checklistVal.intValue() == 1) {
                    ScanItemsViewModel scanItemsViewModel = getScanItemsViewModel();
                    String shipmentId = String.valueOf(pool.getShipmentId());
                    String userId = String.valueOf(getInstance().getUserId());
                    scanItemsViewModel.dispatchShipment(shipmentId, userId, "");
                    return;
                }
            }

            // Reached when checklist-before-dispatch is null or non-zero, or when it is 0 but
            // require-dispatch is not 1.
            checklistVal = pool.getRequireDispatch();
            // Example: checklist-before-dispatch 1 and require-dispatch 0 skips this branch and
            // falls through to the "delivered" navigation below.
            if (checklistVal == null || checklistVal.intValue() != 0) {
                this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", true);
                return;
            }
        } else {
            // Statuses other than "confirmed" and "dispatched" return here with no call made.
            if (!Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
                return;
            }
            checklistVal = pool.getRequireChecklistUponDelivery();
            if (checklistVal != null && checklistVal.intValue() == 0) {
                ScanItemsViewModel scanItemsViewModel = getScanItemsViewModel();
                String shipmentId = String.valueOf(pool.getShipmentId());
                String userId = String.valueOf(getInstance().getUserId());
                scanItemsViewModel.deliverShipment(shipmentId, userId, "");
                return;
            }
        }

        // Reached from "confirmed" with require-dispatch 0 when the direct-dispatch case did not
        // apply, and from "dispatched" when checklist-upon-delivery is null or non-zero.
        this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "delivered", true);
    }

}
