/*
 * Dialog action for the splash screen. When the failed response's error code is 1012, it builds
 * and shows a one-button info dialog with the response's error message, and that button runs
 * OpenPlayStoreAction. Any other error code, or a null one, just returns Unit.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import app.shipment.model.ApiResponse;
import app.shipment.model.Shipment;
import app.otp.dialog.ConfirmClickListener2;
import app.util.AppUtils;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowInfoDialogAction extends Lambda implements Function1 {

    public final ApiResponse<Shipment> errorResult;
    public final SplashActivity activity;

    public ShowInfoDialogAction(ApiResponse<Shipment> errorResult, SplashActivity activity) {
        super(1);
        this.errorResult = errorResult;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        Dialog dialog = (Dialog) o;
        Intrinsics.checkNotNullParameter(dialog, "$this$showNormalMessageWithAction");
        // The null check comes first because comparing a null Integer with 1012 would unbox it and
        // throw.
        if(errorResult.getErrorCode() != null && errorResult.getErrorCode() == 1012){
            // one-button info dialog whose button opens the store listing
            Context context = activity.context;
            // String.valueOf shows the text "null" when the response has no message.
            String message = String.valueOf(errorResult.getErrorMsg());
            OpenPlayStoreAction action = new OpenPlayStoreAction(activity);
            String title = context.getString(R.string.info);
            // A new Dialog is built on the splash activity's context rather than reusing the
            // dialog passed in.
            Dialog infoDialog = new Dialog(context);
            TextView messageBody = (TextView) AppUtils.inflateDialogView(infoDialog.getWindow(), 0, infoDialog, 1,
                    R.layout.dialog_one_action, R.id.message_body);
            ((TextView) infoDialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) infoDialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new ConfirmClickListener2(infoDialog, action));
            infoDialog.show();
        }
        return Unit.INSTANCE;
    }
}
