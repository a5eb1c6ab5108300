/*
 * Turns each Result emitted to the scan-items screen into UI changes and follow-up ViewModel calls
 * on the ScanItemsFragment it was built with. Loading shows the spinner and Error hides it, then
 * hands the exception to the fragment's error dialog. Success is handled by its concrete
 * OrderResult subtype: valid data opens the checklist panel, rebuilds the checklist items, or
 * dispatches, delivers or returns to the shipment, depending on the current order's status and
 * flags; invalid data shows an info dialog built from the response message. State is shared
 * through the fragment's fields (hasCustody, pendingItems, shipmentId_, status_), the static
 * current order on MyPoolFragment.Companion, and static fields on ScanItemsFragment,
 * ChecklistAdapter and MyPoolFragment. The paths that call getChecklist set hasCustody right after
 * the call, and the checklist response shows the panel only when hasCustody is true.
 */
package app.scan.items.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import api.response.OrderResult;
import api.response.Result;
import app.core.ZalsavioApiClient;
import app.filter.list.ChallengeAdapter;
import app.filter.list.SourceListAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;
import app.otp.dialog.DialogActionListener;
import app.shipment.api.ShipmentApiClient;
import app.pool.view.MyPoolViewModel;
import app.pool.view.BusRouteRepository;
import app.scan.items.adapter.ChecklistAdapter;
import app.scan.items.ScanItemsViewModel;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.Checklist;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ChecklistSection;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A LiveData observer bound to one ScanItemsFragment. It holds no state of its own, so every
 * decision is made again from the fragment and the static current order on each emission.
 */
public final class ScanItemsStateObserver implements Observer<Object> {
    /**
     * The fragment whose views, ViewModels and flags every branch reads and changes. onChanged
     * uses it on each emission, and several branches call getContext, getView or getActivity on
     * it, which are null once it is detached.
     */
    public final ScanItemsFragment fragment;

    /**
     * Stores the fragment as given. Nothing is checked here, so a null fragment fails only on the
     * first emission.
     */
    public ScanItemsStateObserver(ScanItemsFragment scanItemsFragment) {
        this.fragment = scanItemsFragment;
    }

    /**
     * Handles exactly three Result kinds and ignores any other. Within Success, OrderResult
     * subtypes not tested below fall through after the spinner is hidden and change nothing else.
     * Most valid branches end in a return, so the dialog-building code after each inner if runs
     * only for invalid data.
     */
    @Override
    public final void onChanged(Object value) {
        // The value is cast without a check, so anything other than a Result emitted to this
        // observer throws ClassCastException.
        Result state = (Result) value;
        // Loading only shows the spinner; no response data is read for it.
        if (state instanceof Result.Loading) {
            this.fragment.showLoading();
        } else if (state instanceof Result.Success) {
            // The spinner is hidden before the response type is inspected, so it is hidden even
            // when the subtype is not one handled here.
            this.fragment.hideLoading();
            // The success payload is cast to OrderResult unchecked; a different payload type
            // throws here.
            OrderResult response = (OrderResult) ((Result.Success) state).value;
            if (response instanceof OrderResult.ScanItemsResponse) {
                OrderResult.ScanItemsResponse scanItemsResponse = (OrderResult.ScanItemsResponse) response;
                // AppUtils.isValid decides between the order-flow logic and the info dialog. The
                // same split is used for every subtype except SubmitCheckListResponse, which is
                // not checked.
                if (AppUtils.isValid(scanItemsResponse.data)) {
                    Log.d("scanItemsFrag", "ScanItemsResponse - currentState = checkList");
                    // Every flag below is read through getCurrentOrder() each time, so all
                    // branches act on whatever order MyPoolFragment.Companion currently holds, not
                    // on data carried by this response.
                    MyPoolFragment.Companion companion = MyPoolFragment.Companion;
                    RelativeLayout layout;
                    // The comparison is null-safe and case-sensitive (ignoreCase is false). A null
                    // status code falls to the else branch, which then returns at its own status
                    // test.
                    if (StringsKt.equals(companion.getCurrentOrder().getStatusCode(), "confirmed", false)) {
                        Integer checklistFlag;
                        // The checklist screen opens here only when no items are pending and the
                        // checklist flag is exactly 1. Every other combination falls into this
                        // block and ends in reject, receive, back to the shipment or nothing.
                        if (this.fragment.pendingCount != 0
                                || (checklistFlag = companion.getCurrentOrder().getRequireChecklistBeforeDispatch()) == null
                                || checklistFlag.intValue() != 1) {
                            // Here the flag is 1, which means pendingCount was non-zero when the
                            // test above ran. The shipment is passed to dispatchShipment with the
                            // agent id as text and an empty third argument.
                            Integer checklistFlag2 = companion.getCurrentOrder().getRequireChecklistBeforeDispatch();
                            if (checklistFlag2 != null && checklistFlag2.intValue() == 1) {
                                ScanItemsViewModel viewModel = this.fragment.getScanItemsVM();
                                String shipmentId = this.fragment.shipmentId_;
                                // shipmentId_ is a late-initialised field; reading it before it is
                                // set throws UninitializedPropertyAccessException instead of
                                // sending a null id.
                                if (shipmentId == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                                    throw null;
                                }
                                viewModel.dispatchShipment(shipmentId, String.valueOf(this.fragment.getInstance().getAgentId()), "");
                                return;
                            }
                            // Reaching here means the flag is not 1. Any value other than 0, null
                            // included, returns with the spinner hidden and nothing else changed.
                            Integer checklistFlag3 = companion.getCurrentOrder().getRequireChecklistBeforeDispatch();
                            if (checklistFlag3 == null || checklistFlag3.intValue() != 0) {
                                return;
                            }
                            // The collect amount must be present; checkNotNull throws if the
                            // current order has none.
                            Float balance = companion.getCurrentOrder().getCollectAmount();
                            Intrinsics.checkNotNull(balance);
                            // A balance of 0 or less, or NaN, goes to receive unless the shipment
                            // is flagged rejected. For example, balance 0.0 with rejectedFlag null
                            // calls deliverShipment, while balance 12.5 goes back to the shipment.
                            if (!(balance.floatValue() > 0.0f)) {
                                // An isReturn value of 1 skips delivery and falls through to
                                // closeAndOpenShipment. Null or any other value delivers.
                                Integer rejectedFlag = companion.getCurrentOrder().getIsReturn();
                                if (rejectedFlag == null || rejectedFlag.intValue() != 1) {
                                    ScanItemsViewModel viewModel = this.fragment.getScanItemsVM();
                                    String shipmentId = this.fragment.shipmentId_;
                                    if (shipmentId == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                                        throw null;
                                    }
                                    viewModel.deliverShipment(shipmentId, String.valueOf(this.fragment.getInstance().getAgentId()), "");
                                    return;
                                }
                            }
                            // Reached when the balance is above zero, or when it is not but the
                            // order is flagged with isReturn 1.
                            this.fragment.closeAndOpenShipment();
                            return;
                        }
                        // Reached only with pendingCount 0 and the dispatch-checklist flag 1.
                        // Unlike the dispatched branch, this path neither requests the checklist
                        // nor disables scanning or hides the barcode container; it only marks
                        // custody and shows the checklist views.
                        this.fragment.hasCustody = true;
                        ScanItemsFragment scanItemsFragment = this.fragment;
                        scanItemsFragment.getCheckListRV().setVisibility(View.VISIBLE);
                        scanItemsFragment.getCheckListImg().setVisibility(View.VISIBLE);
                        scanItemsFragment.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                        Context fragmentContext = scanItemsFragment.getContext();
                        // The title becomes null if the fragment has no context at this point.
                        scanItemsFragment.scanItemsTitle = fragmentContext == null ? null : fragmentContext.getString(R.string.checklist);
                        // The layout is only captured here; the white background and hiding of the
                        // scan area are shared with the dispatched path below.
                        layout = this.fragment.getCheckListlayout();
                    } else {
                        // Any status code other than confirmed or dispatched, null included,
                        // leaves the screen unchanged apart from the hidden spinner.
                        if (!StringsKt.equals(companion.getCurrentOrder().getStatusCode(), "dispatched", false)) {
                            return;
                        }
                        // Only a delivery-submission flag of exactly 0 can lead to a checklist;
                        // null or any other value goes back to the shipment.
                        Integer assignedFlag = companion.getCurrentOrder().getChecklistIsSubmittedForDelivery();
                        if (assignedFlag == null || assignedFlag.intValue() != 0) {
                            this.fragment.closeAndOpenShipment();
                            return;
                        }
                        Integer dispatchedFlag = companion.getCurrentOrder().getRequireChecklistUponDelivery();
                        // Custody is taken only once. The status update runs when assignedFlag is
                        // 0, dispatchedFlag is 1 and there is no custody yet. After that,
                        // hasCustody sends repeat emissions back to the shipment instead of a second
                        // getChecklist.
                        if (dispatchedFlag == null || dispatchedFlag.intValue() != 1 || this.fragment.hasCustody) {
                            this.fragment.closeAndOpenShipment();
                            return;
                        }
                        // The checklist is requested with the order's shipment id and status;
                        // checkNotNull throws if either is missing on the current order.
                        ScanItemsViewModel updateVM = this.fragment.getScanItemsVM();
                        String orderId = companion.getCurrentOrder().getShipmentId();
                        Intrinsics.checkNotNull(orderId);
                        String status = companion.getCurrentOrder().getStatus();
                        Intrinsics.checkNotNull(status);
                        // getChecklist is given getStatus(), not the getStatusCode() value tested
                        // above, and the later checklist branch also tests getStatus().
                        updateVM.getChecklist(orderId, status);
                        // Setting custody here matters twice. The GetCheckListResponse branch
                        // shows the panel only when hasCustody is true, and a later emission of
                        // this same response then fails the test above and goes back to the
                        // shipment.
                        this.fragment.hasCustody = true;
                        ScanItemsFragment scanItemsFragment = this.fragment;
                        scanItemsFragment.getCheckListRV().setVisibility(View.VISIBLE);
                        scanItemsFragment.getCheckListImg().setVisibility(View.VISIBLE);
                        scanItemsFragment.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                        Context fragmentContext = scanItemsFragment.getContext();
                        scanItemsFragment.scanItemsTitle = fragmentContext == null ? null : fragmentContext.getString(R.string.checklist);
                        // Scanning is switched off and the barcode input hidden while the
                        // checklist is shown.
                        this.fragment.setScanEnabled(false);
                        this.fragment.getBarcodeContainer().setVisibility(View.GONE);
                        layout = this.fragment.getCheckListlayout();
                    }
                    // The colour lookup needs a context. If the fragment is detached, white stays
                    // null and the checkNotNull below throws.
                    Context colorContext = this.fragment.getContext();
                    Integer white = null;
                    if (colorContext != null) {
                        Resources resources = colorContext.getResources();
                        if (resources != null) {
                            white = resources.getColor(R.color.white);
                        }
                    }
                    // Throws when no context or resources were available, before any view is
                    // changed further.
                    Intrinsics.checkNotNull(white);
                    layout.setBackgroundColor(white);
                    // The scan area and hint are removed so the white checklist
                    // layout replaces them.
                    this.fragment.getScanItemsEditTextLinear().setVisibility(View.GONE);
                    this.fragment.getItems_continer().setVisibility(View.GONE);
                    return;
                }
                // The dialog context comes from the fragment's view. If the view is already gone,
                // checkNotNull throws and no dialog is shown.
                View view = this.fragment.getView();
                Context context2 = view == null ? null : view.getContext();
                Intrinsics.checkNotNull(context2);
                // The message text is built from the response data; the two string arguments are
                // passed to getMessage as they stand.
                String message = AppUtils.getMessage(scanItemsResponse.data, context2, "context", "setMessage");
                String string = context2.getString(R.string.info);
                CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                // A plain Dialog is built on each invalid response; nothing here prevents several
                // from stacking if invalid responses repeat.
                final Dialog dialog = new Dialog(context2);
                // inflateView sets up the dialog with dialog_message_layout and returns its
                // message_body view, which is why title and ok_button can be found on the dialog
                // right after.
                TextView message_body = (TextView) AppUtils.inflateView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(string);
                message_body.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                // The OK button is wired through DialogActionListener with the shared
                // CancelDialogFunction.INSTANCE as its action.
                okButton.setOnClickListener(new DialogActionListener(dialog, action));
                dialog.show();
            } else if (response instanceof OrderResult.InsertSerialsResponse) {
                // A serials response uses the same eligibility test as the dispatched branch
                // above, but without checking the status code first.
                OrderResult.InsertSerialsResponse insertSerialsResponse = (OrderResult.InsertSerialsResponse) response;
                if (AppUtils.isValid(insertSerialsResponse.data)) {
                    MyPoolFragment.Companion companion3 = MyPoolFragment.Companion;
                    Integer assignedFlag2 = companion3.getCurrentOrder().getChecklistIsSubmittedForDelivery();
                    Integer dispatchedFlag2;
                    // Not eligible means: the delivery-submission flag is not 0, the
                    // delivery-checklist flag is not 1, or custody is already held. Any one of
                    // these goes to the size check below.
                    if (assignedFlag2 == null || assignedFlag2.intValue() != 0
                            || (dispatchedFlag2 = companion3.getCurrentOrder().getRequireChecklistUponDelivery()) == null
                            || dispatchedFlag2.intValue() != 1 || this.fragment.hasCustody) {
                        // The screen is left only when every pending item has a serial. For
                        // example, 3 pending items and 3 serial items call navigateUp, while 3 and
                        // 2 leave the screen as it is.
                        if (this.fragment.pendingItems.size() != this.fragment.serialItems.size()) {
                            return;
                        }
                        NavHostFragment.findNavController(this.fragment).navigateUp();
                        return;
                    }
                    // The eligible path repeats the dispatched branch: request the checklist, mark
                    // custody, then switch the screen from scanning to the checklist.
                    ScanItemsViewModel updateVM = this.fragment.getScanItemsVM();
                    String orderId = companion3.getCurrentOrder().getShipmentId();
                    Intrinsics.checkNotNull(orderId);
                    String status = companion3.getCurrentOrder().getStatus();
                    Intrinsics.checkNotNull(status);
                    // getChecklist receives getStatus(); both values must be present or
                    // checkNotNull throws first.
                    updateVM.getChecklist(orderId, status);
                    this.fragment.hasCustody = true;
                    ScanItemsFragment scanItemsFragment4 = this.fragment;
                    scanItemsFragment4.getCheckListRV().setVisibility(View.VISIBLE);
                    scanItemsFragment4.getCheckListImg().setVisibility(View.VISIBLE);
                    scanItemsFragment4.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                    Context fragmentContext4 = scanItemsFragment4.getContext();
                    scanItemsFragment4.scanItemsTitle = fragmentContext4 == null ? null : fragmentContext4.getString(R.string.checklist);
                    this.fragment.setScanEnabled(false);
                    this.fragment.getBarcodeContainer().setVisibility(View.GONE);
                    RelativeLayout findLayout2 = this.fragment.getCheckListlayout();
                    // Same colour lookup as above; a detached fragment makes the checkNotNull
                    // below throw after the checklist was already requested and custody set.
                    Context colorContext = this.fragment.getContext();
                    Integer white = null;
                    if (colorContext != null) {
                        Resources resources = colorContext.getResources();
                        if (resources != null) {
                            white = resources.getColor(R.color.white);
                        }
                    }
                    Intrinsics.checkNotNull(white);
                    findLayout2.setBackgroundColor(white);
                    this.fragment.getScanItemsEditTextLinear().setVisibility(View.GONE);
                    this.fragment.getItems_continer().setVisibility(View.GONE);
                    return;
                }
                // Invalid serials data shows the same info dialog used by the other response
                // types.
                View view2 = this.fragment.getView();
                Context context3 = view2 == null ? null : view2.getContext();
                Intrinsics.checkNotNull(context3);
                String message2 = AppUtils.getMessage(insertSerialsResponse.data, context3, "context", "setMessage");
                String string2 = context3.getString(R.string.info);
                CancelDialogFunction action2 = CancelDialogFunction.INSTANCE;
                final Dialog dialog2 = new Dialog(context3);
                TextView message_body2 = (TextView) AppUtils.inflateView(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog2.findViewById(R.id.title)).setText(string2);
                message_body2.setText(message2);
                Button okButton2 = (Button) dialog2.findViewById(R.id.ok_button);
                okButton2.setOnClickListener(new DialogActionListener(dialog2, action2));
                dialog2.show();
            } else if (response instanceof OrderResult.GetCheckListResponse) {
                // A checklist response rebuilds the item list from scratch when it has at least
                // one checklist.
                OrderResult.GetCheckListResponse checkListResponse = (OrderResult.GetCheckListResponse) response;
                if (AppUtils.isValid(checkListResponse.data)) {
                    // A null response list gives a null count, and checkNotNull then throws.
                    List<Checklist> list = checkListResponse.data.getResponse();
                    Integer checklistCount = list == null ? null : Integer.valueOf(list.size());
                    Intrinsics.checkNotNull(checklistCount);
                    // With zero checklists the method returns without clearing anything, so the
                    // previous pendingItems, adapter contents and static answers stay as they
                    // were.
                    if (checklistCount.intValue() > 0) {
                        // The static answer lists are replaced so that answers from an earlier
                        // load do not carry into the new checklist.
                        ChecklistAdapter.requiredAnswers = new ArrayList<>();
                        ChecklistAdapter.optionalAnswers = new ArrayList<>();
                        // The mandatory counter is zeroed here and again per checklist below; it
                        // ends as the count over all items gathered.
                        ScanItemsFragment.scanCounter = 0;
                        // pendingItems is cleared once, before the loop, so items from all
                        // checklists in this response accumulate in it.
                        this.fragment.pendingItems.clear();
                        // The checklists are iterated through AppUtils.checklistsIterator on the
                        // response data, in the order that iterator gives.
                        Iterator checklists = AppUtils.checklistsIterator(checkListResponse.data);
                        int checklistIndex = 0;
                        while (checklists.hasNext()) {
                            Object next = checklists.next();
                            int nextChecklistIndex = checklistIndex + 1;
                            // Overflow guard on the running index: the index only goes negative
                            // after wrapping past Integer.MAX_VALUE, and then throwIndexOverflow
                            // throws.
                            if (checklistIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Checklist checklist = (Checklist) next;
                            // Everything for one checklist runs inside this try. A failure,
                            // including the colour checkNotNull below, skips the rest of that
                            // checklist and is logged.
                            try {
                                // A checklist with null sections adds no items, but the count and
                                // adapter refresh below still run for it.
                                Iterable sections = checklist.getSections();
                                if (sections != null) {
                                    Iterator it = sections.iterator();
                                    int sectionIndex = 0;
                                    while (it.hasNext()) {
                                        Object section = it.next();
                                        int nextSectionIndex = sectionIndex + 1;
                                        if (sectionIndex < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        // A section with null items yields no groups and is
                                        // skipped.
                                        Iterable items = ((ChecklistSection) section).getItems();
                                        ArrayList groupedItems;
                                        if (items != null) {
                                            // items are grouped by their checklist item id, keeping first-seen order
                                            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                                            // Items are bucketed by id in first-seen order. For
                                            // example, items a, b, c with ids 5, 7, 5 give groups
                                            // 5:[a, c] and 7:[b], so pendingItems gets a, c, b.
                                            // Items with a null id share one group.
                                            for (Object item : items) {
                                                Integer checklistItemId = ((ChecklistItem) item).getChecklistItemId();
                                                Object group = linkedHashMap.get(checklistItemId);
                                                if (group == null) {
                                                    ArrayList newGroup = new ArrayList<>();
                                                    linkedHashMap.put(checklistItemId, newGroup);
                                                    group = newGroup;
                                                }
                                                ((List) group).add(item);
                                            }
                                            Iterable values = linkedHashMap.values();
                                            if (values != null) {
                                                // The grouped list is sized from the number of
                                                // distinct ids.
                                                groupedItems = new ArrayList<>(values instanceof Collection ? ((Collection) values).size() : 10);
                                                for (List group : (Iterable<List>) values) {
                                                    groupedItems.add(group);
                                                }
                                            } else {
                                                groupedItems = null;
                                            }
                                        } else {
                                            groupedItems = null;
                                        }
                                        // Groups are flattened back in order, so items sharing an
                                        // id end up next to each other in pendingItems.
                                        if (groupedItems != null) {
                                            Iterator it3 = groupedItems.iterator();
                                            int groupIndex = 0;
                                            while (it3.hasNext()) {
                                                Object group = it3.next();
                                                int nextGroupIndex = groupIndex + 1;
                                                if (groupIndex < 0) {
                                                    CollectionsKt.throwIndexOverflow();
                                                    throw null;
                                                }
                                                // The inner index is only used for the overflow
                                                // guard; every item of the group is appended.
                                                Iterator it4 = ((List) group).iterator();
                                                int itemIndex = 0;
                                                while (it4.hasNext()) {
                                                    Object item = it4.next();
                                                    int nextItemIndex = itemIndex + 1;
                                                    if (itemIndex < 0) {
                                                        CollectionsKt.throwIndexOverflow();
                                                        throw null;
                                                    }
                                                    ChecklistItem checklistItem = (ChecklistItem) item;
                                                    // Items are appended to fragment.pendingItems;
                                                    // that list is cleared when a new load starts.
                                                    this.fragment.pendingItems.add(checklistItem);
                                                    itemIndex = nextItemIndex;
                                                }
                                                groupIndex = nextGroupIndex;
                                            }
                                        }
                                        sectionIndex = nextSectionIndex;
                                    }
                                }
                                // scanCounter counts the mandatory items across the whole of
                                // fragment.pendingItems.
                                ScanItemsFragment.scanCounter = 0;
                                // The count covers items appended by earlier checklists too. For
                                // example, mandatory values 1, 0, null, 1 give scanCounter 2; only
                                // an exact 1 counts.
                                Iterator<ChecklistItem> it5 = this.fragment.pendingItems.iterator();
                                int mandatoryIndex = 0;
                                while (it5.hasNext()) {
                                    Object next5 = it5.next();
                                    int nextMandatoryIndex = mandatoryIndex + 1;
                                    if (mandatoryIndex < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    Integer mandatory = ((ChecklistItem) next5).getMandatory();
                                    if (mandatory != null && mandatory.intValue() == 1) {
                                        ScanItemsFragment.scanCounter++;
                                    }
                                    mandatoryIndex = nextMandatoryIndex;
                                }
                                // The adapter's list is replaced with the whole of pendingItems
                                // each time, so after the nth checklist it shows the items of
                                // checklists 1 to n.
                                ChecklistAdapter checklistAdapter = this.fragment.getChecklistAdapter();
                                checklistAdapter.items.clear();
                                checklistAdapter.items.addAll(this.fragment.pendingItems);
                                checklistAdapter.notifyDataSetChanged();
                                RecyclerView recyclerView = this.fragment.getCheckListRV();
                                // Adapter and layout manager are set again for every checklist.
                                // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                                recyclerView.setAdapter(this.fragment.getChecklistAdapter());
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                                MyPoolFragment.Companion companion4 = MyPoolFragment.Companion;
                                // The status is matched case-sensitively against getStatus(). The
                                // panel shows only when a dispatch checklist is required, not yet
                                // submitted (flag 0), and custody was set by an earlier branch.
                                if (StringsKt.equals(companion4.getCurrentOrder().getStatus(), "confirmed", false)) {
                                    Integer confirmedFlag = companion4.getCurrentOrder().getRequireChecklistBeforeDispatch();
                                    if (confirmedFlag != null && confirmedFlag.intValue() == 1) {
                                        Integer pickupFlag = companion4.getCurrentOrder().getChecklistIsSubmittedForDispatch();
                                        if (pickupFlag != null && pickupFlag.intValue() == 0 && this.fragment.hasCustody) {
                                            // The list, header and footer
                                            // appear together.
                                            this.fragment.getCheckListRV().setVisibility(View.VISIBLE);
                                            this.fragment.getCheckListImg().setVisibility(View.VISIBLE);
                                            this.fragment.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                                            ScanItemsFragment scanItemsFragment5 = this.fragment;
                                            Context titleContext = scanItemsFragment5.getContext();
                                            scanItemsFragment5.scanItemsTitle = titleContext == null ? null : titleContext.getString(R.string.checklist);
                                            // Scanning is turned off here as well, so the
                                            // confirmed flow also loses the barcode input once its
                                            // checklist arrives.
                                            this.fragment.setScanEnabled(false);
                                            this.fragment.getBarcodeContainer().setVisibility(View.GONE);
                                            RelativeLayout rootLayout = this.fragment.getCheckListlayout();
                                            Context colorContext = this.fragment.getContext();
                                            Resources resources;
                                            Integer white;
                                            if (colorContext != null && (resources = colorContext.getResources()) != null) {
                                                white = resources.getColor(R.color.white);
                                            } else {
                                                white = null;
                                            }
                                            // With no context this throws, and the catch below
                                            // logs it; the views changed above stay changed.
                                            Intrinsics.checkNotNull(white);
                                            rootLayout.setBackgroundColor(white);
                                            this.fragment.getScanItemsEditTextLinear().setVisibility(View.GONE);
                                            this.fragment.getItems_continer().setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // This is a separate test, not an else, so both status checks run
                                // for every checklist.
                                if (StringsKt.equals(companion4.getCurrentOrder().getStatus(), "dispatched", false)) {
                                    Integer dispatchedFlag3 = companion4.getCurrentOrder().getRequireChecklistUponDelivery();
                                    if (dispatchedFlag3 != null && dispatchedFlag3.intValue() == 1) {
                                        Integer assignedFlag3 = companion4.getCurrentOrder().getChecklistIsSubmittedForDelivery();
                                        // The delivery panel needs the delivery checklist required
                                        // (flag 1), not yet submitted (flag 0), and custody
                                        // already held.
                                        if (assignedFlag3 != null && assignedFlag3.intValue() == 0 && this.fragment.hasCustody) {
                                            this.fragment.getCheckListRV().setVisibility(View.VISIBLE);
                                            this.fragment.getCheckListImg().setVisibility(View.VISIBLE);
                                            this.fragment.getCheckListRecyclerCard().setVisibility(View.VISIBLE);
                                            ScanItemsFragment scanItemsFragment6 = this.fragment;
                                            Context titleContext = scanItemsFragment6.getContext();
                                            scanItemsFragment6.scanItemsTitle = titleContext == null ? null : titleContext.getString(R.string.checklist);
                                            this.fragment.setScanEnabled(false);
                                            this.fragment.getBarcodeContainer().setVisibility(View.GONE);
                                            RelativeLayout rootLayout = this.fragment.getCheckListlayout();
                                            Context colorContext = this.fragment.getContext();
                                            Resources resources;
                                            Integer white;
                                            if (colorContext != null && (resources = colorContext.getResources()) != null) {
                                                white = resources.getColor(R.color.white);
                                            } else {
                                                white = null;
                                            }
                                            // Same throw-and-log behaviour as the confirmed block
                                            // when the fragment has no context.
                                            Intrinsics.checkNotNull(white);
                                            rootLayout.setBackgroundColor(white);
                                            this.fragment.getScanItemsEditTextLinear().setVisibility(View.GONE);
                                            this.fragment.getItems_continer().setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // a failure while showing one checklist is logged and the next one is handled
                                Log.e("scanItemsFrag", "Failed to show checklist", e);
                            }
                            // A failed checklist may already have added some items to
                            // pendingItems, and those stay for the next checklist's count and
                            // adapter refresh.
                            checklistIndex = nextChecklistIndex;
                        }
                    }
                    // A valid checklist response always ends here, whether or not any checklists
                    // were handled.
                    return;
                }
                // Invalid checklist data shows the info dialog built from its message.
                View view3 = this.fragment.getView();
                Context context4 = view3 == null ? null : view3.getContext();
                Intrinsics.checkNotNull(context4);
                String message3 = AppUtils.getMessage(checkListResponse.data, context4, "context", "setMessage");
                String string3 = context4.getString(R.string.info);
                CancelDialogFunction action3 = CancelDialogFunction.INSTANCE;
                final Dialog dialog3 = new Dialog(context4);
                TextView message_body3 = (TextView) AppUtils.inflateView(dialog3.getWindow(), 0, dialog3, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog3.findViewById(R.id.title)).setText(string3);
                message_body3.setText(message3);
                Button okButton3 = (Button) dialog3.findViewById(R.id.ok_button);
                okButton3.setOnClickListener(new DialogActionListener(dialog3, action3));
                dialog3.show();
            } else if (response instanceof OrderResult.SubmitCheckListResponse) {
                new ArrayList<>().clear();
                MyPoolFragment.Companion companion5 = MyPoolFragment.Companion;
                // Submitting a checklist does not check validity. It sets the static
                // MyPoolFragment flag, refreshes the pool, then moves the shipment on.
                MyPoolFragment.flag = true;
                // The filter is filled with the agent id, the selections held statically by
                // SourceListAdapter and ChallengeAdapter, and showActiveOnly 1.
                ChallengeFilter challengeFilter = new ChallengeFilter(null, null, null, null, null, 31);
                challengeFilter.setAgentId(String.valueOf(this.fragment.getInstance().getAgentId()));
                challengeFilter.setOrganizationId(SourceListAdapter.selectedSources);
                challengeFilter.setChallenges(ChallengeAdapter.selectedIds);
                challengeFilter.setShowActiveOnly(1);
                // The pool refresh goes through the fragment's own MyPool ViewModel.
                this.fragment.getMyPoolVM().getPrivatePool(challengeFilter);
                // status_ is late-initialised; reading it before it is set throws
                // UninitializedPropertyAccessException.
                String str4 = this.fragment.status_;
                if (str4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("status_");
                    throw null;
                }
                // Only an exact, case-sensitive "dispatched" sends the shipment to
                // dispatchShipment; every other status goes to the balance check.
                if (Intrinsics.areEqual(str4, "dispatched")) {
                    ScanItemsViewModel rejectVM = this.fragment.getScanItemsVM();
                    String str5 = this.fragment.shipmentId_;
                    if (str5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                        throw null;
                    }
                    rejectVM.dispatchShipment(str5, String.valueOf(this.fragment.getInstance().getAgentId()), "");
                    return;
                }
                // The amount must be present. A NaN amount is not above zero, so it delivers.
                Float balance3 = companion5.getCurrentOrder().getCollectAmount();
                Intrinsics.checkNotNull(balance3);
                // For example, balance 3.0 goes back to the shipment, while 0.0 calls
                // deliverShipment.
                if (balance3.floatValue() > 0.0f) {
                    this.fragment.closeAndOpenShipment();
                    return;
                }
                // Delivery uses the same shipment id and agent id arguments as the dispatch call
                // above.
                ScanItemsViewModel receiveVM = this.fragment.getScanItemsVM();
                String str6 = this.fragment.shipmentId_;
                if (str6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                    throw null;
                }
                receiveVM.deliverShipment(str6, String.valueOf(this.fragment.getInstance().getAgentId()), "");
            } else if (response instanceof OrderResult.DispatchingOrderResponse) {
                // A successful dispatch refreshes the pool through a MyPoolViewModel obtained
                // here, then tells the user the order was picked.
                OrderResult.DispatchingOrderResponse dispatchingResponse = (OrderResult.DispatchingOrderResponse) response;
                if (AppUtils.isValid(dispatchingResponse.data)) {
                    ZalsavioApiClient apiClient;
                    // ZalsavioApiClient.instance is read under ZalsavioApiClient.lock. If it has not been set yet,
                    // this throws RuntimeException instead of building a repository on null.
                    synchronized (ZalsavioApiClient.lock) {
                        apiClient = ZalsavioApiClient.instance;
                        if (apiClient == null) {
                            throw new RuntimeException("This object need to be initialized");
                        }
                    }
                    // The repository wraps the shared API client fetched under the lock above.
                    ShipmentApiClient poolRepository = new ShipmentApiClient(apiClient);
                    // ViewModelProviders scopes the model to this fragment; the factory built from
                    // the repository is used only when no MyPoolViewModel exists yet for it.
                    ViewModel viewModel = ViewModelProviders.of(this.fragment, new BusRouteRepository(poolRepository)).get(MyPoolViewModel.class);
                    MyPoolViewModel myPoolViewModel = (MyPoolViewModel) viewModel;
                    ChallengeFilter challengeFilter2 = new ChallengeFilter(null, null, null, null, null, 31);
                    challengeFilter2.setAgentId(String.valueOf(this.fragment.getInstance().getAgentId()));
                    challengeFilter2.setOrganizationId(SourceListAdapter.selectedSources);
                    challengeFilter2.setChallenges(ChallengeAdapter.selectedIds);
                    challengeFilter2.setShowActiveOnly(1);
                    new ArrayList<>().clear();
                    MyPoolFragment.flag = true;
                    // The filter is filled in before getPrivatePool so the request carries the agent
                    // and the current selections.
                    myPoolViewModel.getPrivatePool(challengeFilter2);
                    // The dialog needs the fragment's context; checkNotNull throws if the fragment
                    // is detached.
                    Context pickedContext = this.fragment.getContext();
                    Intrinsics.checkNotNull(pickedContext);
                    String pickedMessage = this.fragment.getString(R.string.order_picked);
                    // The OK action is given the fragment; the click is routed through
                    // ConfirmClickListener2 with this dialog.
                    DismissDialogAction action4 = new DismissDialogAction(this.fragment);
                    String string4 = pickedContext.getString(R.string.info);
                    // AppUtils.newDialog builds the dialog from the title text and context; the
                    // second argument is passed as it stands.
                    Dialog dialog4 = AppUtils.newDialog(string4, "context.getString(R.string.info)", pickedContext);
                    // This dialog uses dialog_one_action rather than dialog_message_layout.
                    TextView message_body4 = (TextView) AppUtils.inflateView(dialog4.getWindow(), 0, dialog4, 1, R.layout.dialog_one_action, R.id.message_body);
                    ((TextView) dialog4.findViewById(R.id.title)).setText(string4);
                    message_body4.setText(pickedMessage);
                    ((Button) dialog4.findViewById(R.id.ok_button)).setOnClickListener(new ConfirmClickListener2(dialog4, action4));
                    dialog4.show();
                    return;
                }
                // Invalid dispatch data shows the info dialog built from its message.
                View view4 = this.fragment.getView();
                Context context5 = view4 == null ? null : view4.getContext();
                Intrinsics.checkNotNull(context5);
                String message4 = AppUtils.getMessage(dispatchingResponse.data, context5, "context", "setMessage");
                String string5 = context5.getString(R.string.info);
                CancelDialogFunction action5 = CancelDialogFunction.INSTANCE;
                final Dialog dialog5 = new Dialog(context5);
                TextView message_body5 = (TextView) AppUtils.inflateView(dialog5.getWindow(), 0, dialog5, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog5.findViewById(R.id.title)).setText(string5);
                message_body5.setText(message4);
                Button okButton4 = (Button) dialog5.findViewById(R.id.ok_button);
                okButton4.setOnClickListener(new DialogActionListener(dialog5, action5));
                dialog5.show();
            } else if (response instanceof OrderResult.DeliverOrderResponse) {
                // A successful delivery updates the pool button, sets the MyPool flag, prepares a
                // delivered message and leaves the screen.
                OrderResult.DeliverOrderResponse deliverResponse = (OrderResult.DeliverOrderResponse) response;
                if (AppUtils.isValid(deliverResponse.data)) {
                    // The button is looked up in the activity's layout, not the fragment's; with
                    // no activity or no such view the label is left as it is.
                    Button button = null;
                    Activity activity = this.fragment.getActivity();
                    if (activity != null) {
                        button = (Button) activity.findViewById(R.id.myPoolBtn);
                    }
                    if (button != null) {
                        // The label is the my_pool text followed by the pool count in brackets.
                        // For example, if that text is "My pool" and the count is 4, the button
                        // reads "My pool (4)".
                        button.setText(AppUtils.newStringBuilder("").append((Object) this.fragment.getResources().getText(R.string.my_pool))
                                .append(" (").append(this.fragment.getInstance().getPoolCount()).append(')').toString());
                    }
                    // Setting the static flag is shared with the submit and dispatch branches.
                    MyPoolFragment.flag = true;
                    Context deliveredContext = this.fragment.getContext();
                    // checkNotNull throws if the fragment has no context at this point.
                    Intrinsics.checkNotNull(deliveredContext);
                    String deliveredMessage = this.fragment.getString(R.string.order_delivered);
                    String string6 = deliveredContext.getString(R.string.info);
                    CancelDialogFunction action6 = CancelDialogFunction.INSTANCE;
                    Dialog dialog6 = new Dialog(deliveredContext);
                    TextView message_body6 = (TextView) AppUtils.inflateView(dialog6.getWindow(), 0, dialog6, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog6.findViewById(R.id.title)).setText(string6);
                    message_body6.setText(deliveredMessage);
                    // AppUtils.bindOkButton receives the dialog, the cancel action and the OK
                    // button; no show() call is made in this method.
                    AppUtils.bindOkButton(dialog6, action6, (Button) dialog6.findViewById(R.id.ok_button));
                    // navigateUp runs straight after the dialog is prepared, without waiting for
                    // the OK button.
                    NavHostFragment.findNavController(this.fragment).navigateUp();
                    return;
                }
                // Invalid delivery data shows the info dialog built from its message.
                View view5 = this.fragment.getView();
                Context context6 = view5 == null ? null : view5.getContext();
                Intrinsics.checkNotNull(context6);
                String message5 = AppUtils.getMessage(deliverResponse.data, context6, "context", "setMessage");
                String string7 = context6.getString(R.string.info);
                CancelDialogFunction action7 = CancelDialogFunction.INSTANCE;
                final Dialog dialog7 = new Dialog(context6);
                TextView message_body7 = (TextView) AppUtils.inflateView(dialog7.getWindow(), 0, dialog7, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog7.findViewById(R.id.title)).setText(string7);
                message_body7.setText(message5);
                Button okButton6 = (Button) dialog7.findViewById(R.id.ok_button);
                okButton6.setOnClickListener(new DialogActionListener(dialog7, action7));
                dialog7.show();
            }
        } else if (state instanceof Result.Error) {
            // An error hides the spinner first, so it does not stay on behind the error dialog.
            this.fragment.hideLoading();
            // The exception carried by the Error is passed unchanged to the fragment, which
            // decides how to present it.
            this.fragment.showErrorDialog(((Result.Error) state).exception);
        }
    }
}
