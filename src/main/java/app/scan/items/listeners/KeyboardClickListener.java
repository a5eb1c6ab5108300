package app.scan.items.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

/**
 * Switches to manual text input. It hides the scanner and torch button and swaps the icons back.
 * The icons sit in the activity toolbar; requireActivity throws if the fragment has no activity.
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

        ((ImageView)fragment.requireActivity().findViewById(R.id.cameraIcon)).setVisibility(View.VISIBLE);
        ((ImageView)fragment.requireActivity().findViewById(R.id.keyboardIcon)).setVisibility(View.GONE);
        Log.d("esofdsok", "keyboard clicked");

    }
}
