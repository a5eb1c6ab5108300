/*
 * Shows the chat user list. onCreateView inflates the layout and builds a ChatUserAdapter whose
 * item callback is SearchQueryHandler, which opens a shipment in the shared bottom sheet. It then
 * gets a ChatViewModel from the factory, loads chats for the current agent, and observes the state
 * through a ChatAgentListObserver. It also hides the sheet and adds a callback that hides the
 * search view and swaps toolbars as the sheet changes state; onDestroyView removes that callback.
 */
package com.solsato.zalsavio.plus.features.whatsAppMassage.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ZalsavioApiClient;
import api.response.BaseFragment;
import app.chat.message.ChatUserAdapter;
import app.whatsapp.args.ChatAgentListObserver;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WhatsppUserListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public ChatViewModel whatsAppVM;
    public RecyclerView recyclerView;
    public ChatUserAdapter listAdapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds the literal four-character text "null", not a null reference, until onCreateView sets
     * it from resources.
     */
    public String title = "null";

    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    /**
     * The factory is built around app.chat.session.ChatViewModel on the shared API client, a
     * different class from the ChatViewModel requested below.
     */
    public final ChatViewModelFactory viewModelFactory =
            new ChatViewModelFactory(new app.chat.session.ChatViewModel(ZalsavioApiClient.getInstance()));

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback exists only after onCreateView has run, so it is removed just once per
        // view.
        if (sheetCallback != null) {
            MainActivity.bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            sheetCallback = null;
        }
        viewCache.clear();
    }

    @Override
    public void loadData() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_whatspp_user_list, container, false);
        // Fragment.getString needs an attached context and throws IllegalStateException without
        // one.
        title = getString(R.string.whatsapp);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_chat_list);
        // The layout manager and adapter are both set before any state arrives, so the observer
        // can fill the list directly.
        listAdapter = new ChatUserAdapter(requireContext(), SearchQueryHandler.INSTANCE);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);

        whatsAppVM = (ChatViewModel) ViewModelProviders.of(this, viewModelFactory).get(ChatViewModel.class);
        // The agent id is turned into its string form with String.valueOf before it is passed to
        // loadAgentChats.
        whatsAppVM.loadAgentChats(String.valueOf(getInstance().getAgentId()));
        // Tied to the view lifecycle, so observation stops at onDestroyView and starts again when
        // a new view is created.
        whatsAppVM.state.observe(getViewLifecycleOwner(), new ChatAgentListObserver(this));
        // 0 dp converts to 0 pixels, so the sheet stays fully out of sight until
        // SearchQueryHandler expands it.
        MainActivity.bottomSheetBehavior.setPeekHeight(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, getResources().getDisplayMetrics()));
        MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Hide the search view and swap the main toolbar for the detail toolbar while the sheet is expanded
        sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.d("", "bottomsgeet offset   " + slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Looked up once before the switch. If the lookup throws, the stack trace is
                // printed, view stays null, and each case below fails inside its own try block.
                View view = null;
                try {
                    view = WhatsppUserListFragment.this.getActivity().findViewById(R.id.search_view_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All three handled states hide the search view. Collapsed and hidden both bring
                // back the main toolbar and hide the detail toolbar, while expanded does the
                // reverse. Dragging and settling change nothing.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        try {
                            view.setVisibility(View.GONE);
                            Activity activity = WhatsppUserListFragment.this.getActivity();
                            ((Toolbar) activity.findViewById(R.id.my_toolbar)).setVisibility(View.GONE);
                            ((ConstraintLayout) WhatsppUserListFragment.this.getActivity().findViewById(R.id.toolbar_detail)).setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        try {
                            view.setVisibility(View.GONE);
                            Activity activity = WhatsppUserListFragment.this.getActivity();
                            ((Toolbar) activity.findViewById(R.id.my_toolbar)).setVisibility(View.VISIBLE);
                            ((ConstraintLayout) WhatsppUserListFragment.this.getActivity().findViewById(R.id.toolbar_detail)).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case BottomSheetBehavior.STATE_HIDDEN:
                        try {
                            view.setVisibility(View.GONE);
                            Activity activity = WhatsppUserListFragment.this.getActivity();
                            ((Toolbar) activity.findViewById(R.id.my_toolbar)).setVisibility(View.VISIBLE);
                            ((ConstraintLayout) WhatsppUserListFragment.this.getActivity().findViewById(R.id.toolbar_detail)).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        // Added on every onCreateView and paired with the removal in onDestroyView.
        MainActivity.bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        // The view is returned directly rather than stored in a field.
        return view;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Gives the same constant answer as ReturnsFragment.
     */
    @Override
    public boolean isCashOutScreen() {
        return true;
    }

}
