/*
 * Reacts to each Result emitted for the batch order screen and turns it into fragment updates and
 * one-button info dialogs. Loading shows the fragment's loading indicator, Error hides it and
 * hands the exception to the fragment, and Success is dispatched on the BatchAction it carries.
 * GetBatchDetails stores the first shipment overview in the static
 * BatchViewOrderFragment.cachedBatchOrder, which OrderStatusClickListener and the AssignBatch
 * branch here read later, then either turns away an order held by another user or binds the order
 * to the screen. AssignBatch, IsDispatched and UnAssignBatch each show a success or error message,
 * and some successes also pop the back stack or request fresh batch details.
 */
package app.batch.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import api.response.BatchAction;
import api.response.Result;

import app.batch.order.viewmodel.BatchViewOrderViewModel;
import app.filter.list.PoolAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Displays dialogs/popups corresponding to batch actions like {@link BatchAction.GetBatchDetails}.
 */
public final class OrderActionObserver implements Observer {

    /**
     * The screen whose loading state, view model, views, strings and navigation controller every
     * branch below drives.
     */
    public final BatchViewOrderFragment fragment;

    public OrderActionObserver(BatchViewOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows popup dialog for errors, warnings and status changes.
     */
    @Override
    public final void onChanged(Object it) {
        // A null value matches none of the instanceof checks below and is ignored, while a value
        // that is not a Result fails this cast with ClassCastException.
        Result result = (Result) it;
        // Loading only shows the indicator; the Success and Error paths below hide it first.
        if (result instanceof Result.Loading) {
            fragment.showLoading();
        } else if (result instanceof Result.Success) {
            fragment.hideLoading();
            // An action of any type other than the four handled below falls through with no
            // effect.
            BatchAction action = (BatchAction) ((Result.Success) result).value;
            if (action instanceof BatchAction.GetBatchDetails) {
                // When GetBatchDetails data is not available nothing happens at all: no dialog is
                // shown and the cache keeps its old value.
                if (AppUtils.isDataAvailable(((BatchAction.GetBatchDetails) action).data)) {
                    try {
                        List<ShipmentOverview> overviews = ((BatchAction.GetBatchDetails) action).data.getResponse();
                        ShipmentOverview firstOverview;
                        if (overviews == null) {
                            firstOverview = null;
                        } else {
                            // firstOrNull yields null for an empty list, so a null response and an
                            // empty one both end with a null cache and an early return.
                            firstOverview = kotlin.collections.CollectionsKt.firstOrNull(overviews);
                        }

                        // The static cache is written before the null check, so an empty response
                        // clears any earlier order. The status click listener and the AssignBatch
                        // branch read this field afterwards.
                        BatchViewOrderFragment.cachedBatchOrder = firstOverview;
                        if (firstOverview == null) {
                            return;
                        }
                        ShipmentInfo info = firstOverview.getInfo();
                        // Orders with no user id skip the ownership check and are bound straight
                        // away.
                        if (info.getUserId() != null) {
                            // This is the same object as firstOverview, read back through the
                            // static field.
                            ShipmentInfo cachedInfo = BatchViewOrderFragment.cachedBatchOrder.getInfo();
                            // The shipment is assigned to another user
                            if (!Objects.equals(cachedInfo.getUserId(), fragment.getInstance().getUserId())) {
                                // This dialog takes its context from the fragment's view rather
                                // than from getContext().
                                View view = fragment.getView();
                                Context context;
                                if (view == null) {
                                    context = null;
                                } else {
                                    context = view.getContext();
                                }

                                // The message is read through the fragment and the title through
                                // the view's context. Both are string resources.
                                String message = fragment.getString(R.string.shipment_already_assigned);
                                String title = context.getString(R.string.info);
                                // Every dialog in this method hands CancelDialogFunction.INSTANCE
                                // to the DialogActionListener on its OK button, together with the
                                // dialog.
                                CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                                Dialog dialog = new Dialog(context);
                                Window window = dialog.getWindow();
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                // requestWindowFeature has to run before setContentView, because
                                // Android rejects window features requested after content has been
                                // added.
                                dialog.requestWindowFeature(1);
                                dialog.setContentView(R.layout.dialog_message_layout);
                                TextView messageView = (TextView) dialog.findViewById(R.id.message_body);
                                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                                messageView.setText(message);
                                ((Button) dialog.findViewById(R.id.ok_button))
                                        .setOnClickListener(new DialogActionListener(dialog, onDismiss));
                                dialog.show();
                                // The back stack is popped right after the dialog is shown, so the
                                // user cannot go on working on a batch held by someone else. The
                                // return skips the binding below.
                                NavHostFragment.findNavController(fragment).popBackStack();
                                return;
                            }
                        }

                        // These three calls all take the cached order. At this point it equals
                        // firstOverview and has passed the ownership check.
                        fragment.updateButtonsForStatus(BatchViewOrderFragment.cachedBatchOrder);
                        fragment.bindOrderDetails(BatchViewOrderFragment.cachedBatchOrder);
                        fragment.drawOrderRoute(BatchViewOrderFragment.cachedBatchOrder);
                    } catch (Exception e) {
                        // Any exception in the block, including one thrown while building the
                        // dialog, is only logged at debug level. String.valueOf prints "null" for
                        // an exception that has no message.
                        Log.d("exception - ", String.valueOf(e.getMessage()));
                    }
                }

            } else if (action instanceof BatchAction.AssignBatch) {
                BatchAction.AssignBatch assignBatch = (BatchAction.AssignBatch) action;
                // On success this branch shows the add-to-pool message and then reloads the batch.
                // On failure it shows the error text built from the response data.
                if (AppUtils.isDataAvailable(assignBatch.data)) {
                    View view = fragment.getView();
                    Context context;
                    if (view == null) {
                        context = null;
                    } else {
                        context = view.getContext();
                    }

                    String message = fragment.getString(R.string.add_my_pool_msg);
                    String title = context.getString(R.string.info);
                    CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    // AppUtils.setupMessageView is given the window, the dialog, the layout and
                    // the message id, and returns the message TextView that the text is then
                    // written to.
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    ((Button) dialog.findViewById(R.id.ok_button))
                            .setOnClickListener(new DialogActionListener(dialog, onDismiss));
                    dialog.show();
                    BatchViewOrderViewModel viewModel = fragment.getBatchViewModel();
                    // The reload reads the static cache, so it needs an earlier GetBatchDetails
                    // success to have stored an order. The batch ref number is turned into text
                    // with String.valueOf for the request.
                    ShipmentOverview cachedOrder = BatchViewOrderFragment.cachedBatchOrder;
                    ShipmentInfo info = cachedOrder.getInfo();
                    viewModel.getBatchDetails(String.valueOf(info.getBatchRefNumber()));
                } else {
                    View view = fragment.getView();
                    Context context;
                    if (view == null) {
                        context = null;
                    } else {
                        context = view.getContext();
                    }

                    // The error text is derived from the failed response data by
                    // AppUtils.getErrorMessage, using the view's context.
                    String message = AppUtils.getErrorMessage(assignBatch.data, context, "context", "setMessage");
                    String title = context.getString(R.string.info);
                    CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okButton.setOnClickListener(new DialogActionListener(dialog, onDismiss));
                    dialog.show();
                }

            } else if (action instanceof BatchAction.IsDispatched) {
                BatchAction.IsDispatched isDispatched = (BatchAction.IsDispatched) action;
                if (AppUtils.isDataAvailable(isDispatched.data)) {
                    // The success dialogs for IsDispatched and UnAssignBatch take the context from
                    // getContext(). The other dialogs take it from the fragment's view.
                    Context context = fragment.getContext();
                    // The success message for a dispatched order is read from the fragment's
                    // string resources.
                    String message = fragment.getString(R.string.order_picked);
                    String title = context.getString(R.string.info);
                    CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okButton.setOnClickListener(new DialogActionListener(dialog, onDismiss));
                    dialog.show();
                    // The back stack is popped right after the dialog is shown, the same way as in
                    // the ownership rejection above.
                    NavHostFragment.findNavController(fragment).popBackStack();
                } else {
                    View view = fragment.getView();
                    Context context;
                    if (view == null) {
                        context = null;
                    } else {
                        context = view.getContext();
                    }

                    String message = AppUtils.getErrorMessage(isDispatched.data, context, "context", "setMessage");
                    String title = context.getString(R.string.info);
                    CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okButton.setOnClickListener(new DialogActionListener(dialog, onDismiss));
                    dialog.show();
                }

            } else if (action instanceof BatchAction.UnAssignBatch) {
                BatchAction.UnAssignBatch unAssignBatch = (BatchAction.UnAssignBatch) action;
                if (AppUtils.isDataAvailable(unAssignBatch.data)) {
                    // Both PoolAdapter selections are reset to empty strings once the batch is
                    // unassigned. This happens before the confirmation dialog is shown and the
                    // back stack is popped.
                    PoolAdapter.setSelectedFirstItem("");
                    PoolAdapter.setSelectedSecondItem("");
                    Context context = fragment.getContext();
                    String message = fragment.getString(R.string.order_unassign_msg);
                    String title = context.getString(R.string.info);
                    CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okButton.setOnClickListener(new DialogActionListener(dialog, onDismiss));
                    dialog.show();
                    NavHostFragment.findNavController(fragment).popBackStack();
                } else {
                    View view = fragment.getView();
                    Context context;
                    if (view == null) {
                        context = null;
                    } else {
                        context = view.getContext();
                    }

                    String message = AppUtils.getErrorMessage(unAssignBatch.data, context, "context", "setMessage");
                    String title = context.getString(R.string.info);
                    CancelDialogFunction onDismiss = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    okButton.setOnClickListener(new DialogActionListener(dialog, onDismiss));
                    dialog.show();
                }
            }
        } else if (result instanceof Result.Error) {
            // The indicator is hidden before the fragment shows the error dialog for the carried
            // exception.
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) result).exception);
        }
    }
}
