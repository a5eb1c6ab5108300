/*
 * Acts on the item chosen from a pool row's popup menu, using the shipment at the stored position
 * of the adapter's list. The two map items build a geo URI from the sender or receiver coordinates
 * and start a view intent. The unassign item sends the user id, batch reference and a reason to
 * the batch use case, but only while the status is "assigned". The cancel item shows a
 * confirmation dialog whose action gets the adapter, the position and a prefilled OTP prompt. Each
 * path returns true, so the item is reported as handled even when nothing happened.
 */
package app.mypool.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import app.batch.order.viewmodel.BatchViewOrderViewModel;
import app.filter.list.PoolAdapter;
import app.otp.dialog.DialogFactory;
import app.settings.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/*
 * Handles action selected from pool item menu
 */
public final class PoolMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MyPoolAdapter adapter;
    public final int position;

    public PoolMenuItemClickListener(MyPoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MyPoolAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A null MenuItem gives a null id. That id matches no branch and reaches the final return
        // true.
        Integer itemId = item == null ? null : item.getItemId();

        if (itemId != null && itemId == R.id.to_picku_menu) {
            // Opens the map at the pickup location
            try {
                // The URI has the form geo:lat,long?q=lat,long&z=16. Uri.encode escapes the comma
                // in the query part, so a latitude of 1.5 and a longitude of 2.5 give
                // geo:1.5,2.5?q=1.5%2C2.5&z=16, a marker at that point at zoom 16.
                String geo = "geo:" + adapter.getList().get(position).getSenderLat() + "," + adapter.getList().get(position).getSenderLong();
                Uri gmmIntentUri = Uri.parse(geo + "?q=" + Uri.encode(adapter.getList().get(position).getSenderLat() + "," + adapter.getList().get(position).getSenderLong()) + "&z=16");
                Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
                Context context = adapter.context;
                // An unset context throws inside the try. It is caught and logged in the same way
                // as a failing startActivity, for example when no app can handle geo URIs.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                ContextCompat.startActivity(context, mapIntent, null);
            } catch (Exception e) {
                AppUtils.logError(e, "Error: ", "test00");
            }
        } else if (itemId != null && itemId == R.id.to_destination_menu) {
            // Opens the map at the destination
            try {
                // The URI has the same shape as in the pickup case, but uses the receiver's
                // coordinates.
                String geo = "geo:" + adapter.getList().get(position).getReceiverLat() + "," + adapter.getList().get(position).getReceiverLong();
                Uri gmmIntentUri = Uri.parse(geo + "?q=" + Uri.encode(adapter.getList().get(position).getReceiverLat() + "," + adapter.getList().get(position).getReceiverLong()) + "&z=16");
                Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
                Context context = adapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                ContextCompat.startActivity(context, mapIntent, null);
            } catch (Exception e) {
                AppUtils.logError(e, "Error: ", "test00");
            }
        } else if (itemId != null && itemId == R.id.cancel_menu) {
            // For any status other than "assigned", nothing is sent and the item is still reported
            // handled.
            if (Intrinsics.areEqual(adapter.getList().get(position).getStatusCode(), "assigned")) {
                BatchViewOrderViewModel batchViewModel = adapter.sessionStore;
                if (batchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("batchViewModel");
                    throw null;
                }

                // This branch has no try, unlike the map items. An unset view model or
                // uninitialised prefs therefore propagate out of the menu callback.
                SharedPrefs prefs = SharedPrefs.instance;
                if (prefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                String agentId = String.valueOf(prefs.getUserId());
                String batchRefNumber = String.valueOf(adapter.getList().get(position).getBatchReferenceNumber());
                // The reason is whatever static value PoolAdapter.getSelectedFirstItem() holds at click
                // time.
                String reason = PoolAdapter.getSelectedFirstItem();
                AppUtils.logKeyValues(agentId, "agentId", batchRefNumber, "batchRefNumber", reason, "reason");
                batchViewModel.batchCase.unAssignBatch(agentId, batchRefNumber, reason);
            }
        } else if (itemId != null && itemId == R.id.cancel_shipment_menu) {
            // The prompt is wrapped in a Ref so the dialog action receives a mutable holder rather
            // than a fixed string.
            Ref.ObjectRef<String> otpMessage = new Ref.ObjectRef<>();
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            otpMessage.element = Intrinsics.stringPlus("", context.getString(R.string.enter_otp_from_customer));
            // Without a shipment id no dialog is shown, and the method still returns true.
            if (adapter.getList().get(position).getShipmentId() != null) {
                DialogFactory dialogFactory = DialogFactory.instance;
                Context dialogContext = adapter.context;
                if (dialogContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                String text = dialogContext.getString(R.string.sure_cancel_for_customer);
                Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri\u2026sure_cancel_for_customer)");
                dialogFactory.showInfoDialog(dialogContext, text, new PoolStatusDialogAction(adapter, position, otpMessage));
            }
            return true;
        }
        return true;
    }
}
