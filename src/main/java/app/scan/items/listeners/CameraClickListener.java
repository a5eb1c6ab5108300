package app.scan.items.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

/**
 * Switches to camera input. It shows the scanner and torch button, hides text entry, and swaps the
 * icons in the activity toolbar. requireActivity throws if the fragment has no activity.
 */
public final class CameraClickListener implements View.OnClickListener {

    public final ScanItemsFragment fragment;

    public CameraClickListener(ScanItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        fragment.getBarcodeContainer().setVisibility(View.VISIBLE);
        fragment.getBtnTorch().setVisibility(View.VISIBLE);
        fragment.getScanItemsEditTextLinear().setVisibility(View.GONE);

        ((ImageView)fragment.requireActivity().findViewById(R.id.keyboardIcon)).setVisibility(View.VISIBLE);
        ((ImageView)fragment.requireActivity().findViewById(R.id.cameraIcon)).setVisibility(View.GONE);
        Log.d("esofdsok", "camera clicked");
    }
}
