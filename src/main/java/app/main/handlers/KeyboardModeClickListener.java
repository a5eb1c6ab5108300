/*
 * Switches MainActivity's scan screen into manual entry when clicked. The barcode container and
 * the torch button are hidden and the text-entry card is shown. The camera icon replaces the
 * keyboard icon as the way back to scanning. Views are looked up on the held activity at each
 * click, so no view state is cached between clicks.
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

public final class KeyboardModeClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public KeyboardModeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        String cashLinkText = MainActivity.cashLinkText;
        // These five calls must stay the exact
        // mirror of CameraModeClickListener, or both icons can end up shown.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ((ConstraintLayout) mainActivity.findViewById(R.id.barcodeContainer)).setVisibility(View.GONE);
        ((Button) mainActivity.findViewById(R.id.btnTorch)).setVisibility(View.GONE);
        ((CardView) mainActivity.findViewById(R.id.scanItemsEditTextLinear)).setVisibility(View.VISIBLE);
        ((ImageView) mainActivity.findViewById(R.id.cameraIcon)).setVisibility(View.VISIBLE);
        ((ImageView) mainActivity.findViewById(R.id.keyboardIcon)).setVisibility(View.GONE);
        Log.d("esofdsok22222", "keyboard clicked");
    }
}
