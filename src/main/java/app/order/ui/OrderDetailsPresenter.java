package app.order.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.order.ui.adapter.ChallengesAdapter;
import app.order.ui.adapter.ClosingDaysAdapter;
import app.order.ui.adapter.ItemsInOrderAdapter;
import app.order.ui.adapter.NotesAdapter;
import app.order.ui.adapter.OrderHistoryAdapter;
import app.shipment.model.ChecklistItem;
import app.shipment.model.ShipmentChallenge;
import app.settings.SharedPrefs;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.profile.viewmodel.ChallengeViewModel;
import app.profile.viewmodel.ChallengeViewModelFactory;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import custody.model.CustodyItem;
import custody.model.CustodyViewModel;
import custody.model.CustodyViewModelFactory;

import com.solsato.zalsavio.plus.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Keeps the data, adapters, view models and view references behind this presenter. Every field is
 * public, so code outside the class can read or replace any of them, and the final ones excepted,
 * none is guarded.
 */
public class OrderDetailsPresenter implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Static, so one value is shared by every instance in the process. A second instance that sets
     * or clears it changes what all the others see.
     */
    public static boolean isActive;
    public List<CustodyItem> custodyItems;
    public boolean hasRFEnabled;
    public boolean isMapReady;
    public boolean isDataLoaded;
    /**
     * Boolean fields start false, so this reads false until some code explicitly sets it.
     */
    public boolean isFirstLocationUpdate;
    public ClosingDaysAdapter closingDayAdapter;
    public String bookingId;
    public NotesAdapter notesAdapter;
    public ChallengesAdapter challengesAdapter;
    /**
     * Not final and starts null, so it must be checked before it is invoked. The wildcard lets a
     * callback taking Boolean or any supertype be assigned.
     */
    public Function1<? super Boolean, Unit> onStatusChanged;
    /**
     * Null until the first location is stored, so readers must handle the null case.
     */
    public Location lastLocation;
    public OrderHistoryAdapter orderHistoryAdapter;
    public ItemsInOrderAdapter itemsAdapter;
    public final Context context;
    public final MainActivity activity;
    /**
     * Final, like the factories and shared prefs below. Each constructor must assign it exactly
     * once, and the reference cannot be swapped afterwards.
     */
    public final Function0<Unit> onRetry;
    public final GeneralPoolViewModelFactory generalPoolFactory;
    public final ChallengeViewModelFactory challengeFactory;
    public final ScanItemsViewModelFactory scanItemsFactory;
    public final ProfileViewModelFactory profileFactory;
    public String originCode;
    public String destinationCode;
    public ArrayList<ChecklistItem> checklistItems;
    public final BusRouteRepository busRouteRepositoryFactory;
    public final BusRouteRepository myPoolViewModelFactory;
    public final CustodyViewModelFactory custodyFactory;
    public final SharedPrefs sharedPrefs;
    public String customerPhone;
    public String customerName;
    public JSONObject bookingJson;
    public String orderStatus;
    public String shipmentAreaCode;
    public List<ShipmentChallenge> shipmentChallenges;
    public ConstraintLayout closingDaysLayout;
    public ConstraintLayout orderHistoryLayout;
    public ProgressDialog progressDialog;
    /**
     * Unlike their final factories, these view model and repository fields are not final. They
     * start null and stay null until something assigns them.
     */
    public MyPoolViewModel myPoolViewModel;
    public BusRouteRepository busRouteRepository;
    public GeneralPoolViewModel generalPoolViewModel;
    public ChallengeViewModel challengeViewModel;
    public ScanItemsViewModel scanItemsViewModel;
    public CustodyViewModel custodyViewModel;
    public ProfileViewModel profileViewModel;
    public String currentDate;
    public String currentTime;
    public FusedLocationProviderClient locationClient;
    public ConstraintLayout itemsLayout;
    public RecyclerView orderHistoryRecyclerView;
    public TextView closingDaysTitleText;
    public RecyclerView closingDaysRecyclerView;
    public RecyclerView itemsRecyclerView;
    public TextView orderIdText;
    public TextView customerNameText;
    public TextView customerPhoneText;
    public TextView addressText;
    public TextView cityText;
    public TableRow notesRow;
    public View notesDivider;
    public TextView statusText;
    public ImageView statusIcon;
    public ImageView callIcon;
    public ImageView navigateIcon;
    public TextView itemsCountText;
    public TextView weightText;
    public TextView paymentText;
    public TextView amountText;
    public ImageView copyIcon;
    public TextView createdDateText;
    public TextView deliveryDateText;
    public TextView areaText;
    public TextView bookingIdText;
    public TextView orderTypeText;
    public TextView remarksText;
    public TextView emptyItemsText;
    public CardView summaryCard;
    public ConstraintLayout actionsLayout;
    public Button nextStepButton;
    public Button mapButton;
    public NestedScrollView scrollView;
    public ImageView backIcon;
    public ImageView logoImageView;
    public ProgressBar progressBar;
    public TextView itemsTitleText;
    public RecyclerView notesRecyclerView;
    public RecyclerView challengesRecyclerView;
    public TextView notesTitleText;
    public TextView challengesTitleText;
    public CardView notesCard;
    public ConstraintLayout notesLayout;
    public CardView challengesCard;
    /**
     * Not final, unlike the runnable below, so this handler may be null or replaced at any time.
     */
    public Handler uiHandler;
    public final LocationUpdateRunnable locationUpdateRunnable;
}
