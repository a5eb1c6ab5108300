/*
 * Reacts to each batch-action result posted to MainActivity. Loading sets the activity's clickable
 * flag to true, and Success and Error set it to false. A successful batch-details result caches
 * the first order for the batch order screen. An unassign result either clears the pool selection
 * and list, shows an order-cancelled dialog and pops the back stack, or on failure shows the
 * server's error in an info dialog. Error results go to the shared error display.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import api.response.BatchAction;
import api.response.Result;
import app.batch.order.viewmodel.CollectionUtils;
import app.filter.list.PoolAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.shipment.model.ShipmentOverview;
import app.util.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MainActivityStateObserver implements Observer {
    public final MainActivity activity;

    public MainActivityStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        MainActivity this$0 = this.activity;
        Result<? extends BatchAction> result = (Result<? extends BatchAction>) t;
        String str = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result instanceof Result.Loading) {
            this$0.setClickable(true);
        } else if (result instanceof Result.Success) {
            this$0.setClickable(false);
            // The two instanceof checks are separate ifs. A BatchAction of any other type changes
            // only the clickable flag.
            BatchAction batchAction = (BatchAction) ((Result.Success<? extends BatchAction>) result).value;
            if (batchAction instanceof BatchAction.GetBatchDetails) {
                BatchAction.GetBatchDetails getBatchDetails = (BatchAction.GetBatchDetails) batchAction;
                if (AppUtils.isSuccessful(getBatchDetails.data)) {
                    List<ShipmentOverview> orders = getBatchDetails.data.getResponse();
                    // A null response list caches null, and firstOrNull also gives null for an
                    // empty list, so only the first order or nothing is cached.
                    BatchViewOrderFragment.Companion.setCachedBatchOrder(orders == null ? null : CollectionsKt.firstOrNull(orders));
                }
            }
            if (batchAction instanceof BatchAction.UnAssignBatch) {
                BatchAction.UnAssignBatch unAssignBatch = (BatchAction.UnAssignBatch) batchAction;
                if (AppUtils.isSuccessful(unAssignBatch.data)) {
                    // Both selected pool items are reset to empty strings and the list behind
                    // authHolder is emptied. The shared MyPoolFragment flag is then set to true
                    // and the adapter is told its data changed.
                    PoolAdapter.Companion.setSelectedFirstItem("");
                    PoolAdapter.Companion.setSelectedSecondItem("");
                    this$0.authHolder.getList().clear();
                    MyPoolFragment.Companion myPoolCompanion = MyPoolFragment.Companion;
                    MyPoolFragment.flag = true;
                    this$0.authHolder.notifyDataSetChanged();
                    // This dialog uses the activity as its context. Its OK button runs the shared
                    // CancelDialogFunction through a DialogActionListener.
                    String string = this$0.getString(R.string.order_cancelled);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.order_cancelled)");
                    Intrinsics.checkNotNullParameter(this$0, "context");
                    Intrinsics.checkNotNullParameter(string, "setMessage");
                    String string2 = this$0.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
                    CancelDialogFunction cancelDialogFunction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(this$0);
                    TextView tv = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog,  1, R.layout.dialog_message_layout,  R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(string2);
                    tv.setText(string);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, cancelDialogFunction));
                    dialog.show();
                    // The dialog is already showing when the navigation pops back one destination.
                    this$0.getNavController().popBackStack();
                } else {
                    // On failure the dialog's context comes from the activity's view field. When
                    // that field is null, an uninitialized-property exception is thrown instead of
                    // showing anything.
                    View slidingPanelView = this$0.view;
                    if (slidingPanelView != null) {
                        Context context = slidingPanelView.getContext();
                        Intrinsics.checkNotNull(context);
                        // The error text shown is derived from the failed unassign response by
                        // AppUtils.getErrorMessage.
                        String message = AppUtils.getErrorMessage(unAssignBatch.data, context, "context", "setMessage");
                        String string3 = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.info)");
                        CancelDialogFunction cancelDialogFunction2 = CancelDialogFunction.INSTANCE;
                        Dialog dialog2 = new Dialog(context);
                        TextView tv2 = (TextView) AppUtils.setUpDialog(dialog2.getWindow(), 0, dialog2,  1, R.layout.dialog_message_layout,  R.id.message_body);
                        ((TextView) dialog2.findViewById(R.id.title)).setText(string3);
                        tv2.setText(message);
                        // bindAndShow attaches the cancel function to the OK button and shows the
                        // dialog in a single call.
                        AppUtils.bindAndShow(dialog2, cancelDialogFunction2, (Button) dialog2.findViewById(R.id.ok_button));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
        } else if (result instanceof Result.Error) {
            // Errors clear the clickable flag as Success does, then hand the exception to the
            // shared error display.
            this$0.setClickable(false);
            CollectionUtils.showError(this$0, ((Result.Error) result).exception);
        }
    }
}
