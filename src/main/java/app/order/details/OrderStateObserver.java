/*
 * Drives the order details screen from a stream of Result values that carry OrderResult responses.
 * Loading and Error toggle the fragment's spinner and error dialog. Success branches on the
 * response type: scan items, checklist fetch, checklist submit, dispatch and deliver. A checklist
 * fetch flattens the checklists into fragment.orderItems and recounts
 * ScanItemsFragment.scanCounter. A submitted checklist moves the shipment on through the scan view
 * model, and dispatch and deliver results update buttons, reload data and show confirmation
 * dialogs. Responses without data fall through to one shared info dialog shown at the end, except
 * a checklist fetch, which returns silently.
 */
package app.order.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.OrderResult;
import api.response.Result;
import androidx.navigation.fragment.NavHostFragment;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.Checklist;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ChecklistSection;
import app.pool.view.MyPoolViewModel;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All state lives in the fragment it updates: views, view models, the orderItems list and lateinit
 * fields. Branches that need a context take it from that fragment and throw when it has no view or
 * context.
 */
public final class OrderStateObserver implements Observer {
    public final ViewOrderDetailsFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ViewOrderDetailsFragment fragment = this.fragment;
        Result state = (Result) value;
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(state, "states");
        // Loading only shows the spinner. Each Success and Error path hides it again before doing
        // anything else.
        if (state instanceof Result.Loading) {
            fragment.showLoading();
        } else if (state instanceof Result.Success) {
            fragment.hideLoading();
            // The success payload is cast to OrderResult, so a value of another type fails here
            // with a ClassCastException.
            OrderResult orderResult = (OrderResult) ((Result.Success) state).value;
            // The dialog, its OK button and the listener are left unassigned here. Each failure
            // branch below fills in all three, and the code after the if chain attaches the
            // listener and shows the dialog. Java's definite-assignment check means any branch
            // reaching that code must set every one of them, while success branches return first.
            Dialog dialog;
            Button okButton;
            DialogActionListener okListener;
            if (orderResult instanceof OrderResult.ScanItemsResponse) {
                OrderResult.ScanItemsResponse scanItemsResponse = (OrderResult.ScanItemsResponse) orderResult;
                // With data, the scan entry field and items container are hidden (GONE)
                // and no dialog is shown.
                if (AppUtils.hasData(scanItemsResponse.data)) {
                    Intrinsics.checkNotNullParameter("checkList", "<set-?>");
                    ((CardView) fragment.findCachedViewById(R.id.scanItemsEditTextLinear)).setVisibility(View.GONE);
                    ((CardView) fragment.findCachedViewById(R.id.items_continer)).setVisibility(View.GONE);
                    return;
                }
                // Without data, the context comes from the fragment's root view. If that view is
                // gone the check below throws before any dialog is built.
                View rootView = fragment.getView();
                Context context = rootView != null ? rootView.getContext() : null;
                Intrinsics.checkNotNull(context);
                // The message text is taken from the response data by AppUtils.getMessageText
                // rather than from a fixed resource.
                String message = AppUtils.getMessageText(scanItemsResponse.data, context, "context", "setMessage");
                String string = context.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                dialog = new Dialog(context);
                TextView messageView = (TextView) AppUtils.inflateDialogMessage(dialog.getWindow(), 0,
                        dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(string);
                messageView.setText(message);
                okButton = (Button) dialog.findViewById(R.id.ok_button);
                // The listener pairs this dialog with CancelDialogFunction. It is only attached,
                // and the dialog only shown, after the if chain.
                okListener = new DialogActionListener(dialog, cancelFunction);
            } else {
                // A checklist fetch never reaches the shared dialog. With no data, or with an
                // empty list, it returns without showing anything.
                if (orderResult instanceof OrderResult.GetCheckListResponse) {
                    OrderResult.GetCheckListResponse checkListResponse = (OrderResult.GetCheckListResponse) orderResult;
                    if (AppUtils.hasData(checkListResponse.data)) {
                        List<Checklist> checklists = checkListResponse.data.getResponse();
                        Integer checklistCount;
                        if (checklists == null) {
                            checklistCount = null;
                        } else {
                            checklistCount = checklists.size();
                        }
                        // A null checklist list fails this check with an exception instead of
                        // being treated as empty.
                        Intrinsics.checkNotNull(checklistCount);
                        if (checklistCount.intValue() > 0) {
                            // The counter is reset before each counting pass below and is only
                            // incremented by that pass.
                            ScanItemsFragment.scanCounter = 0;
                            // Walks the checklists in order. Each one appends its items to
                            // fragment.orderItems and is followed by a full recount, so after the
                            // last checklist the counter covers every collected item.
                            Iterator checklistIterator = AppUtils.iterateGroups(checkListResponse.data);
                            int index = 0;
                            while (checklistIterator.hasNext()) {
                                Object next = checklistIterator.next();
                                int nextIndex = index + 1;
                                // The index can only go negative after the int counter overflows,
                                // and this guard turns that into an exception. The same guard
                                // protects each indexed loop below.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Checklist checklist = (Checklist) next;
                                // Only checklists with exactly one or two sections add items. Any
                                // other section count adds nothing but still triggers the recount.
                                if (AppUtils.getSectionCount(checklist) == 1) {
                                    // A single section whose item list is null adds no items.
                                    Iterable sectionItems = ((ChecklistSection) AppUtils.getSectionAt(checklist, 0)).getItems();
                                    ArrayList groups;
                                    if (sectionItems != null) {
                                        // Group the section's items by their group key
                                        LinkedHashMap map = new LinkedHashMap<>();
                                        for (Object item : sectionItems) {
                                            // The grouping key is the checklist item id. A null id
                                            // is a valid LinkedHashMap key, so all items without
                                            // an id form one group.
                                            Integer groupKey = ((ChecklistItem) item).getChecklistItemId();
                                            Object group = map.get(groupKey);
                                            if (group == null) {
                                                // A key seen for the first time gets a new group
                                                // list from AppUtils.createGroup, and the next line
                                                // appends the item to it. Items that share a key
                                                // keep their arrival order.
                                                group = AppUtils.createGroup(map, groupKey);
                                            }
                                            ((List) group).add(item);
                                        }
                                        // LinkedHashMap keeps keys in first-seen order, so
                                        // flattening yields items grouped by id in that order. For
                                        // example, items a, b, c with ids 5, 3, 5 form groups [a,
                                        // c] and [b], and orderItems receives a, c, b.
                                        Iterable groupValues = map.values();
                                        if (groupValues != null) {
                                            // Sized to the number of groups. The fallback of 10
                                            // applies only to an iterable that is not a
                                            // Collection, and map.values() always is one.
                                            groups = new ArrayList<>(groupValues instanceof Collection ? ((Collection) groupValues).size() : 10);
                                            for (List groupList : (Iterable<List>) groupValues) {
                                                groups.add(groupList);
                                            }
                                        } else {
                                            groups = null;
                                        }
                                    } else {
                                        groups = null;
                                    }
                                    // groups is null only when the section has no item list, and
                                    // then nothing is appended.
                                    if (groups != null) {
                                        Iterator groupIterator = groups.iterator();
                                        int groupIndex = 0;
                                        while (groupIterator.hasNext()) {
                                            Object group = groupIterator.next();
                                            int nextGroupIndex = groupIndex + 1;
                                            if (groupIndex < 0) {
                                                CollectionsKt.throwIndexOverflow();
                                                throw null;
                                            }
                                            // Copies one group's items in order; the index checks
                                            // repeat the outer loop's overflow guard.
                                            Iterator itemIterator = ((List) group).iterator();
                                            int itemIndex = 0;
                                            while (itemIterator.hasNext()) {
                                                Object groupItem = itemIterator.next();
                                                int nextItemIndex = itemIndex + 1;
                                                if (itemIndex < 0) {
                                                    CollectionsKt.throwIndexOverflow();
                                                    throw null;
                                                }
                                                ChecklistItem checklistItem = (ChecklistItem) groupItem;
                                                // Items are appended to the fragment's orderItems
                                                // list, and this method never removes entries from
                                                // it. The recount below therefore also sees items
                                                // added for earlier checklists.
                                                fragment.orderItems.add(checklistItem);
                                                itemIndex = nextItemIndex;
                                            }
                                            groupIndex = nextGroupIndex;
                                        }
                                        Unit unit = Unit.INSTANCE;
                                    }
                                } else if (AppUtils.getSectionCount(checklist) == 2) {
                                    // With two sections, both item lists are read first. A null
                                    // second list means neither section adds items, and a null
                                    // first list fails the check below.
                                    List firstItems = ((ChecklistSection) AppUtils.getSectionAt(checklist, 0)).getItems();
                                    List secondItems = ((ChecklistSection) AppUtils.getSectionAt(checklist, 1)).getItems();
                                    ArrayList groups;
                                    if (secondItems != null) {
                                        Intrinsics.checkNotNull(firstItems);
                                        // The second section's items come first in the combined
                                        // list. Their ids therefore set the group order, and
                                        // within a shared id they precede the first section's
                                        // items.
                                        List combined = CollectionsKt.plus(secondItems, firstItems);
                                        // Group the combined items by their group key
                                        LinkedHashMap map = new LinkedHashMap<>();
                                        for (Object item : (ArrayList) combined) {
                                            Integer groupKey = ((ChecklistItem) item).getChecklistItemId();
                                            Object group = map.get(groupKey);
                                            if (group == null) {
                                                group = AppUtils.createGroup(map, groupKey);
                                            }
                                            ((List) group).add(item);
                                        }
                                        // Uses the same first-seen grouping as the single-section
                                        // branch, applied to the combined list.
                                        Iterable groupValues = map.values();
                                        if (groupValues != null) {
                                            groups = new ArrayList<>(groupValues instanceof Collection ? ((Collection) groupValues).size() : 10);
                                            for (List groupList : (Iterable<List>) groupValues) {
                                                groups.add(groupList);
                                            }
                                        } else {
                                            groups = null;
                                        }
                                    } else {
                                        groups = null;
                                    }
                                    if (groups != null) {
                                        Iterator groupIterator = groups.iterator();
                                        int groupIndex = 0;
                                        while (groupIterator.hasNext()) {
                                            Object group = groupIterator.next();
                                            int nextGroupIndex = groupIndex + 1;
                                            if (groupIndex < 0) {
                                                CollectionsKt.throwIndexOverflow();
                                                throw null;
                                            }
                                            Iterator itemIterator = ((List) group).iterator();
                                            int itemIndex = 0;
                                            while (itemIterator.hasNext()) {
                                                Object groupItem = itemIterator.next();
                                                int nextItemIndex = itemIndex + 1;
                                                if (itemIndex < 0) {
                                                    CollectionsKt.throwIndexOverflow();
                                                    throw null;
                                                }
                                                ChecklistItem checklistItem = (ChecklistItem) groupItem;
                                                // Appended in group order, exactly as in the
                                                // single-section branch.
                                                fragment.orderItems.add(checklistItem);
                                                itemIndex = nextItemIndex;
                                            }
                                            groupIndex = nextGroupIndex;
                                        }
                                        Unit unit = Unit.INSTANCE;
                                    }
                                }
                                // Count the items already marked as scanned
                                ScanItemsFragment.scanCounter = 0;
                                // Counts orderItems whose getMandatory value is 1, and a null
                                // value is not counted. For three items with values 1, null and 1,
                                // the counter ends at 2.
                                Iterator<ChecklistItem> orderItemIterator = fragment.orderItems.iterator();
                                int orderItemIndex = 0;
                                while (orderItemIterator.hasNext()) {
                                    Object orderItem = orderItemIterator.next();
                                    int nextOrderItemIndex = orderItemIndex + 1;
                                    if (orderItemIndex < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    Integer scanStatus = ((ChecklistItem) orderItem).getMandatory();
                                    if (scanStatus != null && scanStatus.intValue() == 1) {
                                        ScanItemsFragment.scanCounter++;
                                    }
                                    orderItemIndex = nextOrderItemIndex;
                                }
                                index = nextIndex;
                            }
                            // A non-empty checklist ends here, after the last recount, without
                            // reaching the shared dialog.
                            return;
                        }
                    }
                    // Reached when the checklist response has no data. Nothing is shown.
                    return;
                }
                if (orderResult instanceof OrderResult.SubmitCheckListResponse) {
                    OrderResult.SubmitCheckListResponse submitResponse = (OrderResult.SubmitCheckListResponse) orderResult;
                    if (AppUtils.hasData(submitResponse.data)) {
                        MyPoolFragment.Companion poolCompanion = MyPoolFragment.Companion;
                        // The next step depends on the status code of MyPoolFragment's current
                        // order. A "dispatched" order is delivered, and any other status,
                        // including null, is dispatched. Both calls send the shipment id, the user
                        // id from getInstance and an empty third argument.
                        if (Intrinsics.areEqual(poolCompanion.getCurrentOrder().getStatusCode(), "dispatched")) {
                            fragment.getScanItemsViewModel().deliverShipment(String.valueOf(poolCompanion.getCurrentOrder().getShipmentId()),
                                    String.valueOf(fragment.getInstance().getUserId()), "");
                            return;
                        }
                        fragment.getScanItemsViewModel().dispatchShipment(String.valueOf(poolCompanion.getCurrentOrder().getShipmentId()),
                                String.valueOf(fragment.getInstance().getUserId()), "");
                        return;
                    }
                    // A submit without data shows the shared info dialog, with text taken from the
                    // response data.
                    View rootView = fragment.getView();
                    Context context = rootView != null ? rootView.getContext() : null;
                    Intrinsics.checkNotNull(context);
                    String message = AppUtils.getMessageText(submitResponse.data, context, "context", "setMessage");
                    String string = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                    CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                    dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.inflateDialogMessage(dialog.getWindow(), 0,
                            dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(string);
                    messageView.setText(message);
                    okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okListener = new DialogActionListener(dialog, cancelFunction);
                } else if (orderResult instanceof OrderResult.DispatchingOrderResponse) {
                    ImageView whatsAppView = fragment.whatsAppTextView;
                    // Throws UninitializedPropertyAccessException when the fragment has not yet
                    // bound this view. The same pattern guards shipmentId_, nextStepBtn and mapBtn
                    // below.
                    if (whatsAppView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("whatsAppTextView");
                        throw null;
                    }
                    // The WhatsApp view is hidden first and made visible again only on success, so
                    // a dispatch without data leaves it hidden.
                    whatsAppView.setVisibility(View.GONE);
                    OrderResult.DispatchingOrderResponse dispatchingResponse = (OrderResult.DispatchingOrderResponse) orderResult;
                    if (AppUtils.hasData(dispatchingResponse.data)) {
                        // Fetches cancellation reasons for the "dispatched" state, using the
                        // organisation id of MyPoolFragment's current order.
                        fragment.getOrderViewModel().getCancellationReasons("dispatched",
                                String.valueOf(MyPoolFragment.Companion.getCurrentOrder().getOrganizationId()));
                        ImageView pickedWhatsAppView = fragment.whatsAppTextView;
                        if (pickedWhatsAppView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("whatsAppTextView");
                            throw null;
                        }
                        pickedWhatsAppView.setVisibility(View.VISIBLE);
                        new RecyclerView.RecycledViewPool();
                        new ArrayList<>().clear();
                        // Sets the static MyPoolFragment.flag, as the deliver branch also does.
                        MyPoolFragment.flag = true;
                        MyPoolViewModel poolViewModel = fragment.getOrderViewModel();
                        String shipmentId = fragment.shipmentId_;
                        if (shipmentId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                            throw null;
                        }
                        // Reloads this shipment by the fragment's shipmentId_, with empty strings
                        // for the other two arguments.
                        poolViewModel.getShipmentById(shipmentId, "", "");
                        Context context = fragment.getContext();
                        Intrinsics.checkNotNull(context);
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                        // The picked dialog uses the same layout and info title as the failure
                        // dialogs. It is wired through AppUtils.setDialogAction, because this
                        // branch returns before the shared tail.
                        String message = fragment.getString(R.string.order_picked);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.order_picked)");
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(message, "setMessage");
                        String string = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                        CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                        Dialog pickedDialog = new Dialog(context);
                        TextView messageView = (TextView) AppUtils.inflateDialogMessage(pickedDialog.getWindow(), 0,
                                pickedDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) pickedDialog.findViewById(R.id.title)).setText(string);
                        messageView.setText(message);
                        AppUtils.setDialogAction(pickedDialog, cancelFunction,
                                (Button) pickedDialog.findViewById(R.id.ok_button));
                        // After a dispatch the screen moves to its delivery step. The next-step
                        // button shows state_deliver, and the map button becomes visible with the
                        // map_to_destination label.
                        Button nextStepBtn = fragment.nextStepBtn;
                        if (nextStepBtn == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                        Context nextStepContext = fragment.getContext();
                        Intrinsics.checkNotNull(nextStepContext);
                        nextStepBtn.setText(nextStepContext.getText(R.string.state_deliver));
                        Button mapBtn = fragment.mapBtn;
                        if (mapBtn == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                        mapBtn.setVisibility(View.VISIBLE);
                        Button destinationMapBtn = fragment.mapBtn;
                        if (destinationMapBtn == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                        Context mapContext = fragment.getContext();
                        // If the context is gone by this point, the label is set to null instead
                        // of throwing.
                        destinationMapBtn.setText(mapContext != null ? mapContext.getText(R.string.map_to_destination) : null);
                        return;
                    }
                    View rootView = fragment.getView();
                    Context context = rootView != null ? rootView.getContext() : null;
                    Intrinsics.checkNotNull(context);
                    // A dispatch without data builds the shared info dialog from the response
                    // text.
                    String message = AppUtils.getMessageText(dispatchingResponse.data, context, "context", "setMessage");
                    String string = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                    CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                    dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.inflateDialogMessage(dialog.getWindow(), 0,
                            dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(string);
                    messageView.setText(message);
                    okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okListener = new DialogActionListener(dialog, cancelFunction);
                } else {
                    // Any other OrderResult type returns here without a dialog.
                    if (!(orderResult instanceof OrderResult.DeliverOrderResponse)) {
                        return;
                    }
                    OrderResult.DeliverOrderResponse deliverResponse = (OrderResult.DeliverOrderResponse) orderResult;
                    if (AppUtils.hasData(deliverResponse.data)) {
                        Activity activity = fragment.getActivity();
                        // Looks up myPoolBtn in the activity and skips the update when the
                        // fragment has no activity or the button is absent.
                        Button myPoolBtn = activity != null ? (Button) activity.findViewById(R.id.myPoolBtn) : null;
                        if (myPoolBtn != null) {
                            // Builds the label from the my_pool text and the pool count in
                            // parentheses. For example, the text "My Pool" with a getPoolCount of
                            // 3 gives "My Pool (3)".
                            myPoolBtn.setText(AppUtils.newStringBuilder("").append((Object) fragment.getResources().getText(R.string.my_pool))
                                    .append(" (").append(fragment.getInstance().getPoolCount()).append(')').toString());
                        }
                        MyPoolFragment.Companion poolCompanion = MyPoolFragment.Companion;
                        MyPoolFragment.flag = true;
                        // AppUtils.requireContext supplies the context for the delivered dialog in
                        // place of the root-view lookup used on failure.
                        Context context = AppUtils.requireContext(fragment, "context!!");
                        String message = fragment.getString(R.string.order_delivered);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.order_delivered)");
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(message, "setMessage");
                        String string = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                        CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                        Dialog deliveredDialog = new Dialog(context);
                        TextView messageView = (TextView) AppUtils.inflateDialogMessage(deliveredDialog.getWindow(),
                                0, deliveredDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) deliveredDialog.findViewById(R.id.title)).setText(string);
                        messageView.setText(message);
                        ((Button) deliveredDialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(deliveredDialog, cancelFunction));
                        // Shows the delivered dialog, then navigates up to the previous
                        // destination. The return that follows keeps the shared tail from running.
                        deliveredDialog.show();
                        NavHostFragment.findNavController(fragment).navigateUp();
                        return;
                    }
                    // A delivery without data shows the shared info dialog with the response text.
                    View rootView = fragment.getView();
                    Context context = rootView != null ? rootView.getContext() : null;
                    Intrinsics.checkNotNull(context);
                    String message = AppUtils.getMessageText(deliverResponse.data, context, "context", "setMessage");
                    String string = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                    CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                    dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.inflateDialogMessage(dialog.getWindow(), 0,
                            dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(string);
                    messageView.setText(message);
                    okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okListener = new DialogActionListener(dialog, cancelFunction);
                }
            }
            // Shared tail for all failure branches. It attaches the listener chosen above and
            // shows that branch's dialog.
            okButton.setOnClickListener(okListener);
            dialog.show();
        } else if (state instanceof Result.Error) {
            // Errors hide the spinner and pass the exception to the fragment's error dialog.
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) state).exception);
        }
    }

    /**
     * Each observer serves the one fragment given here, and that fragment is its only state.
     */
    public OrderStateObserver(ViewOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
