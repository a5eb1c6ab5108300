/*
 * Presenter for an order screen that keeps view references, view models and the agent's saved
 * settings, and turns user actions into view-model calls or outgoing intents. `refreshAgentData`
 * and `handlePoolStatus` both key their requests on the agent's user id from `agentInfo`.
 * `handlePoolStatus` chooses the next shipment step from its status and requirement flags. The two
 * intent launchers start a chooser for result through the host activity, so replies come back to
 * that activity tagged with a request code. Several fields stay null until assigned, and their
 * getters throw instead of returning null, so they must be set before those getters run.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.constants.AppConstants;
import app.filter.list.ChallengeAdapter;
import app.filter.list.SourceListAdapter;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.MyPoolViewModel;
import app.scan.items.ScanItemsViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.Shipment;
import app.whatsapp.chat.WhatsAppChat;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public class OrderDetailsPresenter implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Plain flag read and written only through `isTracking` and `setTracking`; nothing in this
     * class acts on it.
     */
    public boolean tracking;

    /**
     * Replaced on each `onLocationChanged` call through `setLocation`, which rejects null.
     */
    public Location location;

    /**
     * Caller of `startActivityForResult`, so results of both launched intents arrive at this
     * activity's result callback.
     */
    public final MainActivity activity;

    public final GeneralPoolViewModelFactory repository;

    public String amountText;

    /**
     * Supplies the user id for every pool and shipment request and the terminal id sent on
     * registration.
     */
    public final SharedPrefs agentInfo;

    public String orderRef;

    public ConstraintLayout shipmentScrollView;

    public MyPoolViewModel myPoolViewModel;

    public WhatsAppChat whatsAppModels;

    public ScanItemsViewModel scanItemsViewModel;

    public d.d.a.b.i.a locationClient;

    public TextView toText;

    public TextView fromText;

    public TextView whatsAppText;

    public TextView orderStatusText;

    public TextView orderInquiryText;

    public ImageView whatsAppTextView;

    public ImageView endIcon;

    public TextView arrivalText;

    public TextView departureText;

    public TextView totalAmountText;

    public Button buttonOrderAction;

    /** Requests the agent's pool with the selected sources and challenges, then reloads the agent's shipments. */
    public final void refreshAgentData() {
        // The null fields are filled in by the setters below; the trailing 31 is passed as given.
        ChallengeFilter challengeFilter = new ChallengeFilter((String) null, (String) null, (String) null, (String) null, (String) null, 31);
        challengeFilter.setAgentId(String.valueOf(this.agentInfo.getUserId()));

        // Static selections held by the list adapters, so the filter reflects whatever was last
        // picked in those lists.
        challengeFilter.setOrganizationId(SourceListAdapter.selectedSources);

        challengeFilter.setChallenges(ChallengeAdapter.selectedIds);

        challengeFilter.setShowActiveOnly(1);

        // All three requests use the same stringified user id: private pool with the filter,
        // private batch, then the agent's shipments.
        this.getMyPoolVM().getPrivatePool(challengeFilter);
        this.getMyPoolVM().getPrivateBatch(String.valueOf(this.agentInfo.getUserId()));
        MyPoolViewModel poolViewModel = this.getMyPoolVM();
        String agentId = String.valueOf(this.agentInfo.getUserId());
        // `String.valueOf` never returns null, so this check always passes here.
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        poolViewModel.myPoolCase.load(agentId);
    }

    /**
     * Returns the assigned layout, or throws `UninitializedPropertyAccessException` if it was
     * never set; the `return null` is unreachable.
     */
    public final ConstraintLayout getShipmentScrollView() {
        ConstraintLayout layout = this.shipmentScrollView;
        if (layout != null) {
            return layout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentScrollView");
            return null;
        }
    }

    public final WhatsAppChat getWhatsAppModels() {
        WhatsAppChat models = this.whatsAppModels;
        if (models != null) {
            return models;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppModels");
            return null;
        }
    }

    public final ImageView getWhatsAppTextView() {
        ImageView view = this.whatsAppTextView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppTextView");
            return null;
        }
    }

    public final boolean isTracking() {
        return tracking;
    }

    /** Asks the SoftPOS app to register this terminal. */
    public final void startRegistration() {
        // Implicit intent, so only apps declaring this action and the `text/plain` type can
        // receive it.
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION");
        intent.setType("text/plain");

        intent.putExtra("TRSM_ID", this.agentInfo.getTerminalId());
        intent.putExtra("TMS_PLATFORM", "Ascert");

        // A chooser with a null title lets the user pick the receiving app when several match.
        Intent shareIntent = Intent.createChooser(intent, null);
        MainActivity host = this.activity;

        // The code is a boxed `Number`; after the null check it is unboxed so the activity can
        // tell this result apart from transaction details.
        Number requestCode = AppConstants.REGISTRATION_REQUEST_CODE;
        Intrinsics.checkNotNullExpressionValue(requestCode, "REGISTRATION_REQUEST_CODE");
        host.startActivityForResult(shareIntent, requestCode.intValue());
    }

    public final void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public final void setOrderRef(String orderRef) {
        // A null argument throws with `<set-?>` as the parameter name in the message.
        Intrinsics.checkNotNullParameter(orderRef, "<set-?>");
        this.orderRef = orderRef;
    }

    public final void setLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.setLocation(location);
    }

    /** Asks the SoftPOS app to show the transaction details of the given order. */
    public final void openTransactionDetailsByOrderId(String orderRef) {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.TRANSACTION_DETAILS_BY_ORDER_ID");
        // The order reference is passed unchecked; a null value puts a null extra on the intent.
        intent.putExtra("ORDER_ID", orderRef);
        intent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(intent, null);
        MainActivity host = this.activity;
        Number requestCode = AppConstants.TRANSACTION_DETAILS_BY_ORDER_ID_CODE;
        Intrinsics.checkNotNullExpressionValue(requestCode, "TRANSACTION_DETAILS_BY_ORDER_ID_CODE");

        host.startActivityForResult(shareIntent, requestCode.intValue());
    }

    /** Returns whether the given package is installed on the device. */
    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any failure other than `NameNotFoundException` propagates to the caller instead of
            // returning false.
            pm.getPackageInfo(packageName, 1);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves a confirmed shipment to dispatched or a dispatched one to delivered, going through the
     * checklist step first where the shipment requires it.
     */
    public final void handlePoolStatus(Shipment pool) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        // Status is compared by exact string; any value other than `confirmed` or `dispatched`
        // returns without changes.
        String status = pool.getStatus();
        if (Intrinsics.areEqual(status, "confirmed")) {
            Integer requiredCheckListBeforeDispatch = pool.getRequireChecklistBeforeDispatch();
            // Example: checklist flag 0 and dispatch flag 1 means the shipment is dispatched
            // directly through the scan-items view model with an empty third argument.
            if (requiredCheckListBeforeDispatch != null && requiredCheckListBeforeDispatch.intValue() == 0) {
                Integer requiredDispatch = pool.getRequireDispatch();
                if (requiredDispatch != null && requiredDispatch.intValue() == 1) {
                    this.getScanItemsVM().dispatchShipment(String.valueOf(pool.getShipmentId()), String.valueOf(this.agentInfo.getUserId()), "");
                    return;
                }
            }

            // Reached when the checklist flag is not 0 or the dispatch flag is not 1. For example,
            // checklist 1 with dispatch null marks the shipment dispatched, while a dispatch flag
            // of 0 falls through to delivered.
            Integer requiredDispatch = pool.getRequireDispatch();
            if (requiredDispatch == null || requiredDispatch.intValue() != 0) {
                this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", true);
                return;
            }
        } else {
            if (!Intrinsics.areEqual(status, "dispatched")) {
                return;
            }

            Integer requiredCheckListUponDelivery = pool.getRequireChecklistUponDelivery();
            // Example: checklist-upon-delivery flag 0 delivers through the view model; null or any
            // other value falls through to the delivered status update.
            if (requiredCheckListUponDelivery != null && requiredCheckListUponDelivery.intValue() == 0) {
                this.getScanItemsVM().deliverShipment(String.valueOf(pool.getShipmentId()), String.valueOf(this.agentInfo.getUserId()), "");
                return;
            }
        }

        // Shared tail for a confirmed shipment with dispatch flag 0 and a dispatched shipment
        // whose delivery checklist flag is not 0.
        this.updateShipmentStatus(String.valueOf(pool.getShipmentId()), "delivered", true);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map skips its default marker behavior of
        // centering the camera and opening the info window.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is not stored or configured; only the null check runs.
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
    }
}
