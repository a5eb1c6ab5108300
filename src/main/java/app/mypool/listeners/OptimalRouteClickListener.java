/*
 * Navigates from the pool screen to the optimal route screen, then hides the activity's to-list
 * icon. findNavController throws when the fragment is not inside a NavHostFragment. If the
 * fragment has lost its activity, navigation has already happened before checkNotNull throws.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OptimalRouteClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public OptimalRouteClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        // ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
        // route screen gets no data from here.
        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_myPoolFragment_to_optimalRouteFragment);
        NavHostFragment.findNavController(myPoolFragment).navigate(directions);
        Activity activity = myPoolFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        ImageView imageView = (ImageView) activity.findViewById(R.id.toListIcon);
        // GONE rather than INVISIBLE, so the icon also gives up its space.
        imageView.setVisibility(View.GONE);
    }
}
