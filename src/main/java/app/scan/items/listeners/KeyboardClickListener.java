package app.scan.items.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

/**
 * Switches to manual text input. It hides the scanner and torch button and swaps the icons back.
 * requireView throws if the fragment has no view.
 */
public final class KeyboardClickListener implements View.OnClickListener {

    public final ScanItemsFragment fragment;

    public KeyboardClickListener(ScanItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        fragment.getBarcodeContainer().setVisibility(View.GONE);
        fragment.getBtnTorch().setVisibility(View.GONE);
        fragment.getScanItemsEditTextLinear().setVisibility(View.VISIBLE);

        ((ImageView)fragment.requireView().findViewById(R.id.cameraIcon)).setVisibility(View.VISIBLE);
        ((ImageView)fragment.requireView().findViewById(R.id.keyboardIcon)).setVisibility(View.GONE);
        Log.d("esofdsok", "keyboard clicked");

    }
}
