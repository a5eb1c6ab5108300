/*
 * Accepts the nearest shipment offered on the splash screen. On a click it dismisses the dialog,
 * puts that shipment's id into the main-screen intent under ORDER_ID, starts the main screen and
 * finishes the splash activity.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solsato.zalsavio.plus.SplashActivity;

import app.shipment.model.Shipment;
import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final Intent intent;

    public OrderConfirmClickListener(Dialog dialog, Intent intent, SplashActivity splashActivity) {
        this.dialog = dialog;
        this.intent = intent;
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        Intent intent = this.intent;
        SplashActivity this$0 = this.activity;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(intent, "$mainActivityIntent");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.dismiss();
        Shipment poolsResponse = this$0.nearestShipment;
        // nearestShipment must be non-null here. The splash flow only builds this dialog once
        // nearestDistance is set, and it assigns nearestShipment at the same time.
        Intrinsics.checkNotNull(poolsResponse);
        intent.putExtra("ORDER_ID", poolsResponse.getShipmentId());
        this$0.startActivity(intent);
        this$0.finish();
    }
}
