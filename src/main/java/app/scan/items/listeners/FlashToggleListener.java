/*
 * Toggles the scanner torch on each click. The on/off state lives in the fragment's hasSerialItems
 * flag, and the torch button's background is swapped to match, so the flag, the torch and the icon
 * change together.
 */
package app.scan.items.listeners;

import android.view.View;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

public final class FlashToggleListener implements View.OnClickListener {

    public final ScanItemsFragment fragment;

    public FlashToggleListener(ScanItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Here true is read as torch on, so this click switches it off.
        if (fragment.hasSerialItems) {
            fragment.hasSerialItems = false;
            DecoratedBarcodeView decoratedBarcodeView = fragment.getBarcodeView();
            // setTorchOff also tells the view's TorchListener, if one is set.
            decoratedBarcodeView.setTorchOff();
            fragment.getBtnTorch().setBackground(fragment.getResources().getDrawable(R.drawable.flash_off));
            // Ends the click so the switch-on steps below do not run straight after.
            return;
        }

        fragment.hasSerialItems = true;
        DecoratedBarcodeView decoratedBarcodeView = fragment.getBarcodeView();
        decoratedBarcodeView.setTorchOn();
        fragment.getBtnTorch().setBackground(fragment.getResources().getDrawable(R.drawable.flash_on));
    }
}
