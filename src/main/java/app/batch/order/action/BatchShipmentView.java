/*
 * Drives the batch-order panel inside the hosting activity. The constructor binds existing layout
 * views, builds two activity-scoped view models on the shared API client, and wires button and
 * observer callbacks. A caller starts work with loadBatch, which records the batch id and a result
 * callback and asks BatchViewOrderViewModel for the batch details; state changes then reach the
 * BatchStateObserver and RouteOverlayObserver registered here. bindBatchDetails, updateButtons and
 * addMarkers each take a ShipmentOverview: they fill the text views, set the next-step button from
 * the status code, and build map markers. Most view fields are set once in the constructor and
 * read through null checks that throw an uninitialized-property exception when unset.
 */
package app.batch.order.action;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import app.batch.order.viewmodel.BatchViewOrderViewModel;
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory;
import app.core.ZalsavioApiClient;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.settings.SharedPrefs;
import app.shipment.api.ShipmentApiClient;
import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;
import app.shipment.model.ShipmentUpdate;
import batch.actions.BatchActionsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Holds references to views found in the hosting activity, so an instance is usable only while
 * that activity's layout contains the batch and shipment containers.
 */
public final class BatchShipmentView implements OnMapReadyCallback {
    public final Context mContext;
    public final Activity activity;
    public final Function0<Unit> onShipmentComplete;
    public final BatchViewOrderViewModelFactory batchVMFactory;
    /**
     * Despite its type, this is the factory passed to ViewModelProviders for MyPoolViewModel; it
     * wraps a ShipmentApiClient built on the shared API client.
     */
    public final BusRouteRepository poolVMFactory;
    public BatchViewOrderViewModel batchVM;
    public MyPoolViewModel myPoolVM;
    /**
     * Display label for amounts; starts as the literal SAR and is replaced in the constructor by a
     * localized string when the saved currency code is sar, bhd or omr.
     */
    public String currency;
    public RecyclerView ordersRecyclerView;
    public RecyclerView itemsRecyclerView;
    public TextView totalOrdersBatchTextView;
    public TextView totalAmountValTextView;
    public TextView distancesValTextView;
    public TextView statusTextView;
    public TextView batchRefNumberTextView;
    public TextView sourceSenderTextView;
    public TextView orderDeliveryDateTextView;
    public ConstraintLayout orderDetailsCustomerCardCL;
    public Button nextStepBtn;
    public Button mapBtn;
    public ImageView transparentImageView;
    public ConstraintLayout shipmentScrollView;
    public ConstraintLayout batchScrollView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    /**
     * Batch id from the latest loadBatch call; unset until the first call.
     */
    public String shipmentIdBatch;
    /**
     * Result callback from loadBatch; replaced on each call.
     */
    public Function1<? super List<ShipmentUpdate>, Unit> batchListener;
    /**
     * Receives true or false from showProgress and hideProgress while the bottom sheet is not
     * expanded; it must be assigned before then, or those methods throw.
     */
    public Function1<? super Boolean, Unit> progressListener;
    /**
     * Created in the constructor from mContext and used by addMarkers to ask for the last known
     * location.
     */
    public FusedLocationProviderClient fusedLocationClient;

    /**
     * Requires an Activity that is the MainActivity, because the view models are obtained through
     * a cast to it and the observers through a cast to LifecycleOwner; a failing cast throws
     * ClassCastException. The layout must already contain every referenced view id, or the
     * non-null checks throw.
     */
    public BatchShipmentView(Context mContext, Activity activity, Function0<Unit> onShipmentComplete) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onShipmentComplete, "onShipmentComplete");
        this.mContext = mContext;
        this.activity = activity;
        this.onShipmentComplete = onShipmentComplete;
        ZalsavioApiClient.Companion companion = ZalsavioApiClient.Companion;
        ZalsavioApiClient batchClient;
        // The shared ZalsavioApiClient is read under the companion's lock. The constructor throws if the
        // client has not been initialized before this view is built.
        synchronized (companion) {
            batchClient = ZalsavioApiClient.instance;
            if (batchClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        // The batch repository and the factory for BatchViewOrderViewModel are built on this
        // client.
        BatchActionsRepository batchRepository = new BatchActionsRepository(batchClient);
        this.batchVMFactory = new BatchViewOrderViewModelFactory(batchRepository);
        ZalsavioApiClient poolClient;
        // The client is read again under the same lock for the pool factory, and the same
        // exception applies if it is null at that point.
        synchronized (companion) {
            poolClient = ZalsavioApiClient.instance;
            if (poolClient == null) {
                throw new RuntimeException("This object need to be initialized");
            }
        }
        ShipmentApiClient shipmentApiClient = new ShipmentApiClient(poolClient);
        this.poolVMFactory = new BusRouteRepository(shipmentApiClient);
        // Fallback label, kept when the stored currency code matches none of the three handled
        // below.
        this.currency = "SAR";
        // Only the batch container is left visible and the shipment container is hidden, so the
        // two panels do not appear together.
        View view = activity.findViewById(R.id.parentConstraintsShipment);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026arentConstraintsShipment)");
        ConstraintLayout shipmentScrollView = (ConstraintLayout) view;
        Intrinsics.checkNotNullParameter(shipmentScrollView, "<set-?>");
        this.shipmentScrollView = shipmentScrollView;
        view = activity.findViewById(R.id.parentConstraintsBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.parentConstraintsBatch)");
        ConstraintLayout batchScrollView = (ConstraintLayout) view;
        Intrinsics.checkNotNullParameter(batchScrollView, "<set-?>");
        this.batchScrollView = batchScrollView;
        ((ViewGroup) this.shipmentScrollView).setVisibility(View.GONE);
        ((ViewGroup) this.batchScrollView).setVisibility(View.VISIBLE);
        view = activity.findViewById(R.id.progressBar2Batch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.progressBar2Batch)");
        ProgressBar progressBar = (ProgressBar) view;
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.progressBar = progressBar;
        // Configured as indeterminate and non-cancelable, so the user cannot dismiss it with the
        // back button while it is shown.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        Intrinsics.checkNotNullParameter(progressDialog, "<set-?>");
        this.progressDialog = progressDialog;
        this.getProgressDialog().setIndeterminate(true);
        this.getProgressDialog().setMessage("Please wait...");
        this.getProgressDialog().setCancelable(false);
        // View models are scoped to the activity, so a new BatchShipmentView built on the same
        // activity receives the existing instances and their current state.
        ViewModel viewModel = ViewModelProviders.of((MainActivity) activity, this.batchVMFactory).get(BatchViewOrderViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
        BatchViewOrderViewModel batchVM = (BatchViewOrderViewModel) viewModel;
        Intrinsics.checkNotNullParameter(batchVM, "<set-?>");
        this.batchVM = batchVM;
        viewModel = ViewModelProviders.of((FragmentActivity) activity, this.poolVMFactory).get(MyPoolViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
        MyPoolViewModel myPoolVM = (MyPoolViewModel) viewModel;
        Intrinsics.checkNotNullParameter(myPoolVM, "<set-?>");
        this.myPoolVM = myPoolVM;
        // Observers use the activity as lifecycle owner, so LiveData delivers updates only while
        // it is at least started and removes them when it is destroyed.
        LifecycleOwner owner = (LifecycleOwner) activity;
        this.getBatchVM().state.observe(owner, new BatchStateObserver(this));
        MyPoolViewModel poolVM = this.myPoolVM;
        if (poolVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myPoolVM");
            throw null;
        }
        poolVM.poolState.observe(owner, new RouteOverlayObserver(this));
        // Both lists use orientation 1, which is vertical, and are not reversed; no adapters are
        // set here.
        LinearLayoutManager ordersLayoutManager = new LinearLayoutManager(mContext, 1, false);
        view = activity.findViewById(R.id.rv_orderHistory_viewOrderBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026erHistory_viewOrderBatch)");
        this.ordersRecyclerView = (RecyclerView) view;
        this.ordersRecyclerView.setLayoutManager(ordersLayoutManager);
        LinearLayoutManager itemsLayoutManager = new LinearLayoutManager(mContext, 1, false);
        view = activity.findViewById(R.id.rv_items_viewOrderBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026.rv_items_viewOrderBatch)");
        this.itemsRecyclerView = (RecyclerView) view;
        this.itemsRecyclerView.setLayoutManager(itemsLayoutManager);
        view = activity.findViewById(R.id.totalOrdersBatchBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.totalOrdersBatchBatch)");
        this.totalOrdersBatchTextView = (TextView) view;
        view = activity.findViewById(R.id.commissionValBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.commissionValBatch)");
        this.totalAmountValTextView = (TextView) view;
        view = activity.findViewById(R.id.distancesValBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.distancesValBatch)");
        this.distancesValTextView = (TextView) view;
        view = activity.findViewById(R.id.orderIDValBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.orderIDValBatch)");
        TextView orderIDValTextView = (TextView) view;
        view = activity.findViewById(R.id.orderStatusValBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.orderStatusValBatch)");
        this.statusTextView = (TextView) view;
        view = activity.findViewById(R.id.orderReferenceVal3Batch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026.orderReferenceVal3Batch)");
        this.batchRefNumberTextView = (TextView) view;
        view = activity.findViewById(R.id.orderSourceValBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.orderSourceValBatch)");
        this.sourceSenderTextView = (TextView) view;
        view = activity.findViewById(R.id.orderDeliveryTimeValBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026rderDeliveryTimeValBatch)");
        this.orderDeliveryDateTextView = (TextView) view;
        view = activity.findViewById(R.id.orderDetailsCustomerCardCLBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026tailsCustomerCardCLBatch)");
        this.orderDetailsCustomerCardCL = (ConstraintLayout) view;
        view = activity.findViewById(R.id.bulletsBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.bulletsBatch)");
        TextView bulletsTextView = (TextView) view;
        view = activity.findViewById(R.id.nextStepBtnBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.nextStepBtnBatch)");
        this.nextStepBtn = (Button) view;
        view = activity.findViewById(R.id.mapBtnBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.mapBtnBatch)");
        this.mapBtn = (Button) view;
        view = activity.findViewById(R.id.mapCardBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.id.mapCardBatch)");
        CardView mapCard = (CardView) view;
        view = activity.findViewById(R.id.transparent_image_mapBatch);
        Intrinsics.checkNotNullExpressionValue(view, "activity.findViewById(R.\u2026ansparent_image_mapBatch)");
        this.transparentImageView = (ImageView) view;
        Intrinsics.checkNotNull(mContext);
        // Creating the fused location client does not request a location by itself; addMarkers
        // asks for the last location later.
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(mContext);
        Intrinsics.checkNotNullExpressionValue(locationClient, "getFusedLocationProviderClient(mContext!!)");
        this.fusedLocationClient = locationClient;
        String currencyText;
        // The stored code is compared exactly and case-sensitively. For example, a stored code of
        // SAR in capitals matches none of the branches, and the literal fallback stays. Each
        // comparison calls getSettings, which throws if SharedPrefs was not initialized.
        if (Intrinsics.areEqual(this.getSettings().getCurrencyCode(), "sar")) {
            currencyText = mContext.getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(currencyText, "mContext.getString(R.string.sar)");
            this.currency = currencyText;
        } else if (Intrinsics.areEqual(this.getSettings().getCurrencyCode(), "bhd")) {
            currencyText = mContext.getString(R.string.bhd);
            Intrinsics.checkNotNullExpressionValue(currencyText, "mContext.getString(R.string.bhd)");
            this.currency = currencyText;
        } else if (Intrinsics.areEqual(this.getSettings().getCurrencyCode(), "omr")) {
            currencyText = mContext.getString(R.string.omr);
            Intrinsics.checkNotNullExpressionValue(currencyText, "mContext.getString(R.string.omr)");
            this.currency = currencyText;
        }

        ImageView transparentImage = this.transparentImageView;
        if (transparentImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transparentImageView");
            throw null;
        }
        // Handlers are attached last, after every field is assigned, because the click listeners
        // receive this instance.
        transparentImage.setOnTouchListener(TouchEventConsumer.instance);
        Button mapButton = this.mapBtn;
        if (mapButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
            throw null;
        }
        mapButton.setOnClickListener(new MainActivityClickListener(this));
        Button nextStepButton = this.nextStepBtn;
        if (nextStepButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
            throw null;
        }
        nextStepButton.setOnClickListener(new BatchOrderActionClickListener(this));
    }

    /**
     * Returns the process-wide SharedPrefs instance. It must be initialized before the constructor
     * runs, since the currency lookup calls this and throws otherwise.
     */
    public final SharedPrefs getSettings() {
        SharedPrefs settings = SharedPrefs.instance;
        if (settings == null) {
            throw new RuntimeException("Please Initialize class first");
        } else {
            return settings;
        }
    }

    /**
     * Switches the panel to batch mode and requests the batch details for batchId. The callback is
     * stored before the request, so it is already in place when the response is handled. The id is
     * stored in shipmentIdBatch and read back; it was checked non-null on entry, so the null
     * branch cannot be taken.
     */
    public final void loadBatch(String batchId, Function1<? super List<ShipmentUpdate>, Unit> onGetBatch) {
        Intrinsics.checkNotNullParameter(batchId, "batchId");
        Intrinsics.checkNotNullParameter(onGetBatch, "onGetBatch");
        Intrinsics.checkNotNullParameter(onGetBatch, "<set-?>");
        this.batchListener = onGetBatch;
        ((ViewGroup) this.shipmentScrollView).setVisibility(View.GONE);
        ((ViewGroup) this.batchScrollView).setVisibility(View.VISIBLE);
        Intrinsics.checkNotNullParameter(batchId, "<set-?>");
        this.shipmentIdBatch = batchId;
        BatchViewOrderViewModel viewModel = this.getBatchVM();
        String shipmentId = this.shipmentIdBatch;
        if (shipmentId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentIdBatch");
            throw null;
        } else {
            viewModel.getBatchDetails(shipmentId);
        }
    }

    /**
     * Hides the progress indicator in the place that matches the bottom sheet. With the sheet
     * expanded, the in-panel bar is hidden; in any other state, progressListener gets false.
     * MainActivity.bottomSheetBehavior must be set, or checkNotNull throws.
     */
    public final void hideProgress() {
        BottomSheetBehavior behavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(behavior);
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            ProgressBar bar = this.progressBar;
            if (bar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            } else {
                bar.setVisibility(View.GONE);
            }
        } else {
            Function1<? super Boolean, Unit> listener = this.progressListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressListener");
                throw null;
            } else {
                listener.invoke(Boolean.FALSE);
            }
        }
    }

    /**
     * Mirror of hideProgress: shows the bar when the sheet is expanded, otherwise passes true to
     * progressListener. If the sheet state changes between a show and its matching hide, the bar
     * stays visible or the listener is left at true.
     */
    public final void showProgress() {
        BottomSheetBehavior behavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(behavior);
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            ProgressBar bar = this.progressBar;
            if (bar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            } else {
                bar.setVisibility(View.VISIBLE);
            }
        } else {
            Function1<? super Boolean, Unit> listener = this.progressListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressListener");
                throw null;
            } else {
                listener.invoke(Boolean.TRUE);
            }
        }
    }

    /**
     * Throws the uninitialized-property exception instead of returning null; the constructor
     * assigns batchVM before its first call through here.
     */
    public final BatchViewOrderViewModel getBatchVM() {
        BatchViewOrderViewModel viewModel = this.batchVM;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batchVM");
            throw null;
        }
        return viewModel;
    }

    /**
     * Same pattern as getBatchVM; the constructor calls it right after assigning the dialog.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        return dialog;
    }

    /**
     * Copies fields of the shipment's info into the panel text views. A null shipment or null info
     * gives null text for every view except distance, so those views are cleared rather than left
     * with the previous batch's values.
     */
    public final void bindBatchDetails(ShipmentOverview shipment) {
        TextView refNumberView = this.batchRefNumberTextView;
        if (refNumberView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batchRefNumberTextView");
            throw null;
        }
        ShipmentInfo refInfo;
        String refNumber;
        if (shipment != null && (refInfo = shipment.getInfo()) != null) {
            refNumber = refInfo.getBatchRefNumber();
        } else {
            refNumber = null;
        }
        refNumberView.setText(refNumber);

        TextView senderView = this.sourceSenderTextView;
        if (senderView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourceSenderTextView");
            throw null;
        }
        ShipmentInfo senderInfo;
        String senderName;
        if (shipment != null && (senderInfo = shipment.getInfo()) != null) {
            senderName = senderInfo.getSenderFullName();
        } else {
            senderName = null;
        }
        senderView.setText(senderName);

        TextView deliveryDateView = this.orderDeliveryDateTextView;
        if (deliveryDateView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderDeliveryDateTextView");
            throw null;
        }
        ShipmentInfo dateInfo;
        String createdAt;
        if (shipment != null && (dateInfo = shipment.getInfo()) != null) {
            createdAt = dateInfo.getCreatedAt();
        } else {
            createdAt = null;
        }
        deliveryDateView.setText(createdAt);

        TextView statusView;
        String statusName;
        // The language check is a case-sensitive substring test: en or en-US picks the English
        // status name, and any setting without the substring en picks the Arabic one.
        if (StringsKt.contains(this.getSettings().getLanguage(), "en", false)) {
            statusView = this.statusTextView;
            if (statusView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusTextView");
                throw null;
            }
            ShipmentInfo statusInfo = shipment == null ? null : shipment.getInfo();
            statusName = statusInfo == null ? null : statusInfo.getStatusNameEn();
        } else {
            statusView = this.statusTextView;
            if (statusView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusTextView");
                throw null;
            }
            ShipmentInfo statusInfo = shipment == null ? null : shipment.getInfo();
            statusName = statusInfo == null ? null : statusInfo.getStatusNameAr();
        }
        statusView.setText(statusName);

        TextView totalOrdersView = this.totalOrdersBatchTextView;
        if (totalOrdersView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalOrdersBatchTextView");
            throw null;
        }
        ShipmentInfo ordersInfo;
        String totalOrders;
        if (shipment != null && (ordersInfo = shipment.getInfo()) != null) {
            totalOrders = ordersInfo.getTotalOrders();
        } else {
            totalOrders = null;
        }
        totalOrdersView.setText(totalOrders);

        TextView totalAmountView = this.totalAmountValTextView;
        if (totalAmountView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalAmountValTextView");
            throw null;
        }
        ShipmentInfo amountInfo;
        String totalAmountText;
        if (shipment != null && (amountInfo = shipment.getInfo()) != null) {
            totalAmountText = amountInfo.getTotalAmount();
        } else {
            totalAmountText = null;
        }
        totalAmountView.setText(totalAmountText);

        TextView distancesView = this.distancesValTextView;
        if (distancesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distancesValTextView");
            throw null;
        }
        StringBuilder builder = new StringBuilder();
        String distance = null;
        if (shipment != null) {
            ShipmentInfo distanceInfo = shipment.getInfo();
            if (distanceInfo != null) {
                distance = distanceInfo.getDistance();
            }
        }
        // A missing distance is appended as empty text. With no shipment info the view shows only
        // " " followed by the unit. With a distance of "6.5" it shows "6.5 km".
        builder.append(distance == null ? "" : distance).append(' ');
        builder.append(mContext.getString(R.string.km));
        distancesView.setText(builder.toString());
    }

    /**
     * Only the non-null check runs; the map passed in is not stored.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
    }

    /**
     * Sets the next-step button and the customer card from the status code. The switch on hashCode
     * followed by equals is a string switch, so a different string with the same hash fails equals
     * and breaks out. A null status, or any code other than new, assigned and dispatched, leaves
     * the views untouched.
     */
    public final void updateButtons(ShipmentOverview shipment) {
        ShipmentInfo info;
        String statusCode;
        if (shipment != null && (info = shipment.getInfo()) != null) {
            statusCode = info.getStatusCode();
        } else {
            statusCode = null;
        }

        if (statusCode != null) {
            switch (statusCode.hashCode()) {
                // Dispatched returns early, keeping whatever button text and card visibility a
                // previous call set.
                case -1212540263:
                    if (statusCode.equals("dispatched")) {
                        return;
                    }
                    break;
                case -369881650:
                    // Assigned shows the customer card and offers the pick step on the enabled
                    // button.
                    if (statusCode.equals("assigned")) {
                        ConstraintLayout customerCard = this.orderDetailsCustomerCardCL;
                        if (customerCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                            throw null;
                        }
                        customerCard.setVisibility(View.VISIBLE);
                        Button button = this.nextStepBtn;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                        button.setEnabled(true);
                        button.setText(this.mContext.getText(R.string.state_pick));
                    }
                    break;
                case 108960:
                    // New offers the assign step and hides the customer card.
                    if (statusCode.equals("new")) {
                        Button button = this.nextStepBtn;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                        button.setEnabled(true);
                        button.setText(this.mContext.getText(R.string.state_assign));
                        ConstraintLayout customerCard = this.orderDetailsCustomerCardCL;
                        if (customerCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                            throw null;
                        }
                        customerCard.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }

    /**
     * Draws the map_marker drawable at its intrinsic size into a new bitmap and writes the text on
     * it in white. The drawable needs a positive intrinsic width and height, because createBitmap
     * throws for zero or negative sizes.
     */
    public final Bitmap createMarkerBitmap(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        Drawable shape = context.getResources().getDrawable(R.drawable.map_marker, context.getTheme());
        // A drawable whose reported opacity is anything other than -1 gets ARGB_8888, so
        // transparent areas survive; otherwise the smaller RGB_565 config is used.
        Bitmap bitmap = Bitmap.createBitmap(shape.getIntrinsicWidth(), shape.getIntrinsicHeight(), shape.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        shape.setBounds(0, 0, shape.getIntrinsicWidth(), shape.getIntrinsicHeight());
        shape.draw(canvas);
        Paint paint = new Paint();
        // Text size is 20 times the screen density, halved: density 2.0 gives 20 px, and density
        // 3.0 gives 30 px.
        paint.setTextSize(20 * context.getResources().getDisplayMetrics().density / 2);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        canvas = new Canvas(bitmap);
        // Integer arithmetic happens before the cast. A 68 by 50 bitmap starts the text at x 28
        // (476 divided by 17) with its baseline at y 25; drawText places the baseline, not the
        // top, at y, so the glyphs sit in the upper half.
        float x = (float) (bitmap.getWidth() * 7 / 17);
        float y = (float) (bitmap.getHeight() / 2);
        canvas.drawText(text, x, y, paint);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    /**
     * Reads the receiver and sender coordinates from the shipment info and builds marker options
     * labelled B for the receiver and A for the sender, centred on their points by the 0.5 anchor.
     * It then asks the location client for the last known location, with LastLocationListener
     * bound to the activity.
     */
    public final void addMarkers(ShipmentOverview shipment) {
        try {
            PackageManager packageManager = this.mContext.getPackageManager();
            // The package's ApplicationInfo with meta-data is fetched and null-checked; a null
            // package manager or a missing package throws here, and the catch below ends the
            // method.
            ApplicationInfo ai = packageManager == null ? null : packageManager.getApplicationInfo(this.mContext.getPackageName().toString(), PackageManager.GET_META_DATA);
            Intrinsics.checkNotNull(ai);

            Intrinsics.checkNotNullExpressionValue(ai, "mContext.packageManager?\u2026META_DATA\n            )!!");
            ShipmentInfo info = shipment == null ? null : shipment.getInfo();
            String it = info == null ? null : info.getReceiverLat();
            // Coordinates arrive as strings. A null value fails checkNotNull and a non-numeric one
            // makes parseDouble throw NumberFormatException; either way the catch skips the rest,
            // including the location request. For example, a receiver latitude of "24.71" parses
            // to 24.71.
            Intrinsics.checkNotNull(it);

            double lat = Double.parseDouble(it);
            // info is non-null here, because a null info would have made the receiver latitude
            // null and thrown above.
            it = info.getReceiverLong();
            Intrinsics.checkNotNull(it);

            double lng = Double.parseDouble(it);
            LatLng latLng = new LatLng(lat, lng);
            MarkerOptions destMarkerOptions = (new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromBitmap(this.createMarkerBitmap(this.mContext, "B"))).anchor(0.5f, 0.5f);
            Intrinsics.checkNotNullExpressionValue(destMarkerOptions, "MarkerOptions().position\u2026     ).anchor(0.5f, 0.5f)");
            it = info.getSenderLat();

            Intrinsics.checkNotNull(it);
            lat = Double.parseDouble(it);
            it = info.getSenderLong();

            Intrinsics.checkNotNull(it);
            lng = Double.parseDouble(it);
            latLng = new LatLng(lat, lng);
            MarkerOptions originMarkerOptions = (new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromBitmap(this.createMarkerBitmap(this.mContext, "A"))).anchor(0.5f, 0.5f);
            Intrinsics.checkNotNullExpressionValue(originMarkerOptions, "MarkerOptions().position\u2026     ).anchor(0.5f, 0.5f)");
            FusedLocationProviderClient locationClient = this.fusedLocationClient;
            if (locationClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
            // The listener is tied to the activity, so the success callback is removed once the
            // activity stops.
            locationClient.getLastLocation().addOnSuccessListener(this.activity, LastLocationListener.instance);
        } catch (Exception e) {
        }

    }
}
