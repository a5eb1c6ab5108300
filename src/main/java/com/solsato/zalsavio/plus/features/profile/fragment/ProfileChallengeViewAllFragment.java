/*
 * Lists the agent's challenges in a three-column grid. onCreateView sets up the grid and the view
 * model, then asks it for all challenges of the session's national id. onViewCreated hands the
 * view model's state to a ChallengeStateObserver that receives this fragment.
 */
package com.solsato.zalsavio.plus.features.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import api.response.BaseFragment;
import app.challenges.ui.ChallengesAdapter;
import app.core.ZalsavioApiClient;
import app.gamification.GamificationViewModel;
import app.profile.listeners.ChallengeStateObserver;
import app.profile.viewmodel.ChallengeViewModel;
import app.profile.viewmodel.ChallengeViewModelFactory;
import app.shipment.model.ChallengeProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * All of the agent's challenges (from the profile menu's "view all"), from the gamification API.
 * Tapping a challenge opens its details, or the achievement dialog once it is achieved.
 */
public final class ProfileChallengeViewAllFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Final and created empty, so the list is never null for code holding the fragment.
     */
    public final List<ChallengeProgress> challenges = new ArrayList<>();
    public ChallengesAdapter challengeAdapter;
    public RecyclerView rvChallenges;
    public ChallengeViewModel challengeVM;

    public final ChallengeViewModelFactory viewModelFactory =
            new ChallengeViewModelFactory(new GamificationViewModel(ZalsavioApiClient.getInstance()));

    @Override
    public boolean isBackButtonShown() {
        return false;
    }

    @Override
    public boolean isCashOutScreen() {
        return true;
    }

    @Override
    public void loadData() {
    }

    public final void showError(Throwable e) {
        showErrorDialog(e);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_challenge_view_all, container, false);
        rvChallenges = v.findViewById(R.id.rv_challenges_view_all);
        // Three columns: 7 challenges take three rows of 3, 3 and 1.
        rvChallenges.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        title = getString(R.string.challenges);
        challengeVM = ViewModelProviders.of(this, viewModelFactory).get(ChallengeViewModel.class);
        // The national id comes from the saved session returned by getInstance and is sent as a
        // string through String.valueOf.
        challengeVM.challengeCase.getAllAgentChallenges(String.valueOf(getInstance().getNationalId()));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the observer goes away with the view and a new view gets
        // a new one.
        challengeVM.state.observe(getViewLifecycleOwner(), new ChallengeStateObserver(this));
    }
}
