/*
 * Lists custody items for the current user. The constructor builds a CustodyViewModelFactory
 * around a UserStatusService on the shared ZalsavioApiClient. onCreateView gets the
 * CustodyViewModel, requests custody for the user id with status "dispatched", and looks up the
 * recycler and the empty-state text. onViewCreated then subscribes CustodyStateObserver, which
 * receives this fragment, to the view model's state for the lifetime of the view. The BaseFragment
 * overrides supply the title, hide the back button and mark this as a cash-out screen.
 */
package com.solsato.zalsavio.plus.features.custody.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import api.response.BaseFragment;
import custody.adapter.CustodyAdapter;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;
import custody.observer.CustodyStateObserver;
import app.userstatus.UserStatusService;
import app.core.ZalsavioApiClient;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CustodyFragment extends BaseFragment {
   public static final int defaultCode;
   /**
    * Null until onCreateView runs, and still null if there was no context then; getTitle returns
    * it unchanged.
    */
   public String title4;
   public CustodyViewModel custodyVM;
   public TextView noCustody;
   /**
    * Assigned in onCreateView, together with noCustody, so it is only usable once the view exists.
    */
   public RecyclerView recyclerView;
   public CustodyAdapter adapter;
   /**
    * Cleared in onDestroyView and in loadData; nothing in this class fills it.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public final CustodyViewModelFactory viewModelFactory;

   static {
      defaultCode = 0;
   }

   public CustodyFragment() {
      ZalsavioApiClient api;
      // The shared API client has to be set up before this screen is created.
      synchronized (ZalsavioApiClient.lock) {
         api = ZalsavioApiClient.instance;
         if (api == null) {
            throw new RuntimeException("This object need to be initialized");
         }
      }
      UserStatusService service = new UserStatusService(api);
      this.viewModelFactory = new CustodyViewModelFactory(service);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_custodys, container, false);
      // The view model is scoped to the fragment, not to its view, so it outlives a view
      // recreation. The custody request below still runs again each time onCreateView runs.
      ViewModel viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CustodyViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
      CustodyViewModel myOrdersVM = (CustodyViewModel) viewModel;
      this.custodyVM = myOrdersVM;
      // getUserId is passed on as its decimal string form.
      String userID = String.valueOf(this.getInstance().getUserId());
      // The request starts before any observer exists; CustodyStateObserver is attached only in
      // onViewCreated, which runs after this method returns.
      myOrdersVM.custodyCase.getAgentCustody(userID, "", "dispatched");
      this.setupAdapter();
      // Orientation 1 is vertical, and false keeps the item order unreversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
      View recyclerViewView = view.findViewById(R.id.recyclerview_view_Custody);
      Intrinsics.checkNotNullExpressionValue(recyclerViewView, "v.findViewById(R.id.recyclerview_view_Custody)");
      this.recyclerView = (RecyclerView) recyclerViewView;
      this.recyclerView.setLayoutManager(layoutManager);
      View noCustodyView = view.findViewById(R.id.noCustodyNow);
      Intrinsics.checkNotNullExpressionValue(noCustodyView, "v.findViewById(R.id.noCustodyNow)");
      this.noCustody = (TextView) noCustodyView;
      Context context = this.getContext();
      this.title4 = context == null ? null : context.getString(R.string.custody);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops cached views so references to the destroyed view hierarchy are not kept.
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      CustodyViewModel vm = this.custodyVM;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("custodyVM");
         throw null;
      }

      // The view lifecycle owner removes this observer when the view is destroyed, so a recreated
      // view adds one new observer rather than stacking observers.
      vm.state.observe(this.getViewLifecycleOwner(), new CustodyStateObserver(this));
   }

   @Override
   public void loadData() {
      // Only clears the view cache; no custody data is requested again here.
      this.viewCache.clear();
   }

   @Override
   public boolean isBackButtonShown() {
      return false;
   }

   @Override
   public boolean isCashOutScreen() {
      return true;
   }

   /**
    * Starts with an empty adapter; CustodyStateObserver replaces it once the custody list arrives.
    */
   public final void setupAdapter() {
      // requireContext throws IllegalStateException if the fragment is not attached. It is called
      // from onCreateView, where the fragment is attached.
      this.adapter = new CustodyAdapter(this.requireContext(), new ArrayList<>());
   }

   @Override
   public String getTitle() {
      return this.title4;
   }
}
