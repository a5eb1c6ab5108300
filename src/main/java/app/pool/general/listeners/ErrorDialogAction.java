/*
 * Handles the action chosen on an error dialog by reading the error code carried in a
 * GeneralPoolResponse state. Codes 1007, 2069 and 2005 each only turn on the fragment's progress
 * indicator. Code 1012 builds and shows a one-button info dialog whose message is the response's
 * error text and whose button runs OpenStoreAction. Any other code, or no code, does nothing. The
 * fragment supplies both the progress call and the root view whose context the dialog is built on.
 */
package app.pool.general.listeners;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import api.response.PoolState;
import app.otp.dialog.ConfirmClickListener2;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action run from the error dialog. It branches on the error code of the response
 * in state.
 */
public final class ErrorDialogAction extends Lambda implements Function1 {
    public final GeneralPoolFragment fragment;
    public final PoolState state;
            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showNormalMessageWithAction");

                // state must be a GeneralPoolResponse, or each cast throws ClassCastException.
                // getErrorCode() is read again for every comparison.
                Integer data = ((PoolState.GeneralPoolResponse) state).data.getErrorCode();
                // Null fails every equality test, so a response without an error code falls
                // through all four checks and nothing happens. For example, code 2005 passes the
                // 1007 and 2069 tests and then lands in the else branch that shows progress.
                if (data == null || data.intValue() != 1007) {

                    Integer data2 = ((PoolState.GeneralPoolResponse) state).data.getErrorCode();
                    if (data2 == null || data2.intValue() != 2069) {

                        Integer data3 = ((PoolState.GeneralPoolResponse) state).data.getErrorCode();
                        if (data3 == null || data3.intValue() != 2005) {

                            Integer data4 = ((PoolState.GeneralPoolResponse) state).data.getErrorCode();
                            if (data4 != null && data4.intValue() == 1012) {
                                Context context = null;
                                // With no root view the context stays null, and checkNotNull below
                                // throws NullPointerException instead of building the dialog.
                                if (!(fragment.rootView == null)) {
                                    context = fragment.rootView.getContext();

                                }
                                Intrinsics.checkNotNull(context);

                                // String.valueOf turns a null error message into the text "null"
                                // rather than failing.
                                String message = String.valueOf(((PoolState.GeneralPoolResponse) state).data.getErrorMsg());
                                OpenStoreAction action = new OpenStoreAction(fragment);

                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullParameter(message, "setMessage");
                                Intrinsics.checkNotNullParameter(action, "action");

                                String title = context.getString(R.string.info);
                                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");

                                Dialog dialog = new Dialog(context);
                                // Window and layout setup are handed to AppUtils with the
                                // one-action layout, and the view it returns for message_body is
                                // used as the body text.
                                TextView body = (TextView) AppUtils.setupDialogLayout(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_one_action, R.id.message_body);
                                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                                body.setText(message);
                                ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new ConfirmClickListener2(dialog, action));
                                dialog.show();


                            }

                        } else {
                            fragment.setProgressVisible(true);

                        }

                    } else {
                        fragment.setProgressVisible(true);

                    }

                } else {
                    fragment.setProgressVisible(true);
                }

                return Unit.INSTANCE;
            }

    public ErrorDialogAction(PoolState poolState, GeneralPoolFragment generalPoolFragment) {
        super(1);
        this.state = poolState;
        this.fragment = generalPoolFragment;
    }
}
