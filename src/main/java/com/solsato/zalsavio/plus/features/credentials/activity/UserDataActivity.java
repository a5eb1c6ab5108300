/*
 * Collects the remaining profile details of a user who already has a stored session. The greeting
 * joins string resources with the stored user name, and the form holds gender, date of birth and a
 * bank choice. The constructor builds two factories from the shared ZalsavioApiClient, one for
 * RegisterViewModel and one for ProfileViewModel. onCreate binds both, subscribes
 * UserDataStateObserver and UserDataSaveObserver, and attaches listeners that each receive this
 * activity. The activity is also its own DatePickerDialog callback, so onDateSet writes the picked
 * day into the field and into formState.
 */
package com.solsato.zalsavio.plus.features.credentials.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solsato.zalsavio.plus.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.shipment.model.BankInfo;
import app.shipment.model.UserProfile;
import app.credentials.cases.RegisterViewModel;
import app.credentials.cases.RegisterViewModelFactory;
import app.credentials.listeners.DatePickerClickListener;
import app.credentials.listeners.DatePickerFocusListener;
import app.credentials.listeners.GenderRadioClickListener;
import app.credentials.listeners.UserDataBackToLoginListener;
import app.credentials.listeners.UserDataDatePickerListener;
import app.credentials.listeners.UserDataGenderClickListener;
import app.credentials.listeners.UserDataSaveObserver;
import app.credentials.listeners.UserDataStateObserver;
import app.credentials.listeners.UserDataSubmitClickListener;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.gamification.AccountRepository;
import app.user.remote.UserAccountService;
import app.core.ZalsavioApiClient;
import app.settings.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UserDataActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
   public static final int defaultFlag;
   public RegisterViewModel registerVM;
   public ProfileViewModel profileVM;
   /**
    * Created in onCreate preset to the current date, with this activity as its OnDateSetListener.
    */
   public DatePickerDialog datePickerDialog;
   /**
    * Id-to-view cache filled lazily by _$_findCachedViewById and never cleared in this class.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public final RegisterViewModelFactory viewModelFactory;
   public final ProfileViewModelFactory profileFactory;
   /**
    * Empty after construction, so onCreate builds the bank spinner only from the entries present
    * at that point.
    */
   public ArrayList<BankInfo> bankList;
   /**
    * Uses Locale.ENGLISH so digits come out as ASCII whatever the device locale is. The pattern
    * gives a four-digit year, then a two-digit month and a two-digit day, separated by hyphens.
    */
   public final SimpleDateFormat dateFormat;
   /**
    * onCreate sets gender 1 to match the default male radio, and onDateSet stores the formatted
    * date of birth here.
    */
   public UserProfile formState;

   static {
      defaultFlag = 0;
   }

   public UserDataActivity() {
      ZalsavioApiClient api;
      // The shared API client has to be set up before this screen is created.
      synchronized (ZalsavioApiClient.lock) {
         api = ZalsavioApiClient.instance;
         if (api == null) {
            throw new RuntimeException("This object need to be initialized");
         }
      }
      UserAccountService service = new UserAccountService(api);
      this.viewModelFactory = new RegisterViewModelFactory(service);
      ZalsavioApiClient accountApi;
      // Reads the shared instance a second time under the same lock. A null here fails with the
      // same RuntimeException as the first read.
      synchronized (ZalsavioApiClient.lock) {
         accountApi = ZalsavioApiClient.instance;
         if (accountApi == null) {
            throw new RuntimeException("This object need to be initialized");
         }
      }
      AccountRepository repository = new AccountRepository(accountApi);
      this.profileFactory = new ProfileViewModelFactory(repository);
      this.bankList = new ArrayList<>();
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      this.formState = new UserProfile();
   }

   /**
    * Returns the cached view for the id, or looks it up through the delegate and caches any hit. A
    * miss returns null and is not cached.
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

   /**
    * Throws when SharedPrefs.instance is null. onCreate calls this, so that object must be set
    * before the screen opens.
    */
   public final SharedPrefs getSession() {
      SharedPrefs sProfileData = SharedPrefs.instance;
      if (sProfileData == null) {
         throw new RuntimeException("Please Initialize class first");
      }
      return sProfileData;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_user_data);
      // Both view models are scoped to this activity's ViewModelStore; each factory is used only
      // when no instance exists yet.
      ViewModel viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(RegisterViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
      this.registerVM = (RegisterViewModel) viewModel;
      // Register-state updates reach UserDataStateObserver only while this activity is started.
      this.getRegisterVM().registerState.observe(this, new UserDataStateObserver(this));
      ViewModel profileModel = ViewModelProviders.of(this, this.profileFactory).get(ProfileViewModel.class);
      Intrinsics.checkNotNullExpressionValue(profileModel, "of(this, provider).get(VM::class.java)");
      ProfileViewModel profile = (ProfileViewModel) profileModel;
      this.profileVM = profile;
      // Profile state goes to a separate observer, so register and profile results are handled
      // independently.
      profile.state.observe(this, new UserDataSaveObserver(this));
      this.getRegisterVM().registerCase.openLogin();
      ((TextView) this._$_findCachedViewById(R.id.MsgText))
            .setText(this.getString(R.string.hi_) + " " + this.getSession().getUserName() + " " + this.getString(R.string.complete_user_data));
      Calendar calendar = Calendar.getInstance();
      // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, which is also
      // what DatePickerDialog expects, so no shift is needed.
      int year = calendar.get(1);
      int month = calendar.get(2);
      int day = calendar.get(5);
      // This activity serves both as the Context and as the callback that receives the chosen
      // date.
      this.datePickerDialog = new DatePickerDialog(this, this, year, month, day);
      ((RadioButton) this._$_findCachedViewById(R.id.male_radio)).setChecked(true);
      // Keeps formState consistent with the checked male radio before the user touches either one.
      this.formState.setGender(1);
      ((RelativeLayout) this._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.VISIBLE);
      // bankList is always a Collection, so the capacity equals its current size.
      List<String> bankNames = new ArrayList<>(this.bankList instanceof Collection ? ((Collection) this.bankList).size() : 10);

      for (BankInfo bank : this.bankList) {
         // Arabic names keep the order of bankList, so spinner position i corresponds to
         // bankList.get(i).
         bankNames.add(bank.getNameAr());
      }

      // A separate copy, so later edits to bankList do not reach the spinner adapter.
      List<String> banksAr = CollectionsKt.toList(bankNames);
      ArrayAdapter<String> bankAd = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, banksAr);
      bankAd.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
      ((Spinner) this._$_findCachedViewById(R.id.spinnerUserBank)).setAdapter(bankAd);
      ((TextInputEditText) this._$_findCachedViewById(R.id.user_dob_edittext)).setOnFocusChangeListener(new DatePickerFocusListener(this));
      ((ImageView) this._$_findCachedViewById(R.id.bacToLogin)).setOnClickListener(new UserDataBackToLoginListener(this));
      ((RadioButton) this._$_findCachedViewById(R.id.female_radio)).setOnClickListener(new GenderRadioClickListener(this));
      ((RadioButton) this._$_findCachedViewById(R.id.male_radio)).setOnClickListener(new UserDataGenderClickListener(this));
      ((TextInputLayout) this._$_findCachedViewById(R.id.textInputLayoutDOB)).setOnClickListener(new DatePickerClickListener(this));
      ((TextInputEditText) this._$_findCachedViewById(R.id.user_dob_edittext)).setOnClickListener(new UserDataDatePickerListener(this));
      ((Button) this._$_findCachedViewById(R.id.update_btn)).setOnClickListener(new UserDataSubmitClickListener(this));
      ((RelativeLayout) this._$_findCachedViewById(R.id.loadingPanel)).setVisibility(View.GONE);
   }

   /**
    * Throws UninitializedPropertyAccessException if called before onCreate; the throw null after
    * it is never reached.
    */
   public final RegisterViewModel getRegisterVM() {
      RegisterViewModel vm = this.registerVM;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("registerVM");
         throw null;
      }

      return vm;
   }

   @Override
   public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
      // The picker's zero-based month goes straight into Calendar.MONTH. For example, month 0 with
      // day 9 formats as "-01-09" after the year. The current time of day is kept, but the format
      // drops it.
      Calendar calendar = Calendar.getInstance();
      calendar.set(1, year);
      calendar.set(2, month);
      calendar.set(5, dayOfMonth);
      // Wraps the same instant in milliseconds as the calendar's time.
      Date date = new Date(calendar.getTime().getTime());
      String curDate = this.dateFormat.format(date);
      ((TextInputEditText) this._$_findCachedViewById(R.id.user_dob_edittext)).setText(curDate);
      // formState receives exactly the string shown in the date-of-birth field.
      this.formState.setDateOfBirth(curDate);
   }
}
