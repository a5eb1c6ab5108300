/*
 * Hides three views on the host activity, the filter button, the list icon and the search card,
 * but only when the activity contains the filter button. Only filter_img is checked, so the other
 * two ids must also resolve whenever it does.
 */
package app.whatsapp.args;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideSearchViewsTask implements Runnable {

    public final whatsAppMassageFragment fragment;

    public HideSearchViewsTask(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        Activity activity = whatsappmassagefragment.getActivity();
        // Fails if the fragment is detached, since getActivity() then returns null.
        Intrinsics.checkNotNull(activity);
        // The activity is fetched again before each lookup, so all four calls need the fragment
        // still attached.
        if (activity.findViewById(R.id.filter_img) != null) {
            Activity activity2 = whatsappmassagefragment.getActivity();
            Intrinsics.checkNotNull(activity2);
            ((ImageButton) activity2.findViewById(R.id.filter_img)).setVisibility(View.GONE);
            Activity activity3 = whatsappmassagefragment.getActivity();
            Intrinsics.checkNotNull(activity3);
            ((ImageView) activity3.findViewById(R.id.toListIcon)).setVisibility(View.GONE);
            Activity activity4 = whatsappmassagefragment.getActivity();
            Intrinsics.checkNotNull(activity4);
            ((CardView) activity4.findViewById(R.id.search_view_id)).setVisibility(View.GONE);
        }
    }
}
