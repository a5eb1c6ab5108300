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
        // Here hasSerialItems holds the torch state, with true meaning on.
        if (fragment.hasSerialItems) {
            fragment.hasSerialItems = false;
            DecoratedBarcodeView decoratedBarcodeView = fragment.getBarcodeView();
            // Calling barcodeView.setTorch directly bypasses the TorchListener, so the listener is
            // notified here to stay in step.
            decoratedBarcodeView.barcodeView.setTorch(false);
            DecoratedBarcodeView.TorchListener torchListener = decoratedBarcodeView.torchListener;
            if (torchListener != null) {
                torchListener.onTorchOff();
            }
            fragment.getBtnTorch().setBackground(fragment.getResources().getDrawable(R.drawable.flash_off));
            return;
        }

        fragment.hasSerialItems = true;
        DecoratedBarcodeView decoratedBarcodeView = fragment.getBarcodeView();
        decoratedBarcodeView.barcodeView.setTorch(true);
        DecoratedBarcodeView.TorchListener torchListener = decoratedBarcodeView.torchListener;
        if (torchListener != null) {
            torchListener.onTorchOn();
        }
        fragment.getBtnTorch().setBackground(fragment.getResources().getDrawable(R.drawable.flash_on));
    }
}
