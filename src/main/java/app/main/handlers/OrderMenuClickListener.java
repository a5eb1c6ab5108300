/*
 * Handles the order screen's popup menu. Cancel either unassigns the cached batch order when its
 * status is "assigned", or, for a single order, opens a reason dialog whose action depends on the
 * order's status. Call customer dials the receiver's number and records it, resend OTP requests a
 * shipment OTP for the next status, and cancel shipment asks for confirmation before the OTP flow.
 * The remaining items open navigation to pickup or destination, or resend the location SMS.
 * Single-order items read the static current order of the order-details screen, and any exception
 * is logged instead of thrown.
 */
package app.main.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.batch.order.viewmodel.BatchViewOrderViewModel;
import app.filter.list.PoolAdapter;
import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;
import app.pool.view.MyPoolViewModel;
import app.otp.dialog.DialogFactory;
import app.settings.SharedPrefs;
import app.util.AppUtils;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class OrderMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;

    public OrderMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        /*Retrieve the id from Menu item*/
        try {
            // Cancel works on the cached batch order when one with info exists. Otherwise it falls
            // back to the single current order.
            if (item != null && item.getItemId() == R.id.cancel_menu) {
                ShipmentOverview batchOrder = BatchViewOrderFragment.Companion.getCachedBatchOrder();
                if ((batchOrder == null ? null : batchOrder.getInfo()) != null) {
                    ShipmentOverview currentBatchOrder = BatchViewOrderFragment.Companion.getCachedBatchOrder();
                    Intrinsics.checkNotNull(currentBatchOrder);
                    ShipmentInfo info = currentBatchOrder.getInfo();
                    // Only an "assigned" batch is unassigned. A batch with any other status, or a
                    // null status, does nothing and does not fall back to the single order.
                    if (Intrinsics.areEqual(info == null ? null : info.getStatusCode(), "assigned")) {
                        BatchViewOrderViewModel viewModel = activity.getBatchVM();
                        SharedPrefs prefs = SharedPrefs.instance;
                        // SharedPrefs.instance must be set up before any menu click. When it is
                        // null, the RuntimeException is caught below and only logged.
                        if (prefs == null) {
                            throw new RuntimeException("Please Initialize class first");
                        }
                        String agentId = String.valueOf(prefs.getUserId());
                        ShipmentOverview refreshedBatchOrder = BatchViewOrderFragment.Companion.getCachedBatchOrder();
                        Intrinsics.checkNotNull(refreshedBatchOrder);
                        ShipmentInfo batchInfo = refreshedBatchOrder.getInfo();
                        // String.valueOf turns a null reference number into the text "null", and
                        // that text is passed to unAssignBatch.
                        String batchRefNumber = String.valueOf(batchInfo != null ? batchInfo.getBatchRefNumber() : null);
                        // The request goes out with the user id as agent id, the batch reference
                        // number and the first item selected in the pool adapter.
                        viewModel.batchCase.unAssignBatch(agentId, batchRefNumber, PoolAdapter.Companion.getSelectedFirstItem());
                    }
                } else {
                    if (ViewOrderDetailsFragment.currentOrder.getShipmentId() != null) {
                        String status = ViewOrderDetailsFragment.currentOrder.getStatusCode();
                        if (status != null) {
                            // Statuses other than these three, and a null status, show no dialog.
                            // The three cases differ only in the action passed to showHoldDialog.
                            switch (status) {
                                case "assigned":
                                    DialogFactory.instance.showHoldDialog(activity, activity.getString(R.string.select_reason_msg), new CancelReasonDialog(activity));
                                    break;
                                case "dispatched":
                                    DialogFactory.instance.showHoldDialog(activity, activity.getString(R.string.select_reason_msg), new CancelShipmentDialog(activity));
                                    break;
                                case "confirmed":
                                    DialogFactory.instance.showHoldDialog(activity, activity.getString(R.string.select_reason_msg), new CancelReasonDialogAlt(activity));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            } else if (item != null && item.getItemId() == R.id.call_customer) {
                // The customer's number is the shipment's receiver_mobile. Numbers that start with
                // a known country code get a leading '+', e.g. "966123" becomes "+966123".
                String reformattedPhoneNumber;
                String phoneNumber = ViewOrderDetailsFragment.currentOrder.getReceiverMobile();
                // A number without one of the three prefixes, such as "0501", is dialed unchanged.
                if (StringsKt.startsWith(phoneNumber, "966", false) || StringsKt.startsWith(phoneNumber, "973", false) || StringsKt.startsWith(phoneNumber, "968", false)) {
                    reformattedPhoneNumber = "+" + phoneNumber;
                } else {
                    reformattedPhoneNumber = phoneNumber;
                    Intrinsics.checkNotNull(reformattedPhoneNumber);
                }
                SharedPrefs prefs = SharedPrefs.instance;
                if (prefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                // The dialed number and the shipment id are saved before the dialer opens, so both
                // stay recorded even if the dialer fails to start.
                prefs.setLastCalledNumber(reformattedPhoneNumber);
                prefs = SharedPrefs.instance;
                if (prefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                prefs.setLastCalledNumberOrderId(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));

                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                dialIntent.setData(Uri.parse("tel:" + reformattedPhoneNumber));
                ContextCompat.startActivity(activity, dialIntent, null);
            } else if (item != null && item.getItemId() == R.id.resendOtp_menu) {
                String status = ViewOrderDetailsFragment.currentOrder.getStatusCode();
                Intrinsics.checkNotNull(status);
                // The requested status defaults to "dispatched". Traced: "dispatched" gives
                // "delivered"; "confirmed" with requireDispatch 0 gives "delivered"; "confirmed"
                // with requireDispatch 1 keeps "dispatched"; any other status, such as "assigned",
                // keeps "dispatched". A null status, or a null requireDispatch on a confirmed
                // order, throws and is logged.
                String viewStatus = "dispatched";
                if (Intrinsics.areEqual(status, "dispatched")) {
                    viewStatus = "delivered";
                } else {
                    String currentStatus = ViewOrderDetailsFragment.currentOrder.getStatusCode();
                    Intrinsics.checkNotNull(currentStatus);
                    if (Intrinsics.areEqual(currentStatus, "confirmed")) {
                        Integer dispatchFlag = ViewOrderDetailsFragment.currentOrder.getRequireDispatch();
                        Intrinsics.checkNotNull(dispatchFlag);
                        if (dispatchFlag == 0) {
                            viewStatus = "delivered";
                        }
                    }
                }
                MyPoolViewModel viewModel = activity.getMyPoolViewModel();
                SharedPrefs prefs = SharedPrefs.instance;
                if (prefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                // mask 8: the fourth argument keeps its default value
                MyPoolViewModel.requestShipmentOtp(viewModel, String.valueOf(prefs.getUserId()), String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), viewStatus, 0, 8);
            } else if (item != null && item.getItemId() == R.id.cancel_shipment_menu) {
                // The message is held in an ObjectRef that the confirmation action keeps and reads
                // when it runs.
                Ref.ObjectRef<String> message = new Ref.ObjectRef<>();
                // stringPlus with an empty prefix yields just the prompt text, which becomes the
                // OTP dialog's message.
                message.element = Intrinsics.stringPlus("", activity.getString(R.string.enter_otp_from_customer));

                // Without a shipment id, no confirmation is shown.
                if (ViewOrderDetailsFragment.currentOrder.getShipmentId() != null) {
                    DialogFactory.instance.showInfoDialog(activity, activity.getString(R.string.sure_cancel_for_customer), new ValidateOtpDialogAction(activity, message));
                }
            } else if (item != null && item.getItemId() == R.id.to_picku_menu) {
                activity.openNavigationToPickup();
            } else if (item != null && item.getItemId() == R.id.to_destination_menu) {
                activity.openNavigationToDestination();
            } else if (item != null && item.getItemId() == R.id.resetLocation_menu) {
                MyPoolViewModel viewModel = activity.getMyPoolViewModel();
                String shipmentId = String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId());
                // resendLocationSms is the case method that posts shipment/resendLocationSms.
                viewModel.myPoolCase.resendLocationSms(shipmentId);
            }
        } catch (Exception exception) {
            // Any exception from a branch is logged here, and the click is still reported as
            // handled.
            AppUtils.logError(exception, "Error: ", "test00");
        }

        // Returning true marks every click as consumed, including items that no branch matches.
        return true;
    }
}
