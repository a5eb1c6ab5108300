/*
 * Hides the activity's filter button when run. It does nothing if the fragment has no activity or
 * the activity's layout has no view with that id.
 */
package app.scan.items.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

public final class HideFilterRunnable implements Runnable {
    public final ScanItemsFragment fragment;

    public HideFilterRunnable(ScanItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = fragment.getActivity();
        ImageButton imageButton = null;
        // Each activity lookup is null-checked on its own; a null from either leaves the button
        // untouched.
        if ((activity == null ? null : (ImageButton) activity.findViewById(R.id.filter_img)) != null) {
            Activity currentActivity = fragment.getActivity();
            if (currentActivity != null) {
                imageButton = (ImageButton) currentActivity.findViewById(R.id.filter_img);
            }
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
        }
    }
}
