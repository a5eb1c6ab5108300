/*
 * Reacts to each state emitted for the fragment's batch actions. A loading state shows the
 * fragment's loading UI, an error hides it and shows an error dialog, and a success hides it and
 * then branches on the payload type. For assign, unassign and dispatch payloads it shows an info
 * dialog. The message is a fixed string resource when the payload data is non-empty, or text built
 * from that data otherwise. The non-empty unassign case also resets the pool selection and list
 * and refetches the pool, and the non-empty dispatch case navigates up. A success with any other
 * payload type only hides loading.
 */
package app.mypool.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import api.response.BatchAction;
import app.filter.list.PoolAdapter;
import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class MyPoolStateObserver implements Observer {

    public final MyPoolFragment fragment;

    public MyPoolStateObserver(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Context context;
        MyPoolFragment fragment2 = this.fragment;
        // The raw Observer value is cast without a check, so anything posted to the observed
        // source must be an api.response.Result. checkNotNullExpressionValue then rejects a null
        // state.
        api.response.Result result = (api.response.Result) obj;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;

        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "state");
        if (result instanceof api.response.Result.Loading) {
            fragment2.showLoading();
        } else if (result instanceof api.response.Result.Success) {
            // Loading is hidden for every success, including payload types not matched below.
            fragment2.hideLoading();
            Object value = ((api.response.Result.Success) result).value;
            if (value instanceof BatchAction.AssignBatch) {
                BatchAction.AssignBatch assignBatch = (BatchAction.AssignBatch) value;
                // Non-empty data gets the fixed add_my_pool_msg text and returns early. Without
                // the return, execution would fall through and show a second dialog built from the
                // same data.
                if (AppUtils.isNotEmpty(assignBatch.data)) {
                    View view = fragment2.getView();
                    Context context2 = view == null ? null : view.getContext();
                    Intrinsics.checkNotNull(context2);
                    String string = fragment2.getString(R.string.add_my_pool_msg);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_my_pool_msg)");
                    Intrinsics.checkNotNullParameter(context2, "context");
                    Intrinsics.checkNotNullParameter(string, "setMessage");
                    String title = context2.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context2);
                    // setUpMessageDialog receives the dialog's window, the dialog,
                    // dialog_message_layout and message_body, and its result is used as the
                    // message TextView. The title and ok_button are then found on the same dialog,
                    // so they must be present once the call returns.
                    TextView messageView = (TextView) AppUtils.setUpMessageDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(string);
                    ((Button) dialog.findViewById(R.id.ok_button))
                            .setOnClickListener(new DialogActionListener(dialog, cancelFunction));
                    dialog.show();
                    return;
                }
                // Empty data reaches here. The message comes from AppUtils.resolveMessage over
                // that data rather than from a fixed resource. The context is taken from the
                // fragment's root view, so a fragment with no view fails the checkNotNull below.
                View view2 = fragment2.getView();
                Context context3 = view2 == null ? null : view2.getContext();
                Intrinsics.checkNotNull(context3);
                String message = AppUtils.resolveMessage(assignBatch.data, context3, "context", "setMessage");
                String title = context3.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context3);
                TextView messageView = (TextView) AppUtils.setUpMessageDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, cancelFunction));
                dialog.show();
            } else if (value instanceof BatchAction.UnAssignBatch) {
                BatchAction.UnAssignBatch unAssignBatch = (BatchAction.UnAssignBatch) value;
                // Non-empty unassign data resets both static PoolAdapter selections to empty
                // strings and empties the order list.
                if (AppUtils.isNotEmpty(unAssignBatch.data)) {
                    PoolAdapter.setSelectedFirstItem("");
                    PoolAdapter.setSelectedSecondItem("");
                    // The list is cleared in place before notifyDataSetChanged so the adapter
                    // redraws with no rows. The static MyPoolFragment.flag is set to true between
                    // the two calls.
                    fragment2.orderAdapter.getList().clear();
                    MyPoolFragment.flag = true;
                    fragment2.orderAdapter.notifyDataSetChanged();
                    // Order details are hidden because the list they referred to has just been
                    // emptied.
                    fragment2.setOrderDetailsVisible(false);
                    Context context4 = fragment2.getContext();
                    Intrinsics.checkNotNull(context4);
                    Intrinsics.checkNotNullExpressionValue(context4, "context!!");
                    // getCheckedString loads order_unassign_msg through the fragment. Here the
                    // context comes from getContext rather than the view, unlike the empty-data
                    // paths.
                    String string2 = AppUtils.getCheckedString(fragment2, R.string.order_unassign_msg,
                            "getString(R.string.order_unassign_msg)", context4, "context", "setMessage");
                    String title = context4.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context4);
                    TextView messageView = (TextView) AppUtils.setUpMessageDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(string2);
                    ((Button) dialog.findViewById(R.id.ok_button))
                            .setOnClickListener(new DialogActionListener(dialog, cancelFunction));
                    dialog.show();
                    // dialog.show does not block, so fetchPool starts reloading the pool while the
                    // message is still on screen. The return then keeps the empty-data dialog
                    // below from also appearing.
                    fragment2.fetchPool();
                    return;
                }
                View view3 = fragment2.getView();
                Context context5 = view3 == null ? null : view3.getContext();
                Intrinsics.checkNotNull(context5);
                String message = AppUtils.resolveMessage(unAssignBatch.data, context5, "context", "setMessage");
                String title = context5.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context5);
                TextView messageView = (TextView) AppUtils.setUpMessageDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, cancelFunction));
                dialog.show();
            } else if (value instanceof BatchAction.IsDispatched) {
                BatchAction.IsDispatched isDispatched = (BatchAction.IsDispatched) value;
                // Non-empty dispatch data shows the order_picked message and then navigates up one
                // destination from this fragment right after showing it.
                if (AppUtils.isNotEmpty(isDispatched.data)) {
                    Context context6 = fragment2.getContext();
                    Intrinsics.checkNotNull(context6);
                    Intrinsics.checkNotNullExpressionValue(context6, "context!!");
                    String string3 = AppUtils.getCheckedString(fragment2, R.string.order_picked,
                            "getString(R.string.order_picked)", context6, "context", "setMessage");
                    String title = context6.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                    CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context6);
                    TextView messageView = (TextView) AppUtils.setUpMessageDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(string3);
                    ((Button) dialog.findViewById(R.id.ok_button))
                            .setOnClickListener(new DialogActionListener(dialog, cancelFunction));
                    dialog.show();
                    NavHostFragment.findNavController(fragment2).navigateUp();
                    return;
                }
                View view4 = fragment2.getView();
                // This is the same empty-data dialog as for the other payloads, with the null-view
                // case written out. No view gives a null context, which checkNotNull then rejects.
                if (view4 == null) {
                    context = null;
                } else {
                    context = view4.getContext();
                }
                Intrinsics.checkNotNull(context);
                String resolveMessage = AppUtils.resolveMessage(isDispatched.data, context, "context", "setMessage");
                String title = context.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                TextView messageView = (TextView) AppUtils.setUpMessageDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(resolveMessage);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, cancelFunction));
                dialog.show();
            }
        } else if (result instanceof api.response.Result.Error) {
            fragment2.hideLoading();
            fragment2.showErrorDialog(((api.response.Result.Error) result).exception);
        }
    }
}
