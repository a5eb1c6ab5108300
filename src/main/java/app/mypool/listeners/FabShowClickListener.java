/*
 * On click, passes 195 dp to the fragment's setPeekHeightDp, shows its list view, and makes the
 * activity's fab image visible. If the fragment has lost its activity, the two fragment calls
 * still run before checkNotNull throws.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FabShowClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public FabShowClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        myPoolFragment.setPeekHeightDp(195.0F);
        myPoolFragment.showListView();
        Activity activity = myPoolFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        ImageView imageView = (ImageView) activity.findViewById(R.id.fab);
        imageView.setVisibility(View.VISIBLE);
    }
}
