/*
 * Navigates from the profile list fragment to the profile destination when a view is clicked,
 * passing no arguments.
 */
package app.profile.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.profile.fragment.ProfileListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToProfileClickListener implements View.OnClickListener {
    public final ProfileListFragment fragment;

    public ToProfileClickListener(ProfileListFragment profileListFragment) {
        this.fragment = profileListFragment;
    }

    @Override
    public final void onClick(View v) {
        ProfileListFragment this$0 = fragment;
        int DEFAULT_INDEX = ProfileListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The nav controller is looked up on every click, and the lookup throws unless the
        // fragment sits inside a navigation host.
        NavHostFragment.findNavController(this$0).navigate(new ActionOnlyNavDirections(R.id.to_profileFragment));
    }
}
