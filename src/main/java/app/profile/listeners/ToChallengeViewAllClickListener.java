/*
 * When a view is clicked, empties the profile list fragment's challenges and navigates to the
 * view-all challenges destination.
 */
package app.profile.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.profile.fragment.ProfileListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToChallengeViewAllClickListener implements View.OnClickListener {
    public final ProfileListFragment fragment;

    public ToChallengeViewAllClickListener(ProfileListFragment profileListFragment) {
        fragment = profileListFragment;
    }

    @Override
    public final void onClick(View v) {
        ProfileListFragment this$0 = fragment;
        int DEFAULT_INDEX = ProfileListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The list is emptied before navigating, so the fragment no longer holds the challenges it
        // had before the click.
        this$0.challenges.clear();
        // The fragment's nav controller is used with an argument-free action id. The lookup throws
        // if the fragment is not inside a navigation host.
        NavHostFragment.findNavController(this$0).navigate(new ActionOnlyNavDirections(R.id.to_profileChallengeViewAllFragment));
    }
}
