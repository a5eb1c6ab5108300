/*
 * Reacts to each Result delivered to this LiveData observer for the order details screen. Loading
 * shows the presenter's progress indicator, Error only hides it, and Success hides it and then
 * branches on the kind of OrderResult: delivery, item scan, checklist fetch, checklist submit or
 * dispatch. Successful replies update static flags, presenter buttons and the presenter's
 * orderItems, or start follow-up view model requests. Most unsuccessful replies show the server
 * message in an info dialog with one OK button. Every branch works through the presenter held in
 * fragment, so its context, views and view models must already be set up.
 */
package app.order.ui;

import androidx.lifecycle.Observer;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import api.response.OrderResult;
import api.response.Result;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.pool.view.MyPoolViewModel;
import app.shipment.model.Checklist;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ChecklistSection;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

public final class StateObserver implements Observer {
    /**
     * Presenter whose context, views, view models and orderItems the branches read or change;
     * despite the field name, it is an OrderDetailsPresenter.
     */
    public final OrderDetailsPresenter fragment;

    @Override
    public void onChanged(Object obj) {
        OrderDetailsPresenter orderDetailsPresenter = this.fragment;
        // The value is cast without a check, so anything other than a Result throws
        // ClassCastException.
        Result result = (Result) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "states");
        // Loading, Success and Error are tested in that order; any other Result subtype has no
        // effect.
        if (result instanceof Result.Loading) {
            orderDetailsPresenter.showProgress();
        } else if (result instanceof Result.Success) {
            orderDetailsPresenter.hideProgress();
            // The success payload is cast to OrderResult; a subtype that none of the branches
            // below matches leaves only the hidden progress indicator.
            OrderResult orderResult = (OrderResult) ((Result.Success) result).value;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderResult, "result");
            // button2 stays null when the activity is gone or has no pool button, and the label
            // update is then skipped.
            Button button2 = null;
            if (orderResult instanceof OrderResult.DeliverOrderResponse) {
                OrderResult.DeliverOrderResponse deliverOrderResponse = (OrderResult.DeliverOrderResponse) orderResult;
                // On a successful delivery, the pool button label is refreshed, a confirmation is
                // shown, and the order is marked inactive and reloaded.
                if (AppUtils.isSuccessful(deliverOrderResponse.data)) {
                    MainActivity activity = orderDetailsPresenter.activity;
                    if (activity != null) {
                        button2 = (Button) activity.findViewById(R.id.myPoolBtn);
                    }
                    if (button2 != null) {
                        // The label is the my_pool text followed by the agent's pool count in
                        // brackets: a count of 3 gives "<my_pool> (3)". The count is read before
                        // refreshAgentData runs at the end of this branch.
                        button2.setText(AppUtils.newBuilder("").append((Object) orderDetailsPresenter.context.getResources().getText(R.string.my_pool)).append(" (").append(orderDetailsPresenter.agentInfo.getPoolCount()).append(')').toString());
                    }
                    MyPoolFragment.Companion poolCompanion = MyPoolFragment.Companion;
                    // Static flag shared with MyPoolFragment; the dispatch branch below also sets
                    // it.
                    MyPoolFragment.flag = true;
                    Context context = orderDetailsPresenter.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                    // The body comes from R.string.order_delivered, and the title is the
                    // R.string.info text, as in every dialog in this observer.
                    String message = AppUtils.getCheckedString(orderDetailsPresenter.context, R.string.order_delivered, "mContext.getString(R.string.order_delivered)", context, "context", "setMessage");
                    String str = context.getString(R.string.info);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                    Dialog dialog2 = new Dialog(context);
                    // The view returned by setUpDialog is used as the message TextView.
                    TextView textView = (TextView) AppUtils.setUpDialog(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
                    textView.setText(message);
                    ((TextView) dialog2.findViewById(R.id.title)).setText(str);
                    // The dialog is shown before the state changes below, so onRetry and
                    // refreshAgentData run while it is on screen.
                    AppUtils.bindOkAndShow(dialog2, cancelDialogFunction, (Button) dialog2.findViewById(R.id.ok_button));
                    // Static flag on the presenter class, cleared once the delivery succeeds.
                    OrderDetailsPresenter.isActive = false;
                    // onRetry runs before refreshAgentData, and only on a successful delivery.
                    orderDetailsPresenter.onRetry.invoke();
                    orderDetailsPresenter.refreshAgentData();
                    return;
                }
                // For an unsuccessful delivery, the body text is taken from the response data
                // rather than from a string resource.
                Context context2 = orderDetailsPresenter.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
                String message2 = AppUtils.messageOf(deliverOrderResponse.data, context2, "context", "setMessage");
                String str2 = context2.getString(R.string.info);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.info)");
                CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
                Dialog dialog3 = new Dialog(context2);
                TextView textView2 = (TextView) AppUtils.setUpDialog(dialog3.getWindow(), 0, dialog3, 1, R.layout.dialog_message_layout, R.id.message_body);
                textView2.setText(message2);
                ((TextView) dialog3.findViewById(R.id.title)).setText(str2);
                Button button3 = (Button) dialog3.findViewById(R.id.ok_button);
                // Same dialog as the success case, but the OK listener is attached directly and
                // show is called separately.
                button3.setOnClickListener(new DialogActionListener(dialog3, cancelDialogFunction2));
                dialog3.show();
            } else if (orderResult instanceof OrderResult.ScanItemsResponse) {
                OrderResult.ScanItemsResponse scanItemsResponse = (OrderResult.ScanItemsResponse) orderResult;
                // A successful scan only switches ScanItemsFragment to its "checkList" state; no
                // dialog is shown.
                if (AppUtils.isSuccessful(scanItemsResponse.data)) {
                    ScanItemsFragment.Companion.setCurrentState("checkList");
                    return;
                }
                Context context3 = orderDetailsPresenter.context;
                // On failure, the server's message is shown in the same info dialog layout.
                String message3 = AppUtils.messageOf(scanItemsResponse.data, context3, "context", "setMessage");
                String str3 = context3.getString(R.string.info);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str3, "context.getString(R.string.info)");
                CancelDialogFunction cancelDialogFunction3 = CancelDialogFunction.INSTANCE;
                Dialog dialog4 = new Dialog(context3);
                TextView textView3 = (TextView) AppUtils.setUpDialog(dialog4.getWindow(), 0, dialog4, 1, R.layout.dialog_message_layout, R.id.message_body);
                textView3.setText(message3);
                ((TextView) dialog4.findViewById(R.id.title)).setText(str3);
                Button button4 = (Button) dialog4.findViewById(R.id.ok_button);
                button4.setOnClickListener(new DialogActionListener(dialog4, cancelDialogFunction3));
                dialog4.show();
            } else if (orderResult instanceof OrderResult.GetCheckListResponse) {
                OrderResult.GetCheckListResponse getCheckListResponse = (OrderResult.GetCheckListResponse) orderResult;
                // A successful fetch rebuilds orderItems from every returned checklist and
                // recounts the mandatory items after each one.
                if (AppUtils.isSuccessful(getCheckListResponse.data)) {
                    List<Checklist> checklists = getCheckListResponse.data.getResponse();
                    // A null checklist list makes the count null and the check below throws
                    // NullPointerException. An empty list skips the block, so orderItems and
                    // scanCounter keep their previous values.
                    Integer checklistCount = checklists == null ? null : Integer.valueOf(checklists.size());
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checklistCount);
                    if (checklistCount.intValue() > 0) {
                        // Reset before all checklists, and orderItems starts empty for this response.
                        ScanItemsFragment.scanCounter = 0;
                        orderDetailsPresenter.orderItems.clear();
                        Iterator iterator = AppUtils.checklistIterator(getCheckListResponse.data);
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            int nextIndex = index + 1;
                            // index goes negative only after int wrap-around; the loop then throws
                            // instead of carrying on.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Checklist checklist = (Checklist) element;
                            ArrayList<List<ChecklistItem>> groupedItems = null;
                            // Only checklists with one or two sections add items; any other
                            // section count adds nothing but still triggers the recount below.
                            if (AppUtils.sectionCount(checklist) == 1) {
                                Iterable<ChecklistItem> items = ((ChecklistSection) AppUtils.sectionAt(checklist, 0)).getItems();
                                // A single section whose item list is null adds nothing for this
                                // checklist.
                                if (items != null) {
                                    // LinkedHashMap keeps groups in the order each checklistItemId
                                    // is first seen. For example, items a, b, c with ids 5, 7, 5
                                    // form groups [a, c] and [b] and are appended as a, c, b.
                                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                                    for (Object item : items) {
                                        Integer checklistItemId = ((ChecklistItem) item).getChecklistItemId();
                                        Object group = linkedHashMap.get(checklistItemId);
                                        if (group == null) {
                                            // putNewList is relied on to store a new list under
                                            // this id and return it, so the item is added to that
                                            // list.
                                            group = AppUtils.putNewList(linkedHashMap, checklistItemId);
                                        }
                                        ((List) group).add(item);
                                    }
                                    Iterable values = linkedHashMap.values();
                                    if (values != null) {
                                        // The list is sized to the group count; the fallback
                                        // capacity of 10 applies only when values is not a
                                        // Collection.
                                        groupedItems = new ArrayList(values instanceof Collection ? ((Collection) values).size() : 10);
                                        Iterator it = values.iterator();
                                        while (it.hasNext()) {
                                            groupedItems.add((List) it.next());
                                        }
                                    }
                                }
                                // groupedItems stays null when the section had no item list, and
                                // then nothing is added.
                                if (groupedItems != null) {
                                    int groupIndex = 0;
                                    for (Object group : groupedItems) {
                                        int nextGroupIndex = groupIndex + 1;
                                        if (groupIndex < 0) {
                                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        // The group and item indexes serve only as overflow
                                        // guards; items are appended in group order, and within a
                                        // group in arrival order.
                                        int itemIndex = 0;
                                        for (Object item : (List) group) {
                                            int nextItemIndex = itemIndex + 1;
                                            if (itemIndex < 0) {
                                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                                throw null;
                                            }
                                            // orderItems is cleared at the start of each response
                                            // and appended to here.
                                            orderDetailsPresenter.orderItems.add((ChecklistItem) item);
                                            itemIndex = nextItemIndex;
                                        }
                                        groupIndex = nextGroupIndex;
                                    }
                                    Unit unit = Unit.INSTANCE;
                                }
                            } else if (AppUtils.sectionCount(checklist) == 2) {
                                List<ChecklistItem> items2 = ((ChecklistSection) AppUtils.sectionAt(checklist, 0)).getItems();
                                List<ChecklistItem> items3 = ((ChecklistSection) AppUtils.sectionAt(checklist, 1)).getItems();
                                // If the second section's item list is null, nothing from this
                                // checklist is added even when the first section has items. If
                                // only the first section's list is null, checkNotNull throws.
                                if (items3 != null) {
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(items2);
                                    // The second section's items come first: with section 0 = [a]
                                    // and section 1 = [b], the combined list is [b, a] before
                                    // grouping.
                                    List combinedItems = kotlin.collections.CollectionsKt.plus(items3, items2);
                                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                                    Iterator it2 = ((ArrayList) combinedItems).iterator();
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            break;
                                        }
                                        Object next = it2.next();
                                        // Grouping works as in the one-section case, so equal ids
                                        // from both sections end up in one group, in the order the
                                        // combined list met them.
                                        Integer checklistItemId2 = ((ChecklistItem) next).getChecklistItemId();
                                        Object group = linkedHashMap2.get(checklistItemId2);
                                        if (group == null) {
                                            group = AppUtils.putNewList(linkedHashMap2, checklistItemId2);
                                        }
                                        ((List) group).add(next);
                                    }
                                    Iterable values2 = linkedHashMap2.values();
                                    if (values2 != null) {
                                        // As above, the list is sized to the number of distinct
                                        // checklistItemIds.
                                        groupedItems = new ArrayList(values2 instanceof Collection ? ((Collection) values2).size() : 10);
                                        Iterator it3 = values2.iterator();
                                        while (it3.hasNext()) {
                                            groupedItems.add((List) it3.next());
                                        }
                                    }
                                }
                                // The groups are flattened into orderItems in the same way as in
                                // the one-section case.
                                if (groupedItems != null) {
                                    int groupIndex = 0;
                                    for (Object group : groupedItems) {
                                        int nextGroupIndex = groupIndex + 1;
                                        if (groupIndex < 0) {
                                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        int itemIndex = 0;
                                        for (Object item : (List) group) {
                                            int nextItemIndex = itemIndex + 1;
                                            if (itemIndex < 0) {
                                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                                throw null;
                                            }
                                            orderDetailsPresenter.orderItems.add((ChecklistItem) item);
                                            itemIndex = nextItemIndex;
                                        }
                                        groupIndex = nextGroupIndex;
                                    }
                                    Unit unit2 = Unit.INSTANCE;
                                }
                            }
                            // Counts the mandatory items collected so far
                            ScanItemsFragment.scanCounter = 0;
                            int itemIndex = 0;
                            // Runs over all of orderItems after every checklist. If checklist A
                            // adds 2 mandatory items and B adds 1, scanCounter goes 2, then 3.
                            for (Object orderItem : orderDetailsPresenter.orderItems) {
                                int nextItemIndex = itemIndex + 1;
                                if (itemIndex < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Integer mandatory = ((ChecklistItem) orderItem).getMandatory();
                                // Only an explicit mandatory value of 1 counts; null or any other
                                // value is skipped.
                                if (mandatory != null && mandatory.intValue() == 1) {
                                    ScanItemsFragment.scanCounter++;
                                }
                                itemIndex = nextItemIndex;
                            }
                            // Since every pass recounts the whole list, after the last checklist
                            // scanCounter equals the number of mandatory items in orderItems.
                            index = nextIndex;
                        }
                        return;
                    }
                }
                // Reached when the fetch was unsuccessful or returned no checklists; unlike the
                // other branches, no dialog is shown.
                return;
            } else if (orderResult instanceof OrderResult.SubmitCheckListResponse) {
                OrderResult.SubmitCheckListResponse submitCheckListResponse = (OrderResult.SubmitCheckListResponse) orderResult;
                // After a successful submit, the next server step is chosen from the order's
                // current status.
                if (AppUtils.isSuccessful(submitCheckListResponse.data)) {
                    MyPoolFragment.Companion poolCompanion2 = MyPoolFragment.Companion;
                    // Status comes from MyPoolFragment's current order and is compared exactly. A
                    // "dispatched" order is delivered next; any other status, including null, is
                    // dispatched.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(poolCompanion2.getCurrentOrder().getStatusCode(), "dispatched")) {
                        // Shipment and user ids are passed as strings, with an empty string as the
                        // last argument.
                        orderDetailsPresenter.getScanItemsVM().deliverShipment(String.valueOf(poolCompanion2.getCurrentOrder().getShipmentId()), String.valueOf(orderDetailsPresenter.agentInfo.getUserId()), "");
                        return;
                    } else {
                        orderDetailsPresenter.getScanItemsVM().dispatchShipment(String.valueOf(poolCompanion2.getCurrentOrder().getShipmentId()), String.valueOf(orderDetailsPresenter.agentInfo.getUserId()), "");
                        return;
                    }
                } else {
                    Context context5 = orderDetailsPresenter.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context5);
                    // On an unsuccessful submit, neither follow-up request is made, and only the
                    // server message is shown.
                    String message5 = AppUtils.messageOf(submitCheckListResponse.data, context5, "context", "setMessage");
                    String str5 = context5.getString(R.string.info);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str5, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction5 = CancelDialogFunction.INSTANCE;
                    Dialog dialog6 = new Dialog(context5);
                    TextView textView5 = (TextView) AppUtils.setUpDialog(dialog6.getWindow(), 0, dialog6, 1, R.layout.dialog_message_layout, R.id.message_body);
                    textView5.setText(message5);
                    ((TextView) dialog6.findViewById(R.id.title)).setText(str5);
                    Button button6 = (Button) dialog6.findViewById(R.id.ok_button);
                    button6.setOnClickListener(new DialogActionListener(dialog6, cancelDialogFunction5));
                    dialog6.show();
                }
            } else if (orderResult instanceof OrderResult.DispatchingOrderResponse) {
                OrderResult.DispatchingOrderResponse dispatchingOrderResponse = (OrderResult.DispatchingOrderResponse) orderResult;
                // After a successful dispatch, the order is refreshed, the user is told it was
                // picked, and the screen switches to the deliver step.
                if (AppUtils.isSuccessful(dispatchingOrderResponse.data)) {
                    MyPoolViewModel myPoolVM = orderDetailsPresenter.getMyPoolVM();
                    MyPoolFragment.Companion poolCompanion3 = MyPoolFragment.Companion;
                    // Cancellation reasons are requested for the "dispatched" status and the
                    // organization of ViewOrderDetailsFragment's current order, not
                    // MyPoolFragment's.
                    myPoolVM.getCancellationReasons("dispatched", String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationId()));
                    MyPoolFragment.flag = true;
                    MyPoolViewModel myPoolVM2 = orderDetailsPresenter.getMyPoolVM();
                    String str6 = orderDetailsPresenter.shipmentId_;
                    // shipmentId_ must be set before a dispatch reply arrives; otherwise this
                    // throws and the dialog and button updates below never run.
                    if (str6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                        throw null;
                    }
                    // Latitude and longitude are sent as decimal strings via String.valueOf, so
                    // 24.5 becomes "24.5".
                    myPoolVM2.getShipmentById(str6, String.valueOf(orderDetailsPresenter.getLastLocation().getLatitude()), String.valueOf(orderDetailsPresenter.getLastLocation().getLongitude()));
                    Context context6 = orderDetailsPresenter.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context6);
                    // The body is R.string.order_picked, shown with the same info title and OK
                    // binding as the delivery dialog.
                    String message6 = AppUtils.getCheckedString(orderDetailsPresenter.context, R.string.order_picked, "mContext.getString(R.string.order_picked)", context6, "context", "setMessage");
                    String str7 = context6.getString(R.string.info);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str7, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction6 = CancelDialogFunction.INSTANCE;
                    Dialog dialog7 = new Dialog(context6);
                    TextView textView6 = (TextView) AppUtils.setUpDialog(dialog7.getWindow(), 0, dialog7, 1, R.layout.dialog_message_layout, R.id.message_body);
                    textView6.setText(message6);
                    ((TextView) dialog7.findViewById(R.id.title)).setText(str7);
                    AppUtils.bindOkAndShow(dialog7, cancelDialogFunction6, (Button) dialog7.findViewById(R.id.ok_button));
                    // nextStepBtn and mapBtn must be bound, or the access throws after the dialog
                    // is already showing.
                    Button button7 = orderDetailsPresenter.nextStepBtn;
                    if (button7 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Context context7 = orderDetailsPresenter.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context7);
                    // The next step button now reads as the deliver state.
                    button7.setText(context7.getText(R.string.state_deliver));
                    Button button8 = orderDetailsPresenter.mapBtn;
                    if (button8 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }
                    button8.setVisibility(View.VISIBLE);
                    Button button9 = orderDetailsPresenter.mapBtn;
                    if (button9 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }
                    Context context8 = orderDetailsPresenter.context;
                    // A null context here sets null text instead of throwing, unlike the checked
                    // contexts above.
                    button9.setText(context8 == null ? null : context8.getText(R.string.map_to_destination));
                } else {
                    // mapBtn must be bound even on failure, or the access throws before the error
                    // dialog appears.
                    Button button10 = orderDetailsPresenter.mapBtn;
                    if (button10 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }
                    // A failed dispatch hides the map button before showing the
                    // error.
                    button10.setVisibility(View.GONE);
                    Context context9 = orderDetailsPresenter.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context9);
                    // The server message from the dispatch response becomes the dialog body.
                    String message7 = AppUtils.messageOf(dispatchingOrderResponse.data, context9, "context", "setMessage");
                    String str8 = context9.getString(R.string.info);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str8, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction7 = CancelDialogFunction.INSTANCE;
                    Dialog dialog8 = new Dialog(context9);
                    TextView textView7 = (TextView) AppUtils.setUpDialog(dialog8.getWindow(), 0, dialog8, 1, R.layout.dialog_message_layout, R.id.message_body);
                    textView7.setText(message7);
                    ((TextView) dialog8.findViewById(R.id.title)).setText(str8);
                    Button button11 = (Button) dialog8.findViewById(R.id.ok_button);
                    button11.setOnClickListener(new DialogActionListener(dialog8, cancelDialogFunction7));
                    dialog8.show();
                }
            }
        } else if (result instanceof Result.Error) {
            // An error only hides the progress indicator; no dialog is shown.
            orderDetailsPresenter.hideProgress();
            Result.Error error = (Result.Error) result;
        }
    }

    /**
     * Each observer serves a single presenter for its whole lifetime.
     */
    public StateObserver(OrderDetailsPresenter orderDetailsPresenter) {
        this.fragment = orderDetailsPresenter;
    }
}
