/*
 * Fills the profile menu from the saved session and two view model requests. onCreateView sets the
 * name text straight from the session and attaches the row and "view all" listeners. It also
 * prepares the three-column challenge grid and starts the completed-deliveries and challenges
 * requests. onViewCreated attaches one ProfileListStateObserver, given this fragment, to the view
 * model's state.
 */
package com.solsato.zalsavio.plus.features.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import api.response.BaseFragment;
import app.challenges.ui.ChallengesAdapter;
import app.core.ZalsavioApiClient;
import app.gamification.AccountRepository;
import app.profile.listeners.ProfileListStateObserver;
import app.profile.listeners.ToChallengeViewAllClickListener;
import app.profile.listeners.ToProfileClickListener;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.settings.SharedPrefs;
import app.shipment.model.ChallengeProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile menu screen (drawer profile_menu): the agent's name (opens the profile screen), the count
 * of completed deliveries and the agent's challenges, with a link to all of them.
 */
public final class ProfileListFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Final and created empty, so it is never null.
     */
    public final List<ChallengeProgress> challenges = new ArrayList<>();
    public ChallengesAdapter challengeAdapter;
    public RecyclerView rv_challenges;
    public TextView deliveryTitle;
    public TextView delieryCount;
    public ProfileViewModel profileVM;

    public final ProfileViewModelFactory viewModelFactory =
            new ProfileViewModelFactory(new AccountRepository(ZalsavioApiClient.getInstance()));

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_list, container, false);
        // Read once and reused below for the name, the user id and the national id.
        SharedPrefs prefs = getInstance();
        ((TextView) v.findViewById(R.id.profile_name_text)).setText(prefs.getUserName());
        // Both listeners receive this fragment rather than a view.
        v.findViewById(R.id.profile_row).setOnClickListener(new ToProfileClickListener(this));
        v.findViewById(R.id.view_all_challenges).setOnClickListener(new ToChallengeViewAllClickListener(this));
        deliveryTitle = v.findViewById(R.id.delivery_title);
        delieryCount = v.findViewById(R.id.delivery_count);
        rv_challenges = v.findViewById(R.id.rv_challenges);
        // Three columns, as on the "view all" screen: 4 challenges fill one row and start a
        // second.
        rv_challenges.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        title = getString(R.string.profile);
        profileVM = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel.class);
        // Completed deliveries by user id, then the challenges by national id.
        profileVM.profileCase.getCompleteShipments(String.valueOf(prefs.getUserId()));
        // Issued right after the first request without waiting for it; which one completes first
        // is not fixed here.
        profileVM.profileCase.getAgentChallenges(String.valueOf(prefs.getNationalId()));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so a recreated view gets a fresh observer and
        // the old one is dropped.
        profileVM.state.observe(getViewLifecycleOwner(), new ProfileListStateObserver(this));
    }
}
