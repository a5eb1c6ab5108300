/*
 * Drives the scan-items screen from each emitted shipment Result. Loading and Error toggle the
 * fragment's progress indicator, and Error also opens an error dialog. A successful shipment-by-id
 * response is walked shipment by shipment: its items are stored on the fragment and keyed by
 * lower-cased serial or a generated noSerial key, the shipment becomes MyPoolFragment's current
 * order, and a chain of status and flag checks may request agent custody, show info dialogs,
 * switch the screen to checklist mode, call closeAndOpenShipment or send a delivery. The adapter
 * is then refilled with the items still waiting for a scan. An OTP-validation response either
 * sends the delivery or shows its message.
 */
package app.scan.items.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import api.response.Result;
import api.response.ShipmentResponse;
import app.shipment.scan.ScannedItemsAnalyser;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentItem;
import app.scan.items.adapter.ScanItemsAdapter;
import app.scan.items.ScanItemsViewModel;
import custody.model.CustodyViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds only the fragment reference. The state it reads and writes (shipmentInfo, serialItems,
 * noSerialItems, hasCustody, pendingCount, shipmentId_) lives on the fragment, and the adapter's
 * filter input lives in the static ScanItemsAdapter.status.
 */
public final class ShipmentStateObserver implements Observer {
    public final ScanItemsFragment fragment;

    @Override
    public void onChanged(Object obj) {
        ScanItemsFragment scanItemsFragment = this.fragment;
        Result result = (Result) obj;
        int i2 = ScanItemsFragment.scanCounter;
        // checkNotNullParameter throws a NullPointerException when the fragment is null, so a null
        // fragment fails on the first emission.
        Intrinsics.checkNotNullParameter(scanItemsFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        if (result instanceof Result.Loading) {
            scanItemsFragment.showLoading();
        } else if (result instanceof Result.Success) {
            // hideLoading runs for every success payload, including both the shipment-by-id and
            // the OTP branches, before any dialog opens.
            scanItemsFragment.hideLoading();
            ShipmentResponse shipmentResponse = (ShipmentResponse) ((Result.Success) result).value;
            if (shipmentResponse instanceof ShipmentResponse.ShipmentByIdResponse) {
                ShipmentResponse.ShipmentByIdResponse shipmentByIdResponse = (ShipmentResponse.ShipmentByIdResponse) shipmentResponse;
                // An unsuccessful response skips all item handling and goes to the info dialog at
                // the end of this branch. A successful response with a null list returns without
                // changing the UI.
                if (AppUtils.isSuccessful(shipmentByIdResponse.data)) {
                    Iterable shipments = shipmentByIdResponse.data.getResponse();
                    if (shipments == null) {
                        return;
                    }
                    int i3 = 0;
                    // Each shipment runs the whole sequence below. shipmentInfo and the current
                    // order are overwritten by each later shipment, while serialItems and
                    // noSerialItems are only added to, so they collect entries across shipments
                    // and across earlier emissions.
                    for (Object next : shipments) {
                        int i4 = i3 + 1;
                        // i3 counts iterations only to detect index overflow; its value is not
                        // otherwise read.
                        if (i3 >= 0) {
                            Shipment shipment = (Shipment) next;
                            String format = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{shipment.getAmount()}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
                            Intrinsics.checkNotNullParameter(format, "<set-?>");
                            List<ShipmentItem> items = shipment.getItems();
                            // getItems must be non-null. A shipment without an items list throws
                            // here, before the current order is set.
                            Intrinsics.checkNotNull(items);
                            Intrinsics.checkNotNullParameter(items, "<set-?>");
                            // shipmentInfo is replaced, not merged, and the key-building loop
                            // below iterates this same list through getShipmentInfo.
                            scanItemsFragment.shipmentInfo = items;
                            MyPoolFragment.Companion companion = MyPoolFragment.Companion;
                            // Set before the analyser and status checks, because they read
                            // companion.getCurrentOrder() rather than the local shipment.
                            companion.setCurrentOrder(shipment);
                            int i5 = 0;
                            // Builds a map key for each item. An item whose
                            // requiresSetSerialUponDelivery is 1 gets "noSerial" plus its index,
                            // and any other item gets its serial in lower case. Example: an item
                            // at index 0 with flag 1 and an item at index 1 with flag 0 and serial
                            // "AB12" give "noSerial0" and "ab12". Two serials that differ only in
                            // case share a key, so the later item replaces the earlier one in
                            // serialItems.
                            for (Object next2 : scanItemsFragment.getShipmentInfo()) {
                                int i6 = i5 + 1;
                                if (i5 >= 0) {
                                    ShipmentItem shipmentItem = (ShipmentItem) next2;
                                    String str = "noSerial";
                                    Integer noSerial = shipmentItem.getRequiresSetSerialUponDelivery();
                                    // The flag must be non-null, and when it is not 1 the serial
                                    // must be non-null too; otherwise checkNotNull throws.
                                    Intrinsics.checkNotNull(noSerial);
                                    if (noSerial.intValue() == 1) {
                                        str = Intrinsics.stringPlus(str, i5);
                                    } else {
                                        String serial = shipmentItem.getItemSerial();
                                        Intrinsics.checkNotNull(serial);
                                        String lowerCase = serial.toLowerCase();
                                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                                        str = lowerCase;
                                    }
                                    scanItemsFragment.serialItems.put(str, shipmentItem);
                                    // A lower-cased serial cannot contain the capital S, and the
                                    // prefix check is case-sensitive. The test is therefore true
                                    // only for generated keys, so noSerialItems receives exactly
                                    // the items whose flag is 1.
                                    if (kotlin.text.StringsKt.startsWith(str, "noSerial", false)) {
                                        Integer noSerialFlag = shipmentItem.getRequiresSetSerialUponDelivery();
                                        if (noSerialFlag != null && noSerialFlag.intValue() == 1) {
                                            scanItemsFragment.noSerialItems.put(str, shipmentItem);
                                        }
                                    }
                                    i5 = i6;
                                } else {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            Collection noSerialKeys = scanItemsFragment.noSerialItems.keySet();
                            // The custody request is sent when noSerialItems holds any key,
                            // including keys left from an earlier emission, since the map is not
                            // cleared here.
                            if (noSerialKeys != null && !noSerialKeys.isEmpty()) {
                                CustodyViewModel custodyViewModel = scanItemsFragment.custodyVM;
                                // custodyVM must be initialized before a shipment arrives,
                                // otherwise an UninitializedPropertyAccessException is thrown.
                                if (custodyViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("custodyVM");
                                    throw null;
                                }
                                String userId = String.valueOf(scanItemsFragment.getInstance().getUserId());
                                String orgId = String.valueOf(companion.getCurrentOrder().getOrganizationId());
                                Intrinsics.checkNotNullParameter(userId, "userID");
                                Intrinsics.checkNotNullParameter(orgId, "orgID");
                                Intrinsics.checkNotNullParameter("dispatched", "statusCode");
                                // Asks for the agent's custody using the user id, the current
                                // order's organization id and the status code "dispatched".
                                custodyViewModel.custodyCase.getAgentCustody(userId, orgId, "dispatched");
                            }
                            String str2 = "confirmed";
                            // The analyser is built from the current order set above, so it sees
                            // this iteration's shipment.
                            ScannedItemsAnalyser analyser = new ScannedItemsAnalyser(companion.getCurrentOrder());
                            // A dispatched order that requires a scan upon delivery, has all items
                            // scanned and holds no custody shows the all-items-scanned info
                            // dialog, and closeAndOpenShipment is called right after the dialog is
                            // shown. requireScanUponDelivery must be non-null for dispatched
                            // orders. areAllItemsScanned runs before hasCustody is tested.
                            if (Intrinsics.areEqual(companion.getCurrentOrder().getStatusCode(), "dispatched")) {
                                Integer scanFlag = companion.getCurrentOrder().getRequireScanUponDelivery();
                                Intrinsics.checkNotNull(scanFlag);
                                if (scanFlag.intValue() == 1 && analyser.areAllItemsScanned() && !scanItemsFragment.hasCustody) {
                                    View view = scanItemsFragment.getView();
                                    Context context = view == null ? null : view.getContext();
                                    // The fragment's view must still exist; if it is gone,
                                    // checkNotNull throws instead of the dialog being skipped.
                                    Intrinsics.checkNotNull(context);
                                    String string = scanItemsFragment.getString(R.string.all_items_scanned);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all_items_scanned)");
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    Intrinsics.checkNotNullParameter(string, "setMessage");
                                    String string2 = context.getString(R.string.info);
                                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
                                    CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                                    // Every info dialog in this observer is built the same way: a
                                    // Dialog with dialog_message_layout, the title set to the info
                                    // string, the body set to the message, and the OK button wired
                                    // to a DialogActionListener with
                                    // CancelDialogFunction.INSTANCE.
                                    Dialog dialog = new Dialog(context);
                                    TextView messageView = (TextView) AppUtils.inflateMessageDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                                    ((TextView) dialog.findViewById(R.id.title)).setText(string2);
                                    messageView.setText(string);
                                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                                    dialog.show();
                                    scanItemsFragment.closeAndOpenShipment();
                                }
                            }
                            // First checklist gate. It needs a confirmed order with
                            // requireDispatch 1 and a checklist required before dispatch, a
                            // dispatch checklist not yet submitted (0), and custody held. When all
                            // hold, the screen switches to checklist mode. A null requireDispatch
                            // skips the gate, but the two checklist flags must be non-null once it
                            // is reached.
                            if (Intrinsics.areEqual(companion.getCurrentOrder().getStatusCode(), str2)) {
                                Integer checklistType = companion.getCurrentOrder().getRequireDispatch();
                                if (checklistType != null && checklistType.intValue() == 1) {
                                    Integer firstFlag = companion.getCurrentOrder().getRequireChecklistBeforeDispatch();
                                    Intrinsics.checkNotNull(firstFlag);
                                    if (firstFlag.intValue() == 1) {
                                        Integer firstStatus = companion.getCurrentOrder().getChecklistIsSubmittedForDispatch();
                                        Intrinsics.checkNotNull(firstStatus);
                                        if (firstStatus.intValue() == 0 && scanItemsFragment.hasCustody) {
                                            // Checklist mode shows the checklist list, image and
                                            // card, and sets the title to the checklist string. It
                                            // also disables scanning, hides the barcode container,
                                            // the scan input row and the item container, and
                                            // paints the checklist layout white.
                                            scanItemsFragment.getCheckListRV().setVisibility(View.VISIBLE);
                                            scanItemsFragment.getCheckListImg().setVisibility(View.VISIBLE);
                                            scanItemsFragment.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                                            Context titleContext = scanItemsFragment.getContext();
                                            scanItemsFragment.scanItemsTitle = titleContext == null ? null : titleContext.getString(R.string.checklist);
                                            scanItemsFragment.setScanEnabled(false);
                                            scanItemsFragment.getBarcodeContainer().setVisibility(View.GONE);
                                            RelativeLayout rootLayout = scanItemsFragment.getCheckListlayout();
                                            Context fragmentContext = scanItemsFragment.getContext();
                                            Resources resources;
                                            // The colour needs a context and its resources. A
                                            // fragment with no context yields null, and
                                            // checkNotNull throws after the other views have
                                            // already been changed.
                                            Integer color = (fragmentContext == null || (resources = fragmentContext.getResources()) == null) ? null : Integer.valueOf(resources.getColor(R.color.white));
                                            Intrinsics.checkNotNull(color);
                                            rootLayout.setBackgroundColor(color.intValue());
                                            scanItemsFragment.getScanItemsEditTextLinear().setVisibility(View.GONE);
                                            scanItemsFragment.getItems_continer().setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // Second gate, the same as the first but for orders with
                            // requireDispatch 0, using the delivery checklist flags. Each gate
                            // needs requireDispatch to be exactly 1 or exactly 0, so at most one
                            // of them fires for a shipment.
                            if (Intrinsics.areEqual(companion.getCurrentOrder().getStatusCode(), str2)) {
                                Integer checklistType2 = companion.getCurrentOrder().getRequireDispatch();
                                if (checklistType2 != null && checklistType2.intValue() == 0) {
                                    Integer secondFlag = companion.getCurrentOrder().getRequireChecklistUponDelivery();
                                    Intrinsics.checkNotNull(secondFlag);
                                    if (secondFlag.intValue() == 1) {
                                        Integer secondStatus = companion.getCurrentOrder().getChecklistIsSubmittedForDelivery();
                                        Intrinsics.checkNotNull(secondStatus);
                                        if (secondStatus.intValue() == 0 && scanItemsFragment.hasCustody) {
                                            scanItemsFragment.getCheckListRV().setVisibility(View.VISIBLE);
                                            scanItemsFragment.getCheckListImg().setVisibility(View.VISIBLE);
                                            scanItemsFragment.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                                            Context titleContext2 = scanItemsFragment.getContext();
                                            scanItemsFragment.scanItemsTitle = titleContext2 == null ? null : titleContext2.getString(R.string.checklist);
                                            scanItemsFragment.setScanEnabled(false);
                                            scanItemsFragment.getBarcodeContainer().setVisibility(View.GONE);
                                            RelativeLayout rootLayout2 = scanItemsFragment.getCheckListlayout();
                                            Context fragmentContext2 = scanItemsFragment.getContext();
                                            Resources resources2;
                                            Integer color2 = (fragmentContext2 == null || (resources2 = fragmentContext2.getResources()) == null) ? null : Integer.valueOf(resources2.getColor(R.color.white));
                                            Intrinsics.checkNotNull(color2);
                                            rootLayout2.setBackgroundColor(color2.intValue());
                                            scanItemsFragment.getScanItemsEditTextLinear().setVisibility(View.GONE);
                                            scanItemsFragment.getItems_continer().setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // Confirmed shipment, checklistType 0, second checklist submitted
                            // (status 1), custody held. A positive amount goes straight to
                            // closeAndOpenShipment. An amount of zero or less shows the "checklist
                            // submitted" dialog and sends deliverShipment. amount must be non-null.
                            if (Intrinsics.areEqual(companion.getCurrentOrder().getStatusCode(), str2)) {
                                Integer checklistType3 = companion.getCurrentOrder().getRequireDispatch();
                                if (checklistType3 != null && checklistType3.intValue() == 0) {
                                    Integer secondFlag2 = companion.getCurrentOrder().getRequireChecklistUponDelivery();
                                    Intrinsics.checkNotNull(secondFlag2);
                                    if (secondFlag2.intValue() == 1) {
                                        Integer secondStatus2 = companion.getCurrentOrder().getChecklistIsSubmittedForDelivery();
                                        Intrinsics.checkNotNull(secondStatus2);
                                        // This gate differs from the second only in requiring a
                                        // submitted delivery checklist (1), so the two never fire
                                        // for the same shipment. Example: an amount of 12.5 calls
                                        // closeAndOpenShipment, while 0.0 or -1.0 shows the dialog
                                        // and sends the delivery.
                                        if (secondStatus2.intValue() == 1 && scanItemsFragment.hasCustody) {
                                            Float amount = companion.getCurrentOrder().getAmount();
                                            Intrinsics.checkNotNull(amount);
                                            if (amount.floatValue() > 0.0f) {
                                                scanItemsFragment.closeAndOpenShipment();
                                            } else {
                                                View view2 = scanItemsFragment.getView();
                                                Context context2 = view2 == null ? null : view2.getContext();
                                                Intrinsics.checkNotNull(context2);
                                                String string3 = scanItemsFragment.getString(R.string.ChecklistSubmitted);
                                                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ChecklistSubmitted)");
                                                Intrinsics.checkNotNullParameter(context2, "context");
                                                Intrinsics.checkNotNullParameter(string3, "setMessage");
                                                String string4 = context2.getString(R.string.info);
                                                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.info)");
                                                CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
                                                Dialog dialog2 = new Dialog(context2);
                                                TextView messageView2 = (TextView) AppUtils.inflateMessageDialog(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
                                                ((TextView) dialog2.findViewById(R.id.title)).setText(string4);
                                                messageView2.setText(string3);
                                                ((Button) dialog2.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog2, cancelDialogFunction2));
                                                dialog2.show();
                                                ScanItemsViewModel scanItemsVM = scanItemsFragment.getScanItemsVM();
                                                String str4 = scanItemsFragment.shipmentId_;
                                                // shipmentId_ must be set by now. Otherwise an
                                                // UninitializedPropertyAccessException is thrown
                                                // after the dialog is already showing.
                                                if (str4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                                                    throw null;
                                                }
                                                scanItemsVM.deliverShipment(str4, String.valueOf(scanItemsFragment.getInstance().getUserId()), "");
                                            }
                                        }
                                    }
                                }
                            }
                            // pendingCount takes the dispatch-checklist submitted flag from the
                            // local shipment rather than from the current order. The flag must be
                            // non-null.
                            Integer pendingCount = shipment.getChecklistIsSubmittedForDispatch();
                            Intrinsics.checkNotNull(pendingCount);
                            scanItemsFragment.pendingCount = pendingCount;
                            Integer secondChecklistStatus = shipment.getChecklistIsSubmittedForDelivery();
                            // A shipment with a null delivery-checklist flag throws here, after
                            // the UI changes above have already been made.
                            Intrinsics.checkNotNull(secondChecklistStatus);
                            secondChecklistStatus.intValue();
                            Objects.requireNonNull(scanItemsFragment.getItemsAdapter());
                            Intrinsics.checkNotNullParameter(shipment, "shipmentById");
                            // The static status is set before the adapter is filled, because the
                            // filter below reads getStatus and getRequireDispatch from it. The
                            // checks above use getStatusCode instead. Being static, the value is
                            // shared by every adapter instance.
                            ScanItemsAdapter.status = shipment;
                            ScanItemsAdapter scanItemsAdapter = scanItemsFragment.getItemsAdapter();
                            List<ShipmentItem> shipmentInfo = scanItemsFragment.getShipmentInfo();
                            Objects.requireNonNull(scanItemsAdapter);
                            Intrinsics.checkNotNullParameter(shipmentInfo, "items");
                            // An empty item list leaves the adapter's current rows untouched, so
                            // rows from an earlier shipment stay in place.
                            if (!shipmentInfo.isEmpty()) {
                                scanItemsAdapter.items.clear();
                                Integer adapterChecklistType;
                                // Picks the filter. A confirmed order with requireDispatch 1 keeps
                                // items that require a scan before dispatch and are not yet
                                // scanned for dispatch. A confirmed order with requireDispatch 0,
                                // or a dispatched one, keeps items that require a scan upon
                                // delivery and are not yet scanned for delivery. Status comparison
                                // is case-sensitive, and any other status leaves the list empty.
                                // Example: a dispatched order with items (1, 0), (1, 1) and (0, 0)
                                // keeps only the first.
                                if (kotlin.text.StringsKt.equals(ScanItemsAdapter.status == null ? null : ScanItemsAdapter.status.getStatus(), str2, false)
                                        && ScanItemsAdapter.status != null
                                        && (adapterChecklistType = ScanItemsAdapter.status.getRequireDispatch()) != null
                                        && adapterChecklistType.intValue() == 1) {
                                    ArrayList<ShipmentItem> filtered = new ArrayList<>();
                                    for (ShipmentItem item : shipmentInfo) {
                                        Integer itemFlag = item.getRequiresScanBeforeDispatch();
                                        Integer itemStatus;
                                        // A null flag or null scanned value excludes the item
                                        // instead of throwing.
                                        if (itemFlag != null && itemFlag.intValue() == 1
                                                && (itemStatus = item.getScannedForDispatch()) != null && itemStatus.intValue() == 0) {
                                            filtered.add(item);
                                        }
                                    }
                                    scanItemsAdapter.items.addAll(filtered);
                                    scanItemsAdapter.notifyDataSetChanged();
                                } else if (kotlin.text.StringsKt.equals(ScanItemsAdapter.status == null ? null : ScanItemsAdapter.status.getStatus(), str2, false)
                                        && ScanItemsAdapter.status != null
                                        && (adapterChecklistType = ScanItemsAdapter.status.getRequireDispatch()) != null
                                        && adapterChecklistType.intValue() == 0) {
                                    ArrayList<ShipmentItem> filtered = new ArrayList<>();
                                    for (ShipmentItem item : shipmentInfo) {
                                        Integer itemFlag = item.getRequiresScanUponDelivery();
                                        Integer itemStatus;
                                        if (itemFlag != null && itemFlag.intValue() == 1
                                                && (itemStatus = item.getScannedForDelivery()) != null && itemStatus.intValue() == 0) {
                                            filtered.add(item);
                                        }
                                    }
                                    scanItemsAdapter.items.addAll(filtered);
                                    scanItemsAdapter.notifyDataSetChanged();
                                } else if (kotlin.text.StringsKt.equals(ScanItemsAdapter.status == null ? null : ScanItemsAdapter.status.getStatus(), "dispatched", false)) {
                                    ArrayList<ShipmentItem> filtered = new ArrayList<>();
                                    for (ShipmentItem item : shipmentInfo) {
                                        Integer itemFlag = item.getRequiresScanUponDelivery();
                                        Integer itemStatus;
                                        if (itemFlag != null && itemFlag.intValue() == 1
                                                && (itemStatus = item.getScannedForDelivery()) != null && itemStatus.intValue() == 0) {
                                            filtered.add(item);
                                        }
                                    }
                                    scanItemsAdapter.items.addAll(filtered);
                                    scanItemsAdapter.notifyDataSetChanged();
                                }
                            }
                            // Logs the adapter's row count after each shipment's refill.
                            Log.d("Test000WHHY", String.valueOf(scanItemsFragment.getItemsAdapter().getItemCount()));
                            i3 = i4;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // Returning here skips the info dialog below, which is reached only for an
                    // unsuccessful shipment-by-id response.
                    return;
                }
                // Shows the message that AppUtils.getMessage takes from the response in an info
                // dialog. The fragment's view must exist, or checkNotNull throws.
                Context context3 = null;
                View view3 = scanItemsFragment.getView();
                if (view3 != null) {
                    context3 = view3.getContext();
                }
                Intrinsics.checkNotNull(context3);
                String message = AppUtils.getMessage(shipmentByIdResponse.data, context3, "context", "setMessage");
                String string5 = context3.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.info)");
                CancelDialogFunction cancelDialogFunction3 = CancelDialogFunction.INSTANCE;
                Dialog dialog3 = new Dialog(context3);
                TextView messageView3 = (TextView) AppUtils.inflateMessageDialog(dialog3.getWindow(), 0, dialog3, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog3.findViewById(R.id.title)).setText(string5);
                messageView3.setText(message);
                ((Button) dialog3.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog3, cancelDialogFunction3));
                dialog3.show();
            } else if (shipmentResponse instanceof ShipmentResponse.ValidateOtpResponse) {
                // Any ShipmentResponse subtype other than these two only hides the loading
                // indicator.
                ShipmentResponse.ValidateOtpResponse validateOtpResponse = (ShipmentResponse.ValidateOtpResponse) shipmentResponse;
                // A successful OTP validation sends deliverShipment with the fragment's shipmentId
                // and the current user id, passing an empty third argument.
                if (AppUtils.isSuccessful(validateOtpResponse.data)) {
                    ScanItemsViewModel scanItemsVM2 = scanItemsFragment.getScanItemsVM();
                    String str5 = scanItemsFragment.shipmentId_;
                    // A null shipmentId_ throws an UninitializedPropertyAccessException instead of
                    // sending the delivery.
                    if (str5 != null) {
                        scanItemsVM2.deliverShipment(str5, String.valueOf(scanItemsFragment.getInstance().getUserId()), "");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                        throw null;
                    }
                } else {
                    // A failed OTP validation shows the response message in an info dialog and
                    // sends nothing.
                    Context context4 = null;
                    View view4 = scanItemsFragment.getView();
                    if (view4 != null) {
                        context4 = view4.getContext();
                    }
                    // As with the other dialogs, a missing view makes checkNotNull throw rather
                    // than skip the message.
                    Intrinsics.checkNotNull(context4);
                    String message2 = AppUtils.getMessage(validateOtpResponse.data, context4, "context", "setMessage");
                    String string6 = context4.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction4 = CancelDialogFunction.INSTANCE;
                    Dialog dialog4 = new Dialog(context4);
                    TextView messageView4 = (TextView) AppUtils.inflateMessageDialog(dialog4.getWindow(), 0, dialog4, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog4.findViewById(R.id.title)).setText(string6);
                    messageView4.setText(message2);
                    ((Button) dialog4.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog4, cancelDialogFunction4));
                    dialog4.show();
                }
            }
        } else if (result instanceof Result.Error) {
            // An Error only hides the loader and passes the exception to showErrorDialog;
            // shipmentInfo, the maps and the adapter stay unchanged.
            scanItemsFragment.hideLoading();
            scanItemsFragment.showErrorDialog(((Result.Error) result).exception);
        }
    }

    /**
     * The fragment must be non-null, because onChanged rejects a null one on its first emission.
     */
    public ShipmentStateObserver(ScanItemsFragment scanItemsFragment) {
        this.fragment = scanItemsFragment;
    }
}
