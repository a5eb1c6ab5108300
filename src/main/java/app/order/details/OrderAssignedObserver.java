/*
 * Reacts to the result of assigning an order, showing the outcome in a ViewOrderDetailsFragment.
 * Loading shows the spinner, and Error hides it and shows the fragment's error dialog. A Success
 * carrying an AssignOrderResponse either moves the screen into its assigned state and shows an
 * info message, or shows the server's error message. Both paths build the same kind of dialog and
 * share one final wiring and show step. Successes carrying any other value only hide the spinner.
 */
package app.order.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.PoolState;
import api.response.Result;

import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class OrderAssignedObserver implements Observer {
   public final ViewOrderDetailsFragment fragment;

   public OrderAssignedObserver(ViewOrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      ViewOrderDetailsFragment fragment = this.fragment;
      // The value is cast to Result without a check, so this observer must only be registered on a
      // source that emits Result.
      Result states = (Result)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullExpressionValue(states, "states");
      if (states instanceof Result.Loading) {
         fragment.showLoading();
      } else if (states instanceof Result.Success) {
         fragment.hideLoading();
         Object state = ((Result.Success)states).value;
         if (state instanceof PoolState.AssignOrderResponse) {
            PoolState.AssignOrderResponse response = (PoolState.AssignOrderResponse)state;
            Dialog dialog;
            Button okButton;
            DialogActionListener okListener;
            // isSuccessful chooses between the two dialogs. In both cases the OK listener is
            // attached and the dialog shown after the branch.
            if (AppUtils.isSuccessful(response.getData())) {
               // The status update uses the MyPool fragment's id, while getAgentHistory below uses
               // the order info id.
               fragment.getOrderViewModel().getCancellationReasons("assigned", String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationId()));
               MyPoolFragment.flag = true;
               // The WhatsApp and map buttons become visible here.
               fragment.getWhatsAppTextView().setVisibility(View.VISIBLE);
               Activity activity = fragment.getActivity();
               Button poolButton;
               if (activity == null) {
                  poolButton = null;
               } else {
                  poolButton = (Button)activity.findViewById(R.id.myPoolBtn);
               }

               // The pool button belongs to the activity, not the fragment, so it is skipped when
               // the fragment is detached or the button is absent. Its label becomes the my_pool
               // text followed by the count, e.g. a pool count of 3 appends " (3)".
               if (poolButton != null) {
                  poolButton.setText(AppUtils.newBuilder("").append((Object)fragment.getResources().getText(R.string.my_pool)).append(" (").append(fragment.getInstance().getPoolCount()).append(')').toString());
               }

               // The shipment is reloaded by the fragment's shipment id, with empty strings for
               // the other two arguments.
               fragment.getOrderViewModel().getShipmentById(fragment.getShipmentId_(), "", "");
               Button nextStepBtn = fragment.getNextStepBtn();
               // The context must be non-null here, unlike the map label below, which gets null
               // text when the fragment has no context.
               Context context = fragment.getContext();
               Intrinsics.checkNotNull(context);
               nextStepBtn.setText(context.getText(R.string.state_confirm));
               fragment.getMapBtn().setVisibility(View.VISIBLE);
               Button mapBtn = fragment.getMapBtn();
               Context mapContext = fragment.getContext();
               mapBtn.setText(mapContext == null ? null : mapContext.getText(R.string.map_to_pickup));
               // Agent history is requested for this shipment and for the user id from
               // getInstance, passed as text.
               fragment.getOrderViewModel().getAgentHistory(fragment.getShipmentId_(), String.valueOf(fragment.getInstance().getUserId()));
               // The dialog context comes from the fragment's root view. With no view the null
               // check throws before any dialog is built.
               View rootView = fragment.getView();
               Context dialogContext;
               if (rootView == null) {
                  dialogContext = null;
               } else {
                  dialogContext = rootView.getContext();
               }

               Intrinsics.checkNotNull(dialogContext);
               String message = fragment.getString(R.string.add_my_pool_msg);
               Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.add_my_pool_msg)");
               Intrinsics.checkNotNullParameter(dialogContext, "context");
               Intrinsics.checkNotNullParameter(message, "setMessage");
               String title = dialogContext.getString(R.string.info);
               Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
               CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
               dialog = new Dialog(dialogContext);
               // setUpDialog prepares the dialog's window and layout and returns the message body
               // view, which receives the add_my_pool_msg text.
               TextView messageView = (TextView)AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
               ((TextView)dialog.findViewById(R.id.title)).setText(title);
               messageView.setText(message);
               okButton = (Button)dialog.findViewById(R.id.ok_button);
               okListener = new DialogActionListener(dialog, cancelFunction);
            } else {
               Context dialogContext = null;
               View rootView = fragment.getView();
               if (rootView != null) {
                  dialogContext = rootView.getContext();
               }

               Intrinsics.checkNotNull(dialogContext);
               // The message text is built from the failed response data and the root view's
               // context.
               String message = AppUtils.getErrorMessage(response.getData(), dialogContext, "context", "setMessage");
               String title = dialogContext.getString(R.string.info);
               Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
               CancelDialogFunction cancelFunction = CancelDialogFunction.INSTANCE;
               dialog = new Dialog(dialogContext);
               TextView messageView = (TextView)AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
               ((TextView)dialog.findViewById(R.id.title)).setText(title);
               messageView.setText(message);
               okButton = (Button)dialog.findViewById(R.id.ok_button);
               okListener = new DialogActionListener(dialog, cancelFunction);
            }

            // Both branches leave a built dialog and a DialogActionListener pairing it with
            // CancelDialogFunction, so OK is wired the same way for success and failure.
            okButton.setOnClickListener(okListener);
            dialog.show();
         }
      } else if (states instanceof Result.Error) {
         fragment.hideLoading();
         fragment.showErrorDialog(((Result.Error)states).exception);
      }

   }
}
