/*
 * Receives Result states as an androidx Observer and drives the pool screen from order results.
 * Loading and Error toggle the fragment's spinner and error dialog; a Success carries an
 * OrderResult whose subtype picks the work: hiding the scan cards, collecting checklist items into
 * the fragment's filterItems and recounting mandatory ones into ScanItemsFragment.scanCounter,
 * starting a dispatch or delivery call for the static shipmentByIdDetails after a checklist
 * submit, or refetching the pool and showing a confirmation after dispatch or delivery. Scan,
 * dispatch and delivery responses without data end in an info dialog built from the response's
 * error message; a checklist response without data does nothing.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import api.response.OrderResult;
import api.response.Result;
import api.response.filter.StatusFilterSelection;
import api.response.filter.TypeFilterSelection;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.Checklist;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ChecklistSection;
import app.shipment.model.MyPoolsRequest;
import app.shipment.model.Shipment;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MyPoolStateObserver2 implements Observer {
    public final MyPoolFragment fragment;

    public MyPoolStateObserver2(final MyPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object state) {
        final MyPoolFragment fragment = this.fragment;
        // The cast accepts null, which then falls through every instanceof check and is ignored; a
        // non-Result object throws ClassCastException.
        final Result states = (Result) state;

        if (states instanceof Result.Loading) {
            fragment.showLoading();
        } else if (states instanceof Result.Success) {
            // The spinner is hidden before the result is read, so it goes away even when a branch
            // below returns early or shows a dialog.
            fragment.hideLoading();
            OrderResult success = (OrderResult) ((Result.Success) states).value;
            // Five OrderResult subtypes are handled; any other Success value does nothing beyond
            // hiding the spinner.
            if (success instanceof OrderResult.ScanItemsResponse) {
                OrderResult.ScanItemsResponse response1 = (OrderResult.ScanItemsResponse) success;
                if (AppUtils.hasData(response1.data)) {
                    Log.d("test000", "got scanner items ok");
                    List<Shipment> shipments = response1.data.getResponse();
                    // Logs the list size, or the text null when the response holds no list.
                    Log.d("test000", String.valueOf(shipments != null ? Integer.valueOf(shipments.size()) : null));

                    ((CardView) fragment.getView().findViewById(R.id.scanItemsEditTextLinear)).setVisibility(View.GONE);
                    ((CardView) fragment.getView().findViewById(R.id.items_continer)).setVisibility(View.GONE);
                } else {
                    String title;
                    Dialog alertDialog;
                    TextView message;
                    Button button;
                    DialogActionListener listener;
                    Context context;
                    CancelDialogFunction handler;
                    // Context comes from the fragment's view; if the view is gone, checkNotNull
                    // throws NullPointerException before any dialog is built.
                    View view = fragment.getView();
                    if (view != null) {
                        context = view.getContext();
                    } else {
                        context = null;
                    }
                    Intrinsics.checkNotNull(context);
                    String messageText = AppUtils.getErrorMessage(response1.data, context, "context", "setMessage");
                    title = context.getString(R.string.info);
                    handler = CancelDialogFunction.INSTANCE;
                    alertDialog = new Dialog(context);
                    // findMessageView receives the dialog, its window, the message layout and the
                    // message body id; the title and OK button lookups that follow read views from
                    // this same dialog.
                    message = (TextView) AppUtils.findMessageView(alertDialog.getWindow(), 0, alertDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) alertDialog.findViewById(R.id.title)).setText((CharSequence) title);
                    message.setText((CharSequence) messageText);
                    button = (Button) alertDialog.findViewById(R.id.ok_button);
                    // Clicking OK runs a DialogActionListener built from this dialog and the
                    // shared CancelDialogFunction.INSTANCE handler.
                    listener = new DialogActionListener(alertDialog, handler);
                    button.setOnClickListener((View.OnClickListener) listener);
                    alertDialog.show();
                }
            } else if (success instanceof OrderResult.GetCheckListResponse) {
                final OrderResult.GetCheckListResponse result = (OrderResult.GetCheckListResponse) success;
                // Without data a checklist response shows no dialog, and filterItems and
                // scanCounter keep their previous contents.
                if (AppUtils.hasData(result.data)) {
                    List<Checklist> checklists = result.data.getResponse();
                    Integer checklistCount;
                    if (checklists == null) {
                        checklistCount = null;
                    } else {
                        checklistCount = checklists.size();
                    }
                    // A null response list makes checkNotNull throw NullPointerException; an empty
                    // list skips all checklist work and leaves scanCounter untouched.
                    Intrinsics.checkNotNull(checklistCount);
                    if (checklistCount.intValue() > 0) {
                        // scanCounter is also reset and recounted after each checklist below, so
                        // its final value comes from the last pass.
                        ScanItemsFragment.scanCounter = 0;
                        Iterator iterator = AppUtils.iteratorOf(result.data);
                        while (iterator.hasNext()) {
                            Checklist checklist = (Checklist) iterator.next();
                            // Section type 1 reads only the first section and type 2 merges the
                            // first two; any other type adds no items, though the mandatory
                            // recount below still runs for it.
                            if (AppUtils.getSectionType(checklist) == 1) {
                                List<ChecklistItem> source = ((ChecklistSection) AppUtils.getSectionAt(checklist, 0)).getItems();
                                ArrayList<List<ChecklistItem>> groups;
                                if (source != null) {
                                    // group the items by their checklist item id, keeping the original order
                                    LinkedHashMap<Integer, List<ChecklistItem>> destination = new LinkedHashMap<>();
                                    // The LinkedHashMap keeps ids in first-seen order, so
                                    // flattening the groups puts items with the same id next to
                                    // each other: ids 5, 7, 5 on items a, b, c give groups 5:[a,
                                    // c] and 7:[b], and filterItems receives a, c, b.
                                    for (ChecklistItem element : source) {
                                        Integer key = element.getChecklistItemId();
                                        Object group = destination.get(key);
                                        if (group == null) {
                                            group = AppUtils.putNewList(destination, key);
                                        }
                                        ((List) group).add(element);
                                    }
                                    Collection<List<ChecklistItem>> values = destination.values();
                                    if (values != null) {
                                        // values is a non-null Collection here, so the list is
                                        // sized to the number of distinct ids.
                                        groups = new ArrayList<>(values instanceof Collection ? ((Collection) values).size() : 10);
                                        for (List<ChecklistItem> group : values) {
                                            groups.add(group);
                                        }
                                    } else {
                                        groups = null;
                                    }
                                } else {
                                    groups = null;
                                }
                                if (groups != null) {
                                    for (List<ChecklistItem> group : groups) {
                                        for (ChecklistItem item : group) {
                                            // filterItems is only appended to here, so it keeps
                                            // any items it held before this response.
                                            fragment.filterItems.add(item);
                                        }
                                    }
                                }
                            } else if (AppUtils.getSectionType(checklist) == 2) {
                                // If the first section's list is null while the second's is not,
                                // checkNotNull below throws NullPointerException.
                                List<ChecklistItem> items = ((ChecklistSection) AppUtils.getSectionAt(checklist, 0)).getItems();
                                List<ChecklistItem> secondItems = ((ChecklistSection) AppUtils.getSectionAt(checklist, 1)).getItems();
                                ArrayList<List<ChecklistItem>> groups;
                                // A null second section skips grouping entirely, so the first
                                // section's items are not added in that case.
                                if (secondItems != null) {
                                    Intrinsics.checkNotNull(items);
                                    // The second section's items come first in the combined list,
                                    // so within each id group they precede the first section's
                                    // items, and ids seen only in the first section come last.
                                    List<ChecklistItem> allItems = CollectionsKt.plus(secondItems, items);
                                    // group the items of both sections by their checklist item id
                                    LinkedHashMap<Integer, List<ChecklistItem>> destination = new LinkedHashMap<>();
                                    for (ChecklistItem element : allItems) {
                                        Integer key = element.getChecklistItemId();
                                        Object group = destination.get(key);
                                        if (group == null) {
                                            group = AppUtils.putNewList(destination, key);
                                        }
                                        ((List) group).add(element);
                                    }
                                    Collection<List<ChecklistItem>> values = destination.values();
                                    if (values != null) {
                                        groups = new ArrayList<>(values instanceof Collection ? ((Collection) values).size() : 10);
                                        for (List<ChecklistItem> group : values) {
                                            groups.add(group);
                                        }
                                    } else {
                                        groups = null;
                                    }
                                } else {
                                    groups = null;
                                }
                                if (groups != null) {
                                    for (List<ChecklistItem> group : groups) {
                                        for (ChecklistItem item : group) {
                                            fragment.filterItems.add(item);
                                        }
                                    }
                                }
                            }

                            // Recounted over all of filterItems after each checklist, including
                            // items kept from earlier responses: mandatory values 1, 0, null, 1
                            // give scanCounter 2.
                            ScanItemsFragment.scanCounter = 0;
                            for (final ChecklistItem next : fragment.filterItems) {
                                Integer mandatory = next.getMandatory();
                                // A null mandatory value, or any value other than 1, counts as
                                // optional.
                                if (mandatory != null && mandatory.intValue() == 1) {
                                    ScanItemsFragment.scanCounter++;
                                }
                            }
                        }
                    }
                }
            } else if (success instanceof OrderResult.SubmitCheckListResponse) {
                // Reads the static shipmentByIdDetails; if it was never assigned, the
                // uninitialized-property exception is thrown before any call is made.
                Shipment details = MyPoolFragment.shipmentByIdDetails;
                if (details == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shipmentByIdDetails");
                }
                // areEqual treats a null status code as different from dispatched, so such a
                // shipment takes the deliver branch.
                if (Intrinsics.areEqual(details.getStatusCode(), "dispatched")) {
                    //rejectShipmentCall
                    Shipment shipment = MyPoolFragment.shipmentByIdDetails;
                    if (shipment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shipmentByIdDetails");
                    }
                    // Both the shipment id and the user id reach the view model as their
                    // String.valueOf text.
                    fragment.getScanItemsViewModel().dispatchShipment(String.valueOf(shipment.getShipmentId()), String.valueOf(fragment.getInstance().getUserId()), "");

                } else {
                    //receiveShipmentCall
                    Shipment shipment = MyPoolFragment.shipmentByIdDetails;
                    if (shipment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shipmentByIdDetails");
                    }
                    fragment.getScanItemsViewModel().deliverShipment(String.valueOf(shipment.getShipmentId()), String.valueOf(fragment.getInstance().getUserId()), "");

                }

                new ArrayList<>().clear();
                // flag is set before fetchPool, the same order the dispatch and deliver branches
                // use.
                MyPoolFragment.flag = true;
                fragment.fetchPool();

            } else {
                if (success instanceof OrderResult.DispatchingOrderResponse) {
                    final OrderResult.DispatchingOrderResponse result = (OrderResult.DispatchingOrderResponse) success;
                    // hasData chooses between the success and failure paths; the success path
                    // returns at its end so the failure dialog below is not shown.
                    if (AppUtils.hasData(result.data)) {
                                new ArrayList<>().clear();
                        MyPoolFragment.flag = true;
                        // The request asks for page 1 of the user's pool, filtered by the status
                        // and type ids held in the static filter selections.
                        final MyPoolsRequest request = new MyPoolsRequest();
                        request.setPoolId(String.valueOf(fragment.getInstance().getUserId()));
                        request.setStatusIds(StatusFilterSelection.selectedIds);
                        request.setTypeIds(TypeFilterSelection.selectedIds);
                        request.setPage(1);
                        // Both fetches run: getAgentPools through the pool view model first, then
                        // the fragment's own fetchPool.
                        fragment.getPoolViewModel().getAgentPools(request);
                        // Hides the order details panel before the confirmation dialog appears.
                        fragment.setOrderDetailsVisible(false);
                        fragment.fetchPool();

                        // This branch takes its context from the fragment itself, not from its
                        // view; checkNotNull throws NullPointerException when the fragment is
                        // detached.
                        final Context context = fragment.getContext();
                        Intrinsics.checkNotNull(context);
                        final String message = fragment.getString(R.string.order_picked);
                        final String title = context.getString(R.string.info);
                        final CancelDialogFunction handler = CancelDialogFunction.INSTANCE;
                        final Dialog alertDialog = new Dialog(context);
                        final TextView title_ = (TextView) AppUtils.findMessageView(alertDialog.getWindow(), 0, alertDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) alertDialog.findViewById(R.id.title)).setText((CharSequence) title);
                        title_.setText((CharSequence) message);
                        // The OK button wiring and the show step go through
                        // AppUtils.setOkButtonAndShow with the same handler, instead of the
                        // explicit listener steps used in the failure branches.
                        AppUtils.setOkButtonAndShow(alertDialog, handler, (Button) alertDialog.findViewById(R.id.ok_button));
                        return;
                    }
                    // Failure path: the error text from the response data fills the same info
                    // dialog layout, with context taken from the fragment view.
                    final View fragmentView = fragment.getView();
                    Context context2;
                    if (fragmentView != null) {
                        context2 = fragmentView.getContext();
                    } else {
                        context2 = null;
                    }
                    Intrinsics.checkNotNull((Object) context2);
                    final String messageText = AppUtils.getErrorMessage(result.data, context2, "context", "setMessage");

                    final String title2 = context2.getString(R.string.info);
                    final CancelDialogFunction handler2 = CancelDialogFunction.INSTANCE;
                    final Dialog alertDialog2 = new Dialog(context2);
                    final TextView message2 = (TextView) AppUtils.findMessageView(alertDialog2.getWindow(), 0, alertDialog2, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) alertDialog2.findViewById(R.id.title)).setText((CharSequence) title2);
                    message2.setText((CharSequence) messageText);
                    final Button button2 = (Button) alertDialog2.findViewById(R.id.ok_button);
                    final DialogActionListener listener2 = new DialogActionListener(alertDialog2, handler2);
                    button2.setOnClickListener((View.OnClickListener) listener2);
                    alertDialog2.show();
                } else {
                    // Any remaining OrderResult subtype returns here with nothing else done.
                    if (!(success instanceof OrderResult.DeliverOrderResponse)) {
                        return;
                    }
                    final OrderResult.DeliverOrderResponse result2 = (OrderResult.DeliverOrderResponse) success;
                    if (AppUtils.hasData(result2.data)) {
                        // The pool button belongs to the activity, so a detached fragment or a
                        // layout without myPoolBtn skips the relabel.
                        final Activity activity = fragment.getActivity();
                        CharSequence text = null;
                        Button myPoolButton;
                        if (activity == null) {
                            myPoolButton = null;
                        } else {
                            myPoolButton = (Button) activity.findViewById(R.id.myPoolBtn);
                        }
                        if (myPoolButton != null) {
                            // The label is the my_pool text plus the pool count in parentheses:
                            // with text My Pool and a count of 3 the button reads My Pool (3).
                            final StringBuilder sb3 = new StringBuilder();
                            sb3.append("");
                            sb3.append((Object) fragment.getResources().getText(R.string.my_pool));
                            sb3.append(" (");
                            sb3.append(fragment.getInstance().getPoolCount());
                            sb3.append(')');
                            final String text2 = sb3.toString();
                            text = (CharSequence) text2;
                            myPoolButton.setText(text);
                        }
                        // The pool is refetched before the delivered dialog is built, with flag
                        // set first as in the other branches.
                        MyPoolFragment.flag = true;
                        fragment.fetchPool();

                        final Context context = fragment.getContext();
                        Intrinsics.checkNotNull(context);
                        final String message = AppUtils.getStringWithContext(fragment, R.string.order_delivered, "getString(R.string.order_delivered)", context, "context", "setMessage");
                        final String title = context.getString(R.string.info);
                        final CancelDialogFunction handler = CancelDialogFunction.INSTANCE;
                        final Dialog alertDialog = new Dialog(context);
                        final TextView title_ = (TextView) AppUtils.findMessageView(alertDialog.getWindow(), 0, alertDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) alertDialog.findViewById(R.id.title)).setText((CharSequence) title);
                        title_.setText((CharSequence) message);
                        final Button button = (Button) alertDialog.findViewById(R.id.ok_button);
                        final DialogActionListener listener = new DialogActionListener(alertDialog, handler);
                        button.setOnClickListener((View.OnClickListener) listener);
                        alertDialog.show();
                        // Dialog.show does not block, so the order details panel is hidden right
                        // away rather than after the user presses OK.
                        fragment.setOrderDetailsVisible(false);
                        return;
                    } else {

                        String messageText2;
                        String title3;
                        CancelDialogFunction handler3;
                        Dialog alertDialog3;
                        Context context3;

                        // Failure path: context comes from the fragment view, as in the scan and
                        // dispatch failures, and the response's error message fills the info
                        // dialog.
                        final View fragmentView2 = fragment.getView();
                        if (fragmentView2 != null) {
                            context3 = fragmentView2.getContext();
                        } else {
                            context3 = null;
                        }
                        Intrinsics.checkNotNull((Object) context3);
                        messageText2 = AppUtils.getErrorMessage(result2.data, context3, "context", "setMessage");
                        title3 = context3.getString(R.string.info);
                        handler3 = CancelDialogFunction.INSTANCE;
                        alertDialog3 = new Dialog((Context) context3);
                        final TextView message3 = (TextView) AppUtils.findMessageView(alertDialog3.getWindow(), 0, alertDialog3, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) alertDialog3.findViewById(R.id.title)).setText((CharSequence) title3);
                        message3.setText((CharSequence) messageText2);
                        final Button button3 = (Button) alertDialog3.findViewById(R.id.ok_button);
                        final DialogActionListener listener3 = new DialogActionListener(alertDialog3, handler3);
                        button3.setOnClickListener((View.OnClickListener) listener3);
                        alertDialog3.show();
                        return;
                    }
                }
            }
        } else {
            // Error hides the spinner and hands the exception to the fragment's error dialog; any
            // other state is ignored.
            if (states instanceof Result.Error) {
                fragment.hideLoading();
                fragment.showErrorDialog(((Result.Error) states).exception);
            }
        }
    }
}
