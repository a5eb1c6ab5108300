/*
 * Switches MainActivity's scan screen into camera mode when clicked. The barcode container and the
 * torch button become visible and the text-entry card is hidden. The icons swap so that the
 * keyboard icon is offered as the way back. The listener holds only the activity reference and
 * looks up every view again on each click.
 */
package app.main.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import kotlin.jvm.internal.Intrinsics;

public final class CameraModeClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public CameraModeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        String cashLinkText = MainActivity.cashLinkText;
        // Keep these five calls the inverse of
        // KeyboardModeClickListener.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ((ConstraintLayout) mainActivity.findViewById(R.id.barcodeContainer)).setVisibility(View.VISIBLE);
        ((Button) mainActivity.findViewById(R.id.btnTorch)).setVisibility(View.VISIBLE);
        ((CardView) mainActivity.findViewById(R.id.scanItemsEditTextLinear)).setVisibility(View.GONE);
        ((ImageView) mainActivity.findViewById(R.id.keyboardIcon)).setVisibility(View.VISIBLE);
        ((ImageView) mainActivity.findViewById(R.id.cameraIcon)).setVisibility(View.GONE);
        Log.d("esofdsok11111", "camera clicked");
    }
}
