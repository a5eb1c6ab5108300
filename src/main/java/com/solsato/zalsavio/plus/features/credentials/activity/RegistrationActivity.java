/*
 * Sets up the account registration form. The constructor builds a RegisterViewModelFactory around
 * a UserAccountService bound to the shared ZalsavioApiClient. onCreate uses that factory to get
 * the RegisterViewModel, subscribes RegistrationObserver to its registerState, fills the country
 * and city spinners, and attaches the email watcher, the back-to-login listener and the register
 * listener. Each of those helper classes receives this activity, and form values live in its
 * public fields such as formData, cities, tcEntries and userData. View lookups go through a
 * per-activity cache that maps layout ids to views.
 */
package com.solsato.zalsavio.plus.features.credentials.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.internal.LinkedTreeMap;
import com.solsato.zalsavio.plus.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.shipment.model.UserProfile2;
import app.shipment.model.ZoneInfo;
import app.credentials.cases.RegisterViewModel;
import app.credentials.cases.RegisterViewModelFactory;
import app.credentials.listeners.RegistrationEmailWatcher;
import app.credentials.listeners.RegistrationLoginClickListener;
import app.credentials.listeners.RegistrationNextListener;
import app.credentials.listeners.RegistrationObserver;
import app.user.remote.UserAccountService;
import app.core.ZalsavioApiClient;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registration screen. Creating it throws RuntimeException when ZalsavioApiClient.instance is still null,
 * so it cannot be opened before the client exists.
 */
public final class RegistrationActivity extends AppCompatActivity {
   public static final int defaultFlag;
   /**
    * Null until onCreate assigns it; read it through getRegisterVM, which throws if it is read
    * earlier.
    */
   public RegisterViewModel registerVM;
   public boolean loadingFlag;
   public boolean pending;
   /**
    * Maps layout ids to views already found. _$_findCachedViewById fills it lazily, and nothing in
    * this class clears it.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public final RegisterViewModelFactory viewModelFactory;
   /**
    * Empty after construction, so onCreate builds the city spinner from whatever zones are present
    * at that moment.
    */
   public ArrayList<ZoneInfo> cities;
   public ArrayList<String> countryNames;
   /**
    * onCreate seeds the keys "english", "arabic" and "tcType" with empty strings; LinkedTreeMap
    * keeps them in insertion order.
    */
   public LinkedTreeMap<String, String> formData;
   public String englishName;
   public String uuid;
   public String tcType;
   public ArrayList<LinkedTreeMap<String, String>> tcEntries;
   public UserProfile2 userData;

   static {
      defaultFlag = 0;
   }

   public RegistrationActivity() {
      ZalsavioApiClient api;
      // The shared API client has to be set up before this screen is created.
      synchronized (ZalsavioApiClient.lock) {
         api = ZalsavioApiClient.instance;
         if (api == null) {
            throw new RuntimeException("This object need to be initialized");
         }
      }
      // The service and factory are built once per activity instance and kept in a final field, so
      // onCreate reuses the same factory each time.
      UserAccountService service = new UserAccountService(api);
      this.viewModelFactory = new RegisterViewModelFactory(service);
      this.cities = new ArrayList<>();
      this.countryNames = new ArrayList<>();
      this.formData = new LinkedTreeMap<>();
      this.englishName = "";
      this.uuid = "";
      this.tcType = "";
      this.tcEntries = new ArrayList<>();
      this.userData = new UserProfile2();
   }

   /**
    * Asks the AppCompat delegate only on the first lookup of an id and caches the hit. A missing
    * id returns null and is not cached, so the next call searches again. Callers cast and
    * dereference the result, so an id absent from the layout ends in a NullPointerException.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View v = cache.get(id);
      if (v == null) {
         v = this.getDelegate().findViewById(id);
         if (v == null) {
            return null;
         }

         cache.put(id, v);
      }

      return v;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_registration);
      // The provider scopes the view model to this activity's ViewModelStore, so it survives a
      // configuration change; the factory runs only when no instance exists yet.
      ViewModel viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(RegisterViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
      this.registerVM = (RegisterViewModel) viewModel;
      // Because this activity is the lifecycle owner, updates reach the observer only while the
      // activity is started, and the observer is removed on destroy.
      this.getRegisterVM().registerState.observe(this, new RegistrationObserver(this));
      // Gives formData an entry for each of these three keys before any listener runs.
      this.formData.put("english", "");
      this.formData.put("arabic", "");
      this.formData.put("tcType", "");
      this.getRegisterVM().registerCase.showRegisterError();
      this.getRegisterVM().registerCase.showLoading();
      this.getRegisterVM().registerCase.hideLoading();
      ((RelativeLayout) this._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.VISIBLE);
      String[] countryCodes = new String[]{"+966", "+973", "+968", "+974"};
      String[] countriesArray = new String[]{"Saudi Arabia"};
      // cities is always a Collection here, so the capacity equals its current size, for example 0
      // for a new activity.
      List<String> cityNames = new ArrayList<>(this.cities instanceof Collection ? ((Collection) this.cities).size() : 10);

      for (ZoneInfo zone : this.cities) {
         // Arabic names are added in the same order as cities, so spinner position i corresponds
         // to cities.get(i).
         cityNames.add(zone.getNameAr());
      }

      // toList returns a separate list, so later changes to cities do not show in the city adapter
      // unless a new adapter is set.
      List<String> citiesArray = CollectionsKt.toList(cityNames);
      ArrayAdapter<String> codeAd = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryCodes);
      ArrayAdapter<String> countryAd = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countriesArray);
      ArrayAdapter<String> cityAd = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, citiesArray);
      codeAd.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
      countryAd.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
      cityAd.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
      ((Spinner) this._$_findCachedViewById(R.id.spinnerCountry)).setAdapter(countryAd);
      ((Spinner) this._$_findCachedViewById(R.id.spinnerCity)).setAdapter(cityAd);
      TextView finalEmailEditText = (TextInputEditText) this._$_findCachedViewById(R.id.user_email_edittext);
      // Throws a NullPointerException naming user_email_edittext if the layout has no such view.
      Intrinsics.checkNotNullExpressionValue(finalEmailEditText, "user_email_edittext");
      finalEmailEditText.addTextChangedListener(new RegistrationEmailWatcher(this));
      ((ImageView) this._$_findCachedViewById(R.id.bacToLogin)).setOnClickListener(new RegistrationLoginClickListener(this));
      ((Button) this._$_findCachedViewById(R.id.register_btn)).setOnClickListener(new RegistrationNextListener(this));
      ((RelativeLayout) this._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.GONE);
   }

   /**
    * If this is called before onCreate, it throws UninitializedPropertyAccessException. The
    * following throw null only satisfies the compiler and is never reached.
    */
   public final RegisterViewModel getRegisterVM() {
      RegisterViewModel vm = this.registerVM;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("registerVM");
         throw null;
      }

      return vm;
   }
}
