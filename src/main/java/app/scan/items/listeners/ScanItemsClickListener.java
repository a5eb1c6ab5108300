/*
 * Handles the submit click on the scan-items screen in one of two modes, chosen by
 * fragment.hasCustody. In checklist mode it compares the distinct required answers in
 * ChecklistAdapter's static lists with the fragment's mandatory pending items. On a match it
 * submits optional and required answers through the view model's use case, otherwise it shows an
 * info dialog. In scan mode it builds ScanTarget entries from the shipment items according to the
 * current order's status code and compares their count with the items that are flagged for
 * scanning and carry a code. On a match it asks the view model to advance the shipment and uploads
 * collected serials. Order state is read from MyPoolFragment.Companion.getCurrentOrder() at each
 * use.
 */
package app.scan.items.listeners;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.scan.items.adapter.ChecklistAdapter;
import app.scan.items.adapter.ScanItemsAdapter;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ShipmentItem;
import app.shipment.model.ShipmentItemSerial;
import app.shipment.scan.CompareScanForDelivery;
import app.shipment.scan.CompareScanForDispatch;
import app.shipment.scan.ScanTarget;
import app.shipment.scan.ScannedItemsAnalyser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds only the fragment. Every other input is read at click time from the fragment, from static
 * adapter state and from the current order.
 */
public final class ScanItemsClickListener implements View.OnClickListener {
    public final ScanItemsFragment fragment;

    public ScanItemsClickListener(ScanItemsFragment scanItemsFragment) {
        this.fragment = scanItemsFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        //-----------------------------------------------------------------------------------------
        /**
         * item == serial == custody
         *
         * */
        if (fragment.hasCustody) {
            final var pool = MyPoolFragment.Companion.getCurrentOrder();
            // Returns with no action and no message unless the order's checklist-before-dispatch
            // or checklist-upon-delivery flag equals 1. A null flag counts as off.
            if (!(pool.getRequireChecklistBeforeDispatch() != null && pool.getRequireChecklistBeforeDispatch() == 1 && fragment.hasCustody) && !(pool.getRequireChecklistUponDelivery() != null && pool.getRequireChecklistUponDelivery() == 1 && fragment.hasCustody))
                return;
            //check list must have answer for all
            final var answers = kotlin.collections.CollectionsKt.distinct(ChecklistAdapter.requiredAnswers);
            // Counts pending checklist items whose mandatory flag is exactly 1. A null flag or any
            // other value is treated as optional.
            int mandatoryCount = 0;
            for (ChecklistItem item : fragment.pendingItems) {
                final Integer mandatory = item.getMandatory();
                if (mandatory != null && mandatory == 1)
                    mandatoryCount++;
            }

            // The test is strict equality, not "at least". With 3 mandatory items, 3 distinct
            // required answers submit, while 2 or 4 show the mandatory-fields message.
            if (answers.size() == mandatoryCount) {
                //prepared answers.
                final var optionalAnswers = kotlin.collections.CollectionsKt.distinct(ChecklistAdapter.optionalAnswers);
                final var requiredAnswers = kotlin.collections.CollectionsKt.distinct(ChecklistAdapter.requiredAnswers);
                // Optional answers come first, then required ones. The combined list's toString, a
                // bracketed comma-separated rendering of each answer, is sent as a single string.
                final var prepared = kotlin.collections.CollectionsKt.plus(optionalAnswers, requiredAnswers);
                fragment.getScanItemsVM().scanItemsCase.submitChecklist(String.valueOf(MyPoolFragment.Companion.getCurrentOrder().getShipmentId()), fragment.status_, prepared.toString());
            } else {
                //add message pop up
                Context context = fragment.getContext();
                // Throws if the fragment has no context at this moment.
                Intrinsics.checkNotNull(context);
                showNormalMessage(context, fragment.getString(R.string.check_mandatory_fields));
            }

        } else {
            //-----------------------------------------------------------------------------------------
            //check all items if each one of them has scanned serial
            //-----------------------------------------------------------------------------------------

            final List<ScanTarget> mustScanned = new ArrayList<>();
            // An item becomes a ScanTarget only when the status code equals "confirmed" or
            // "dispatched", compared case-sensitively. Any other status adds nothing and leaves
            // requiredSize at 0.
            for (var item : fragment.getShipmentInfo()) {
                if (StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "confirmed", false)) {
                    final var forDispatch = new CompareScanForDispatch(item.getRequiresScanBeforeDispatch(), item.getScannedForDispatch());
                    final List<CompareScanForDispatch> checkList = new ArrayList<>();
                    checkList.add(new CompareScanForDispatch(1, 1));
                    checkList.add(new CompareScanForDispatch(0, 1));
                    // Membership is decided by CompareScanForDispatch.equals, so the target is
                    // added when the item's pair equals (1, 1) or (0, 1).
                    if (checkList.contains(forDispatch))
                        mustScanned.add(new ScanTarget(item.getItemCode(), forDispatch));
                } else if (StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "dispatched", false)) {
                    final var forDelivery = new CompareScanForDelivery(item.getRequiresScanUponDelivery(), item.getScannedForDelivery());
                    // For a dispatched order, only a pair equal to (1, 1) adds a target.
                    if (forDelivery.equals(new CompareScanForDelivery(1, 1)))
                        mustScanned.add(new ScanTarget(item.getItemCode(), forDelivery));
                }
            }
            var requiredSize = mustScanned.size();
            //items to scan (before dispatch while confirmed, else on delivery) that carry a code
            final List<ShipmentItem> scannableItems = new ArrayList<>();
            // Collects items with that scan flag equal to 1 and a non-null, non-blank item code.
            for (ShipmentItem item : fragment.getShipmentInfo()) {
                boolean matches = false;
                // While the order is confirmed and requireDispatch equals 1, the before-dispatch
                // flag is used; in every other case the upon-delivery flag is used.
                // Integer.valueOf(1).equals treats a null requireDispatch as not 1.
                final Integer deliveryScan = StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "confirmed", false)
                        && Integer.valueOf(1).equals(MyPoolFragment.Companion.getCurrentOrder().getRequireDispatch()) ? item.getRequiresScanBeforeDispatch() : item.getRequiresScanUponDelivery();
                if (deliveryScan != null && deliveryScan == 1) {
                    //a missing or blank code does not count
                    final String itemCode = item.getItemCode();
                    matches = itemCode != null && !StringsKt.isBlank(itemCode);
                }
                if (matches)
                    scannableItems.add(item);
            }
            // Only the sizes of the two lists are compared, not their members, and the lists are
            // built by different tests. For example, 2 targets against 3 flagged items shows the
            // scan-all message instead of proceeding.
            if (requiredSize == kotlin.collections.CollectionsKt.toList(scannableItems).size()) {
                Log.d("test001122", String.valueOf(ScanItemsAdapter.checkedCount));
                Log.d("test00112233", String.valueOf(fragment.getShipmentInfo().size()));

                //-----------------------------------------------------------------------------------------
                if (requiredSize > 0 && MyPoolFragment.Companion.getCurrentOrder().getStatus() != null) {
                    Integer poolType;
                    // poolType is assigned inside each condition, so the null check and the value
                    // test use the same read of requireDispatch.
                    if (StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "confirmed", false)
                            && (poolType = MyPoolFragment.Companion.getCurrentOrder().getRequireDispatch()) != null && poolType == 1) {
                        fragment.getScanItemsVM().scanItems(String.valueOf(fragment.getInstance().getUserId()), fragment.shipmentId_, mustScanned.toString(), "dispatched");
                    } else if (StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "confirmed", false)
                            && (poolType = MyPoolFragment.Companion.getCurrentOrder().getRequireDispatch()) != null && poolType == 0) {
                        // A confirmed order that does not require dispatch is moved straight to
                        // delivered, and collected serials are uploaded along with it.
                        fragment.getScanItemsVM().scanItems(String.valueOf(fragment.getInstance().getUserId()), fragment.shipmentId_, mustScanned.toString(), "delivered");
                        //---------------------------------------------------------------------------------------
                        //update serial key value in backend
                        if (fragment.scannedItems.size() > 0) {
                            // Each scanned serial becomes an object with item_code, serial and
                            // item_id keys.
                            final List<JSONObject> basket = new ArrayList<>();
                            for (ShipmentItemSerial item : fragment.scannedItems) {
                                var index = new JSONObject();
                                try {
                                    index.put("item_code", item.getItemCode());
                                    index.put("serial", item.getSerial());
                                    index.put("item_id", item.getItemId());
                                } catch (JSONException e) {
                                    // put declares the checked JSONException. It is rethrown
                                    // unchecked, so a failure ends this click handling.
                                    throw new RuntimeException(e);
                                }
                                basket.add(index);
                            }

                            // The list's toString renders the objects as one bracketed,
                            // comma-separated string, and that string is what insertSerials
                            // receives.
                            fragment.getScanItemsVM().scanItemsCase.insertSerials(fragment.shipmentId_, kotlin.collections.CollectionsKt.distinct(basket).toString());
                        }
                    } else if (StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "dispatched", false)) {
                        // A dispatched order is moved to delivered without checking
                        // requireDispatch. If serials were collected, they are uploaded as in the
                        // confirmed branch.
                        fragment.getScanItemsVM().scanItems(String.valueOf(fragment.getInstance().getUserId()), fragment.shipmentId_, mustScanned.toString(), "delivered");
                        //---------------------------------------------------------------------------------------
                        //update serial key value in backend
                        if (fragment.scannedItems.size() > 0) {
                            final List<JSONObject> basket = new ArrayList<>();
                            for (ShipmentItemSerial item : fragment.scannedItems) {
                                var index = new JSONObject();
                                try {
                                    index.put("item_code", item.getItemCode());
                                    index.put("serial", item.getSerial());
                                    index.put("item_id", item.getItemId());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                basket.add(index);
                            }

                            fragment.getScanItemsVM().scanItemsCase.insertSerials(fragment.shipmentId_, kotlin.collections.CollectionsKt.distinct(basket).toString());
                        }
                    }
                }

                // Runs whenever the counts matched, whether or not a request was sent above.
                final boolean allScanned = new ScannedItemsAnalyser(MyPoolFragment.Companion.getCurrentOrder()).areAllItemsScanned();
                var checkBox = MyPoolFragment.Companion.getCurrentOrder().getRequireScanUponDelivery();
                // Navigates up only for a dispatched order whose scan-upon-delivery flag is 1 and
                // whose items the analyser reports as all scanned. Otherwise the screen stays
                // open.
                if (checkBox != null && checkBox == 1 && StringsKt.equals(MyPoolFragment.Companion.getCurrentOrder().getStatusCode(), "dispatched", false) && allScanned) {
                    // leave this screen once everything is scanned
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
            } else {
                //---------------------------------------------------------------------------------------
                Context context = fragment.getContext();
                // Throws if the fragment has no context, as in the checklist branch.
                Intrinsics.checkNotNull(context);
                showNormalMessage(context, fragment.getString(R.string.scan_all_items_msg));
            }
        }
    }

    // info dialog with the given message and an OK button
    private static void showNormalMessage(Context context, String message) {
        // Each call builds a new Dialog, so repeated failed clicks create separate dialogs.
        String title = context.getString(R.string.info);
        CancelDialogFunction action = CancelDialogFunction.INSTANCE;
        Dialog dialog = new Dialog(context);
        // The returned view, cast to TextView, receives the message. The title and ok_button views
        // are then looked up on the dialog, and a missing view would throw when used.
        TextView body = (TextView) AppUtils.inflateMessageDialog(dialog.getWindow(), 0, dialog, 1,
                R.layout.dialog_message_layout, R.id.message_body);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        body.setText(message);
        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new DialogActionListener(dialog, action));
        dialog.show();
    }
}
