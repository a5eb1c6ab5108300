/*
 * Checkbox listener for a row of ScanItemsAdapter that may pass the row item's serial to the
 * adapter's filterItems. It ignores the new checked state and looks only at the item at its stored
 * position.
 */
package app.scan.items.adapter;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ChecklistItemCommentListener implements CompoundButton.OnCheckedChangeListener {
    public final ScanItemsAdapter adapter;
    public final int position;

    public ChecklistItemCommentListener(ScanItemsAdapter scanItemsAdapter, int i2) {
        this.adapter = scanItemsAdapter;
        this.position = i2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i2 = this.position;
        ScanItemsAdapter scanItemsAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(scanItemsAdapter, "this$0");
        String code = scanItemsAdapter.items.get(i2).getItemSerial();
        // Filtering runs only when the serial is null or empty and scannedForDelivery is exactly
        // 0. Every other row leaves the adapter untouched.
        if (code == null || code.length() == 0) {
            Integer status = scanItemsAdapter.items.get(i2).getScannedForDelivery();
            if (status != null && status.intValue() == 0) {
                String code2 = scanItemsAdapter.items.get(i2).getItemSerial();
                Intrinsics.checkNotNull(code2);
                scanItemsAdapter.filterItems(code2);
            }
        }
    }
}
