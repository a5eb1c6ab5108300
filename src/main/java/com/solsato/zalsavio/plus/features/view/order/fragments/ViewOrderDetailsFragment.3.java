/*
 * Handles every result the order-details screen gets back, in handleOrderResult, by checking the
 * runtime type of a ShipmentResponse and taking one branch per type. Most branches show an info
 * dialog, using a string resource on success or the server's message on failure, and may also
 * reload the pool adapter and flag MyPoolFragment for a refresh. A fetched shipment fills the
 * views, becomes the static currentOrder and MyPoolFragment's current shipment, and its status
 * decides the next-step button. A later payment check reads currentOrder, amount, softPosUrl and
 * the three payment flags to start a card-reader sale, the SoftPos app, or an assign or accept
 * call. The view fields must be bound before any result that touches them arrives.
 */
package com.solsato.zalsavio.plus.features.view.order.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import api.response.BaseFragment;
import api.response.ShipmentResponse;
import app.client.core.main.features.base.cache.PendingActionStore;
import app.shipment.model.CancelListData;
import app.shipment.model.ClosingDay;
import app.client.core.main.features.base.model.ConfigValue;
import app.shipment.model.DirectionsRoute;
import app.client.core.main.features.base.model.OverviewPolyline;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentHistoryEntry;
import app.shipment.model.ShipmentItem;
import app.shipment.model.TimePeriod;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import app.mypool.holder.MyPoolAdapter;
import app.client.core.main.features.order.details.viewmodel.OrderDetailsViewModel;
import app.client.core.main.features.order.details.viewmodel.OrderDetailsViewModelFactory;
import app.order.ui.adapter.ClosingDaysAdapter;
import app.order.ui.adapter.ItemsInOrderAdapter;
import app.order.ui.adapter.NotesAdapter;
import app.order.ui.adapter.OrderHistoryAdapter;
import app.client.core.main.features.vieworder.ui.callbacks.TransactionCompleteRunnable;
import app.client.core.main.features.vieworder.ui.callbacks.TransactionFailedRunnable;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.settings.ApiProvider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Instance fields hold bound views, adapters and payment state that separate result types read and
 * write between calls to handleOrderResult.
 */
public class ViewOrderDetailsFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Static, so every instance shares it. It starts as an empty Shipment so it is not null before
     * the first fetch. Each shipment shown from a ShipmentByIdResponse replaces it, and the
     * payment-check and collect branches read and update it later.
     */
    public static Shipment currentOrder = new Shipment();
    /**
     * Holds the shipment id, not an amount, once a shipment is shown.
     */
    public TextView mTotalAmountTextView;
    public TextView mRefrenceNumTextView;
    public TextView collectAmountTextView;
    public TextView mAddressTextView;
    /**
     * Payment flags read only by the PaymentCheckResponse branch, which tests isMposPayment first,
     * then isSoftPosPayment, then isCashPayment, so if more than one is set the earliest one wins.
     */
    public boolean isMposPayment;
    /**
     * Holds the sender's full name once a shipment is shown.
     */
    public TextView mCommisionTextView;
    public boolean isCashPayment;
    /**
     * Holds the bill amount followed by the currency label once a shipment is shown.
     */
    public TextView mDistanceTextView;
    public boolean isSoftPosPayment;
    public TextView mOrderIDTextView;
    public TextView mSourceTextView;
    public TextView mStatusTextView;
    public TextView serviceTextVal;
    public TextView mCustomerNameTextView;
    public TextView mCustomerNationalIDTextView;
    public TextView receiverPhoneTextView;
    public TextView senderPhoneTextView;
    public ImageView whatsAppTextView;
    public ImageView callImageView;
    public ImageView mapImageView;
    /**
     * UpdateAtVal shows the shipment's updated-at text. PreferredAtVal shows the preferred
     * delivery time, or is empty when that time is null.
     */
    public TextView UpdateAtVal;
    public TextView PreferredAtVal;
    /**
     * Grows by one newline-prefixed run of dot lines for each history entry, on top of whatever
     * text it already holds.
     */
    public TextView mBulletsTextView;
    public TableRow nationaIDTable;
    public View separator139;
    public TextView mItemsCountTextView;
    public Button nextStepBtn;
    public Button mapBtn;
    public ConstraintLayout orderDetailsCustomerCardCL;
    /**
     * Shipment id passed to loadShipment after a successful confirmation. It must be set before a
     * ConfirmShipmentResponse arrives.
     */
    public String shipmentId_;
    public RecyclerView todayRV;
    public NotesAdapter todayAdapter;
    public RecyclerView closingdayRV;
    public ClosingDaysAdapter closingdayRVAdapter;
    public CardView notesCard;
    public TextView startWorkingHour;
    public TextView endWorkingHour;
    public CardView wHoursCard;
    public ConstraintLayout titleLayout;
    public NestedScrollView scrollView;
    public RecyclerView orderHistoryRecyclerView;
    public OrderHistoryAdapter orderHistoryAdapter;
    public RecyclerView itemsRecyclerView;
    public ItemsInOrderAdapter itemsAdapter;
    public ProgressBar progressBar;
    public TextView progressTV;
    public final OrderDetailsViewModelFactory orderFactory = ApiProvider.provideSessionApi();
    /**
     * Pool adapter whose reload() runs after a successful POD deposit, confirmation, hold or
     * rejection.
     */
    public final MyPoolAdapter presenter = new MyPoolAdapter(this);
    public final ChatViewModelFactory orderInfo = ApiProvider.provideProfileApi();
    /**
     * Receives the toString() of the transaction data when a card-reader transaction completes.
     */
    public String transactionResult = "";
    /**
     * Collect amount as text, formatted with "%.2f" in Locale.ENGLISH when a shipment is shown,
     * for example 12.5 becomes "12.50". The card-reader path parses it with Float.parseFloat, so
     * an empty value, as before any shipment loads, throws NumberFormatException there.
     */
    public String amount = "";
    /**
     * Link read by the "get SoftPos app" dialog when its OK button is pressed. The SettingResponse
     * branch fills it, and while it is empty that button only dismisses the dialog.
     */
    public String softPosUrl = "";

    /**
     * Static accessors for currentOrder. The private constructor limits it to the single instance
     * held in the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Shipment getPool() {
            return ViewOrderDetailsFragment.currentOrder;
        }

        public final void setPool(Shipment pool) {
            ViewOrderDetailsFragment.currentOrder = pool;
        }
    }

    /**
     * Each branch casts result to its subtype and reads getResponse().getSuccess(). No branch
     * handles a null result or an unlisted subtype: both fall through every instanceof test and do
     * nothing. Dialogs get their Context either from getView() or from getContext().
     * Objects.requireNonNull turns a missing view or context into a NullPointerException before
     * any dialog is built.
     */
    public final void handleOrderResult(ShipmentResponse result) {
        // Result of resending the POD SMS. Both outcomes only show a dialog.
        if (result instanceof ShipmentResponse.ResentPodSmsResponse) {
            ShipmentResponse.ResentPodSmsResponse podResult = (ShipmentResponse.ResentPodSmsResponse) result;
            if (podResult.getResponse().getSuccess()) {
                View view = getView();
                // Throws NullPointerException when getView() returns null, so this branch needs
                // the fragment's view to still exist.
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = getString(R.string.sendPODSuccess);
                String title = context.getString(R.string.info);
                // Shared dialog recipe used by every message in this method: a transparent window
                // background, a dialog_message_layout body with the title and message set, and an
                // OK button wired to a DialogActionListener built from the dialog and
                // CancelDialogFunction.INSTANCE.
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestWindowFeature must come before setContentView. The Android framework
                // rejects window features requested after content has been set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            } else {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                // String.valueOf turns a null server message into the text "null" rather than
                // failing.
                String message = String.valueOf(podResult.getResponse().getMessage());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DepositByPodResponse) {
            // Result of depositing the amount collected by POD.
            ShipmentResponse.DepositByPodResponse depositResult = (ShipmentResponse.DepositByPodResponse) result;
            if (depositResult.getResponse().getSuccess()) {
                c.h.b.e_2.y(this).g();
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.collected_ok);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                // After the success dialog, the pool adapter reloads and MyPoolFragment is flagged
                // for refresh. The return keeps the failure dialog below from also showing.
                presenter.reload();
                MyPoolFragment.Companion.setRefreshNeeded(true);
                return;
            }
            // Failure path for the POD deposit: only the server message is shown, with no reload
            // or refresh flag.
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(depositResult.getResponse().getMessage());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.DirectionsResponse) {
            ShipmentResponse.DirectionsResponse directions = (ShipmentResponse.DirectionsResponse) result;
            // Route drawing stops unless g.t.f_2.f returns true for the response status and "OK".
            if (!g.t.f_2.f(directions.getResponse().getStatus(), "OK", false, 2)) {
                return;
            }
            // A null route list ends handling with nothing drawn.
            List<DirectionsRoute> routes = directions.getResponse().getRoutes();
            if (routes == null) {
                return;
            }
            for (DirectionsRoute route : routes) {
                // Each route gets its own PolylineOptions, so points from different routes never
                // join into one line. createPolylineOptions needs a non-null context.
                PolylineOptions polylineOptions = createPolylineOptions(Objects.requireNonNull(getContext()));
                OverviewPolyline overviewPolyline = route.getOverviewPolyline();
                // A route with a missing overview polyline or points value is skipped.
                String points = overviewPolyline == null ? null : overviewPolyline.getPoints();
                if (points == null) {
                    continue;
                }
                // PolyUtil.decode expands the encoded overview string into LatLng points in path
                // order, and each point is appended in that order.
                for (LatLng point : PolyUtil.decode(points)) {
                    polylineOptions.add(point);
                }
                try {
                    // Drawing the route needs the map, which is not initialized at this point.
                    throw new UninitializedPropertyAccessException(
                            "lateinit property mMapDetails has not been initialized");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result instanceof ShipmentResponse.ShipmentByIdResponse) {
            // Result of fetching a shipment by id. The data is a list, and each shipment in it is
            // shown in turn, so with several shipments the last one leaves its values in the views
            // and in currentOrder.
            ShipmentResponse.ShipmentByIdResponse shipmentResult = (ShipmentResponse.ShipmentByIdResponse) result;
            // A failed fetch shows the server message and returns before any view is touched.
            if (!shipmentResult.getResponse().getSuccess()) {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = String.valueOf(shipmentResult.getResponse().getMessage());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                return;
            }
            // A null data list ends handling with nothing shown and no chat requested.
            List<Shipment> shipments = shipmentResult.getResponse().getData();
            if (shipments == null) {
                return;
            }
            // The labeled block lets the already-assigned case skip all view setup with break,
            // while the chat request after the block still runs for that shipment.
            for (Shipment shipment : shipments) {
                showShipment:
                {
                    // Counts as assigned to someone else only when the id is non-null, non-zero
                    // and differs from getInstance().getUserId(). For example, an id of 0 or null
                    // is treated as unassigned, and so is an id equal to the current user's.
                    Integer assignedUserId = shipment.getAssignedUserId();
                    if (assignedUserId != null && assignedUserId.intValue() != 0
                            && !Objects.equals(shipment.getAssignedUserId(), getInstance().getUserId())) {
                        View view = getView();
                        Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                        String message = getString(R.string.shipment_already_assigned);
                        String title = context.getString(R.string.info);
                        Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        ((Button) dialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                        dialog.show();
                        // Runs after the "already assigned" dialog is shown and before the break.
                        c.h.b.e_2.y(this).g();
                        break showShipment;
                    }
                    // Locale.ENGLISH keeps '.' as the decimal separator, so Float.parseFloat can
                    // read the result back on the payment path. For example, 7.5 becomes "7.50".
                    String formattedAmount = String.format(Locale.ENGLISH, "%.2f", shipment.getCollectAmount());
                    setAmount(formattedAmount);
                    amount = formattedAmount;
                    // getWorkingHours() must be non-null. With no time periods, the start and end
                    // working hours card shows instead of the notes card. With periods, they fill
                    // todayRV and the notes card shows.
                    if (shipment.getWorkingHours().getTimePeriods() == null) {
                        notesCard.setVisibility(View.GONE);
                        wHoursCard.setVisibility(View.VISIBLE);
                        startWorkingHour.setText(shipment.getStartWorkingHours());
                        endWorkingHour.setText(shipment.getEndWorkingHours());
                    } else {
                        Context periodsContext = Objects.requireNonNull(getContext());
                        List<TimePeriod> periods = Objects.requireNonNull(shipment.getWorkingHours().getTimePeriods());
                        // The chained assignment keeps the new adapter in todayAdapter as well as
                        // passing it to todayRV.
                        NotesAdapter periodsAdapter = todayAdapter = new NotesAdapter(periodsContext, periods);
                        todayRV.setAdapter(periodsAdapter);
                        todayAdapter.notifyDataSetChanged();
                        notesCard.setVisibility(View.VISIBLE);
                        wHoursCard.setVisibility(View.GONE);
                    }
                    Context closingContext = Objects.requireNonNull(getContext());
                    // Closing days must be non-null. Otherwise Objects.requireNonNull throws here,
                    // outside any try, and the rest of this shipment's setup and its chat request
                    // are skipped.
                    List<ClosingDay> closingDays = Objects.requireNonNull(shipment.getWorkingHours().getClosingDays());
                    ClosingDaysAdapter closingAdapter = closingdayRVAdapter = new ClosingDaysAdapter(closingContext, closingDays);
                    closingdayRV.setAdapter(closingAdapter);
                    closingdayRVAdapter.notifyDataSetChanged();
                    // Every closing day sets titleLayout again, so only the last one decides. If
                    // g.t.f_2.f returns true for its code and "no_off", the title is hidden;
                    // otherwise it is shown. An empty list leaves titleLayout as it was.
                    for (ClosingDay closingDay : Objects.requireNonNull(shipment.getWorkingHours().getClosingDays())) {
                        if (g.t.f_2.f(closingDay.getClosingDayCode(), "no_off", false, 2)) {
                            titleLayout.setVisibility(View.GONE);
                            continue;
                        }
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                    // Only the language "en" picks the English journey name. Every other language
                    // value, null included, gets the Arabic name.
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        serviceTextVal.setText(shipment.getJourneyNameEn());
                    } else {
                        serviceTextVal.setText(shipment.getJourneyNameAr());
                    }
                    // Set before the status handling below, so the "delivered" check and later
                    // payment results read this shipment.
                    currentOrder = shipment;
                    Integer softposPayment = Objects.requireNonNull(shipment.getSoftposPayment());
                    if (softposPayment.intValue() == 1) {
                        Float collectAmount = Objects.requireNonNull(currentOrder.getCollectAmount());
                        if (collectAmount > 0.0F) {
                            Integer cashCollected = currentOrder.getIsCashCollected();
                            if (cashCollected != null) {
                                cashCollected.intValue();
                            }
                        }
                    }
                    // mTotalAmountTextView shows the shipment id and mCommisionTextView the sender
                    // name, as the field names don't say.
                    mTotalAmountTextView.setText(String.valueOf(shipment.getShipmentId()));
                    mCommisionTextView.setText(String.valueOf(shipment.getSenderFullName()));
                    // String concatenation prints a null bill amount as "null" followed by the
                    // currency label.
                    mDistanceTextView.setText(shipment.getBillAmount() + " " + getCurrencyLabel());
                    // Builds the id_txt label, then "# ", then the id. For an id of "123" this
                    // gives the label followed by "# 123".
                    mOrderIDTextView.setText(getString(R.string.id_txt) + "# " + shipment.getShipmentId());
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        mStatusTextView.setText(shipment.getStatusNameEn());
                    } else {
                        mStatusTextView.setText(shipment.getStatusNameAr());
                    }
                    mCustomerNameTextView.setText(shipment.getReceiverFullName());
                    UpdateAtVal.setText(shipment.getUpdatedAt());
                    // A null preferred delivery time shows as empty text rather than "null".
                    PreferredAtVal.setText(shipment.getPreferredDeliveryTime() != null
                            ? shipment.getPreferredDeliveryTime() : "");
                    String nationalId = shipment.getNationalID();
                    // The national-id row and its separator show only when the id is non-null and
                    // non-empty, and both are hidden otherwise.
                    if (nationalId != null && nationalId.length() != 0) {
                        separator139.setVisibility(View.VISIBLE);
                        nationaIDTable.setVisibility(View.VISIBLE);
                        mCustomerNationalIDTextView.setText(shipment.getNationalID());
                    } else {
                        separator139.setVisibility(View.GONE);
                        nationaIDTable.setVisibility(View.GONE);
                    }
                    // Numbers starting with 966, 973 or 968 are shown unchanged; others lose their '+'.
                    String receiverPhone;
                    if (shipment.getReceiverMobile().startsWith("966")
                            || shipment.getReceiverMobile().startsWith("973")
                            || shipment.getReceiverMobile().startsWith("968")) {
                        receiverPhone = Objects.equals(getInstance().getLanguage(), "en")
                                ? shipment.getReceiverMobile() : shipment.getReceiverMobile();
                    } else {
                        receiverPhone = shipment.getReceiverMobile().replace("+", "");
                    }
                    receiverPhoneTextView.setText(receiverPhone);
                    String senderMobile = shipment.getSenderMobile();
                    // A null or blank sender mobile clears the text and removes all compound
                    // drawables from the sender phone view. A non-blank one follows the same
                    // prefix rule as the receiver number.
                    if (senderMobile != null && !StringsKt.isBlank(senderMobile)) {
                        String senderPhone;
                        if (shipment.getSenderMobile().startsWith("966")
                                || shipment.getSenderMobile().startsWith("973")
                                || shipment.getSenderMobile().startsWith("968")) {
                            senderPhone = Objects.equals(getInstance().getLanguage(), "en")
                                    ? shipment.getSenderMobile() : shipment.getSenderMobile();
                        } else {
                            senderPhone = shipment.getSenderMobile().replace("+", "");
                        }
                        senderPhoneTextView.setText(senderPhone);
                    } else {
                        senderPhoneTextView.setText("");
                        senderPhoneTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    mAddressTextView.setText(String.valueOf(shipment.getReceiverAddress()));
                    mRefrenceNumTextView.setText(String.valueOf(shipment.getBillReferenceNo()));
                    // NumberFormat for Locale.US adds grouping commas and keeps up to three
                    // fraction digits. For example, 1234.5 shows as "1,234.5" followed by the
                    // currency label.
                    collectAmountTextView.setText(NumberFormat.getNumberInstance(Locale.US)
                            .format(shipment.getCollectAmount()) + " " + getCurrencyLabel());
                    String organizationName;
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        organizationName = shipment.getOrganizationNameEn();
                    } else {
                        organizationName = shipment.getOrganizationNameAr();
                    }
                    // StringBuilder.append(Object) writes null as "null", so a missing
                    // organization or sender name still gives the "<organization> - <sender>"
                    // shape.
                    mSourceTextView.setText(new StringBuilder().append((Object) organizationName).append(" - ")
                            .append((Object) shipment.getSenderFullName()).toString());
                    String.valueOf(shipment.getSenderLat());
                    String.valueOf(shipment.getSenderLong());
                    String.valueOf(shipment.getReceiverLat());
                    String.valueOf(shipment.getReceiverLong());
                    // The receiver marker is labeled "B" and the sender marker "A", both centered
                    // on their point by the 0.5 anchors. A coordinate that is null or not a number
                    // throws before the explicit throw below, so every path through this try ends
                    // in an exception, and the catch block runs for each shipment that gets this
                    // far.
                    try {
                        double receiverLat = Double.parseDouble(Objects.requireNonNull(shipment.getReceiverLat()));
                        double receiverLong = Double.parseDouble(Objects.requireNonNull(shipment.getReceiverLong()));
                        LatLng receiverPosition = new LatLng(receiverLat, receiverLong);
                        MarkerOptions receiverMarker = new MarkerOptions();
                        receiverMarker.position(receiverPosition);
                        receiverMarker.icon(BitmapDescriptorFactory.fromBitmap(
                                createMarkerBitmap(Objects.requireNonNull(getContext()), "B")));
                        receiverMarker.anchor(0.5F, 0.5F);
                        double senderLat = Double.parseDouble(Objects.requireNonNull(shipment.getSenderLat()));
                        double senderLong = Double.parseDouble(Objects.requireNonNull(shipment.getSenderLong()));
                        LatLng senderPosition = new LatLng(senderLat, senderLong);
                        MarkerOptions senderMarker = new MarkerOptions();
                        senderMarker.position(senderPosition);
                        senderMarker.icon(BitmapDescriptorFactory.fromBitmap(
                                createMarkerBitmap(Objects.requireNonNull(getContext()), "A")));
                        senderMarker.anchor(0.5F, 0.5F);
                        // Adding the markers needs the map, which is not initialized at this point.
                        throw new UninitializedPropertyAccessException(
                                "lateinit property mMapDetails has not been initialized");
                    } catch (Exception e) {
                        // The whole status-dependent setup lives in this catch block. Exceptions
                        // raised inside it are not caught here and leave handleOrderResult.
                        e.printStackTrace();
                        // The WhatsApp icon starts hidden. A later "true" setting value or a
                        // successful confirmation makes it visible.
                        whatsAppTextView.setVisibility(View.GONE);
                        // String.valueOf passes a null status or order id on as "null" rather than
                        // failing.
                        getOrderViewModel().loadStatusActions(String.valueOf(shipment.getStatus()),
                                String.valueOf(shipment.getOrderId()));
                        String status = shipment.getStatus();
                        if (status != null) {
                            // Only the listed status strings change the buttons. A null or unknown
                            // status leaves nextStepBtn and mapBtn as they were.
                            switch (status) {
                                // Both language branches load the same
                                // state_penging_customer_action resource. The button is disabled
                                // and grey, and the map button points to the destination.
                                case "pending_customer_action": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    CharSequence pendingText;
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        Context textContext = getContext();
                                        pendingText = textContext != null
                                                ? textContext.getText(R.string.state_penging_customer_action) : null;
                                    } else {
                                        Context textContext = getContext();
                                        pendingText = textContext != null
                                                ? textContext.getText(R.string.state_penging_customer_action) : null;
                                    }
                                    nextStepBtn.setText(pendingText);
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    break;
                                }
                                // Disables the button and shows the localized status name. Unlike
                                // the other cases, it leaves the customer card and map button
                                // untouched.
                                case "eligible_to_unassign": {
                                    nextStepBtn.setEnabled(false);
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    }
                                    break;
                                }
                                // The only enabled step here is delivery. Requesting the
                                // allowed_whatsApp setting lets its SettingResponse decide whether
                                // the WhatsApp icon shows.
                                case "dispatched": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(true);
                                    Context textContext = getContext();
                                    nextStepBtn.setText(textContext == null ? null
                                            : textContext.getText(R.string.state_deliver));
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    getOrderViewModel().loadSetting("allowed_whatsApp");
                                    break;
                                }
                                // Disabled and grey with the status name. Here "ar" picks the
                                // Arabic name and every other language the English one, the
                                // reverse default of the journey and status text above.
                                case "onhold": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    }
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    break;
                                }
                                // requireDispatch equal to 1 means the next step is pickup, with
                                // the map button set to the pickup point. A null or any other
                                // value goes straight to delivery, with the map button set to the
                                // destination.
                                case "confirmed": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(true);
                                    Integer requireDispatch = shipment.getRequireDispatch();
                                    if (requireDispatch == null || requireDispatch.intValue() != 1) {
                                        Context textContext = getContext();
                                        nextStepBtn.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_deliver));
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Context mapContext = getContext();
                                        mapBtn.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                    } else {
                                        Context textContext = getContext();
                                        nextStepBtn.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_pick));
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Context mapContext = getContext();
                                        mapBtn.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_pickup));
                                    }
                                    getOrderViewModel().loadSetting("allowed_whatsApp");
                                    break;
                                }
                                // The three closing statuses share one state: the card is visible,
                                // the button is disabled and grey with the status name, and the
                                // map button points to the destination.
                                case "complete":
                                case "cancelled":
                                case "rejected_by_customer_after_dispatch": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    }
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    break;
                                }
                                // An assigned shipment offers confirmation as the enabled next
                                // step and points the map button at the pickup point.
                                case "assigned": {
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(true);
                                    Context textContext = getContext();
                                    nextStepBtn.setText(textContext == null ? null
                                            : textContext.getText(R.string.state_confirm));
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_pickup));
                                    getOrderViewModel().loadSetting("allowed_whatsApp");
                                    break;
                                }
                                // getAmountValue() is parsed as a double. Above 0 means money is
                                // still to be collected, so delivery stays enabled. 0 or less
                                // gives the disabled grey state. A value that does not parse
                                // throws NumberFormatException out of this method.
                                case "delivered": {
                                    if (Double.parseDouble(getAmountValue()) > 0.0) {
                                        orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                        nextStepBtn.setEnabled(true);
                                        Context textContext = getContext();
                                        nextStepBtn.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_deliver));
                                        mapBtn.setVisibility(View.VISIBLE);
                                        Context mapContext = getContext();
                                        mapBtn.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        break;
                                    }
                                    orderDetailsCustomerCardCL.setVisibility(View.VISIBLE);
                                    nextStepBtn.setEnabled(false);
                                    if (Objects.equals(getInstance().getLanguage(), "ar")) {
                                        nextStepBtn.setText(shipment.getStatusNameAr());
                                    } else {
                                        nextStepBtn.setText(shipment.getStatusNameEn());
                                    }
                                    mapBtn.setVisibility(View.VISIBLE);
                                    Context mapContext = getContext();
                                    mapBtn.setText(mapContext == null ? null
                                            : mapContext.getText(R.string.map_to_destination));
                                    nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                            .getDrawable(R.drawable.rectangel_gray));
                                    break;
                                }
                                // A new shipment offers assignment and hides the customer card,
                                // and it does not set the map button.
                                case "new": {
                                    nextStepBtn.setEnabled(true);
                                    Context textContext = getContext();
                                    nextStepBtn.setText(textContext == null ? null
                                            : textContext.getText(R.string.state_assign));
                                    orderDetailsCustomerCardCL.setVisibility(View.GONE);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        // currentOrder was set to this same shipment earlier in the loop, so a
                        // "delivered" shipment with nothing left to collect ends with a disabled
                        // gray button. One with an amount to collect keeps the button enabled.
                        if (Objects.equals(currentOrder.getStatus(), "delivered") && !(Double.parseDouble(getAmountValue()) > 0.0)) {
                            nextStepBtn.setEnabled(false);
                            nextStepBtn.setBackground(Objects.requireNonNull(getContext()).getResources()
                                    .getDrawable(R.drawable.rectangel_gray));
                        }
                        // Publishes this shipment to MyPoolFragment. The ConfirmShipmentResponse
                        // branch later reads its order id from there.
                        MyPoolFragment.Companion.setCurrentShipment(shipment);
                        // Any exception in the items section, such as a null item list, is printed
                        // here and does not stop the chat request below.
                        try {
                            if (!shipment.getItems().isEmpty()) {
                                ((CardView) findCachedViewById(R.id.itemsCard)).setVisibility(View.VISIBLE);
                                List<ShipmentItem> itemList = new ArrayList<>(Objects.requireNonNull(shipment.getItems()));
                                // Counts the items seen so far that have a null or empty name.
                                int unnamedCount = 0;
                                for (ShipmentItem item : Objects.requireNonNull(shipment.getItems())) {
                                    String itemName = item.getItemName();
                                    if (itemName == null || itemName.length() == 0) {
                                        unnamedCount++;
                                    }
                                    // The count label is updated only while the list is non-empty
                                    // and not every item seen so far is unnamed. For example, with
                                    // two unnamed items the first pass (count 1 of 2) updates the
                                    // label and the second (count 2 of 2) does not. The label
                                    // shows total_items and, in parentheses, the size of the list
                                    // returned by g.k.e_2.g(itemList).
                                    if (!itemList.isEmpty()
                                            && unnamedCount != Objects.requireNonNull(shipment.getItems()).size()) {
                                        itemList.add(item);
                                        ((CardView) findCachedViewById(R.id.itemsCard)).setVisibility(View.VISIBLE);
                                        mItemsCountTextView.setText(getString(R.string.total_items) + " ("
                                                + g.k.e_2.g(itemList).size() + ")");
                                        mItemsCountTextView.setVisibility(View.VISIBLE);
                                    }
                                    // A new adapter is built and set on every pass over the items,
                                    // so the one built on the last pass is what itemsRecyclerView
                                    // keeps.
                                    Context itemsContext = requireContext();
                                    (itemsAdapter = new ItemsInOrderAdapter(itemsContext, g.k.e_2.g(itemList)))
                                            .notifyDataSetChanged();
                                    itemsRecyclerView.setAdapter(itemsAdapter);
                                }
                            }
                        } catch (Exception itemsError) {
                            itemsError.printStackTrace();
                        }
                    }
                }
                // Runs for every shipment, including one assigned to someone else. A null receiver
                // mobile is passed as "null", and a null shipment id throws NullPointerException
                // here.
                ChatViewModel chatViewModel = getChatViewModel();
                String receiverMobile = String.valueOf(shipment.getReceiverMobile());
                String shipmentId = Objects.requireNonNull(shipment.getShipmentId());
                chatViewModel.requestChat(receiverMobile, shipmentId);
            }
        } else if (result instanceof ShipmentResponse.ShipmentHistoryResponse) {
            // Result of loading the shipment's history. A failed response is ignored without a
            // dialog.
            ShipmentResponse.ShipmentHistoryResponse history = (ShipmentResponse.ShipmentHistoryResponse) result;
            if (history.getResponse().getSuccess()) {
                try {
                    if (!Objects.requireNonNull(history.getResponse().getData()).isEmpty()) {
                        // Each entry prepends a newline and appends five ".\n" lines to the
                        // current bullets text. For example, with two entries the text grows
                        // twice.
                        for (ShipmentHistoryEntry entry : Objects.requireNonNull(history.getResponse().getData())) {
                            mBulletsTextView.setText(new StringBuilder().append('\n')
                                    .append((Object) mBulletsTextView.getText()).append(".\n.\n.\n.\n.\n").toString());
                        }
                        ((ConstraintLayout) findCachedViewById(R.id.orderHistoryConstraint)).setVisibility(View.VISIBLE);
                        Context historyContext = requireContext();
                        List<ShipmentHistoryEntry> entries = history.getResponse().getData();
                        (orderHistoryAdapter = new OrderHistoryAdapter(historyContext, entries)).notifyDataSetChanged();
                        orderHistoryRecyclerView.setAdapter(orderHistoryAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result instanceof ShipmentResponse.ConfirmShipmentResponse) {
            // Result of confirming the shipment. Failure shows the server message and returns.
            ShipmentResponse.ConfirmShipmentResponse confirmResult = (ShipmentResponse.ConfirmShipmentResponse) result;
            if (!confirmResult.getResponse().getSuccess()) {
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = String.valueOf(confirmResult.getResponse().getMessage());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                return;
            }
            OrderDetailsViewModel orderViewModel = getOrderViewModel();
            MyPoolFragment.Companion myPool = MyPoolFragment.Companion;
            // The order id comes from MyPoolFragment's current shipment, set when a shipment was
            // shown, not from currentOrder.
            orderViewModel.loadStatusActions("confirmed", String.valueOf(myPool.getCurrentShipment().getOrderId()));
            whatsAppTextView.setVisibility(View.VISIBLE);
            presenter.reload();
            myPool.setRefreshNeeded(true);
            // Reloads the shipment by shipmentId_ with two empty extra arguments, so a fresh
            // ShipmentByIdResponse can redraw the screen in its confirmed state.
            getOrderViewModel().loadShipment(shipmentId_, "", "");
            Context context = Objects.requireNonNull(getContext());
            String message = getString(R.string.order_confirmed);
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.PaymentCheckResponse) {
            // Result of the check done before taking payment. On success the payment flags choose
            // what happens next, and on failure only the server message is shown.
            ShipmentResponse.PaymentCheckResponse paymentCheck = (ShipmentResponse.PaymentCheckResponse) result;
            if (paymentCheck.getResponse().getSuccess()) {
                if (isMposPayment) {
                    // With no card reader connected, this shows the pos_not_conncted message,
                    // hides the progress views and returns without starting a sale.
                    if (!MPOSService.getInstance(getContext()).isDeviceConnected()) {
                        Context context = Objects.requireNonNull(getContext());
                        String message = getString(R.string.pos_not_conncted);
                        String title = context.getString(R.string.info);
                        Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageBody.setText(message);
                        ((Button) dialog.findViewById(R.id.ok_button))
                                .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                        dialog.show();
                        progressBar.setVisibility(View.GONE);
                        progressTV.setVisibility(View.GONE);
                        return;
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    progressTV.setVisibility(View.VISIBLE);
                    // onComplete hides the progress views, stores the result, casts
                    // transactionData to String for handleTransactionResult, asks the service to
                    // cancel the transaction, then posts TransactionCompleteRunnable to the main
                    // looper. A non-String transactionData throws ClassCastException in the cast,
                    // after transactionResult is stored.
                    MPOSServiceCallback callback = new MPOSServiceCallback() {
                        @Override
                        public void onComplete(int code, String message, Object transactionData) {
                            ViewOrderDetailsFragment.this.progressBar.setVisibility(View.GONE);
                            ViewOrderDetailsFragment.this.progressTV.setVisibility(View.GONE);
                            ViewOrderDetailsFragment fragment = ViewOrderDetailsFragment.this;
                            fragment.transactionResult = transactionData.toString();
                            ViewOrderDetailsFragment.this.handleTransactionResult((String) transactionData);
                            MPOSService.getInstance(ViewOrderDetailsFragment.this.getContext()).cancelTransaction();
                            new Handler(Looper.getMainLooper()).post(TransactionCompleteRunnable.INSTANCE);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // onFailed shows the SDK's message in the standard dialog, hides the
                            // progress views, then posts a TransactionFailedRunnable with this
                            // fragment and the message to the main looper.
                            Context context = Objects.requireNonNull(ViewOrderDetailsFragment.this.getContext());
                            String title = context.getString(R.string.info);
                            Dialog dialog = new Dialog(context);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_message_layout);
                            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageBody.setText(message);
                            ((Button) dialog.findViewById(R.id.ok_button))
                                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                            dialog.show();
                            ViewOrderDetailsFragment.this.progressBar.setVisibility(View.GONE);
                            ViewOrderDetailsFragment.this.progressTV.setVisibility(View.GONE);
                            Handler handler = new Handler(Looper.getMainLooper());
                            ViewOrderDetailsFragment fragment = ViewOrderDetailsFragment.this;
                            handler.post(new TransactionFailedRunnable(fragment, message));
                        }
                    };
                    // The amount is parsed from the amount field and reformatted with two decimals
                    // in Locale.ENGLISH. For example, "12.5" becomes "12.50". An empty or
                    // non-numeric amount throws NumberFormatException.
                    Locale locale = Locale.ENGLISH;
                    String transactionAmount = String.format(locale, "%.2f", Float.valueOf(Float.parseFloat(amount)));
                    TransactionRequest request = new TransactionRequest();
                    TransactionType type = TransactionType.SALE;
                    request.setTransactionType(type);
                    request.setTransactionAmount(transactionAmount);
                    request.setRrn(null);
                    // The template has empty Command and Amount tags that are filled by pattern
                    // replacement. Neither pattern holds regex metacharacters, so each matches its
                    // tag literally. The replacements, "SALE" and a plain decimal, contain no '$'
                    // or '\' that replaceAll would treat specially.
                    Pattern commandPattern = Pattern.compile("<Command></Command>");
                    String command = new StringBuilder("<Command>").append(type.name()).append("</Command>").toString();
                    String withCommand = commandPattern.matcher("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>")
                            .replaceAll(command);
                    String formattedAmount = String.format(locale, "%.2f", Float.valueOf(Float.parseFloat(amount)));
                    String amountTag = "<Amount>" + formattedAmount + "</Amount>";
                    Pattern amountPattern = Pattern.compile("<Amount></Amount>");
                    // For an amount of "12.5", the XML holds <Command>SALE</Command> and
                    // <Amount>12.50</Amount>. Every other tag stays as in the template, including
                    // PrintFlag 01.
                    String requestXml = amountPattern.matcher(withCommand).replaceAll(amountTag);
                    // Only the XML string and the callback go to startTransaction.
                    MPOSService.getInstance(getContext()).startTransaction(requestXml, callback);
                    return;
                }
                // SoftPos runs only when isCashCollected is exactly 0. When it is null or any
                // other value, control skips the else block and reaches assignShipment below.
                if (isSoftPosPayment) {
                    Integer cashCollected = currentOrder.getIsCashCollected();
                    if (cashCollected != null && cashCollected.intValue() == 0) {
                        FragmentActivity activity = Objects.requireNonNull(getActivity());
                        // With the SoftPos package installed, payment starts right away. Otherwise
                        // the "softpos" setting is requested and a yes/no dialog offers to open
                        // the app's link.
                        if (isPackageInstalled(activity, "com.riyad.softpos")) {
                            startSoftPosPayment();
                            return;
                        }
                        getOrderViewModel().loadSetting("softpos");
                        Context context = Objects.requireNonNull(getContext());
                        String message = getString(R.string.SoftPos_app__not_installed);
                        String okText = Objects.requireNonNull(getContext()).getString(R.string.yes);
                        String cancelText = Objects.requireNonNull(getContext()).getString(R.string.no);
                        // Opens the link to get the SoftPos app.
                        Function1<Dialog, Unit> openSoftPosLink = shownDialog -> {
                            if (softPosUrl.isEmpty()) {
                                return Unit.INSTANCE;
                            }
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(softPosUrl));
                            startActivity(intent);
                            return Unit.INSTANCE;
                        };
                        Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_actions);
                        TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                        ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
                        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                        actionIcon.setImageResource(R.drawable.assign_order);
                        messageBody.setText(message);
                        okButton.setText(okText);
                        cancelButton.setText(cancelText);
                        // OK is wired through DismissOkClickListener with the link action, and
                        // Cancel through DismissDialogClickListener.
                        okButton.setOnClickListener(new DismissOkClickListener(dialog, openSoftPosLink));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                        dialog.show();
                        return;
                    }
                } else {
                    // Cash payment needs no further call at this point.
                    if (isCashPayment) {
                        return;
                    }
                    // Assignment mode 0 falls through to assignShipment below. Mode 1 calls
                    // acceptShipment only when allowAccept is 1. A null mode, any other mode, or
                    // mode 1 without allowAccept 1 returns with no call.
                    Integer assignmentMode = currentOrder.getAssignmentMode();
                    if (assignmentMode == null || assignmentMode.intValue() != 0) {
                        Integer mode = currentOrder.getAssignmentMode();
                        if (mode == null || mode.intValue() != 1) {
                            return;
                        }
                        Integer allowAccept = currentOrder.getAllowAccept();
                        if (allowAccept == null || allowAccept.intValue() != 1) {
                            return;
                        }
                        getAssignViewModel().acceptShipment(String.valueOf(currentOrder.getShipmentId()),
                                String.valueOf(getInstance().getUserId()), "");
                        return;
                    }
                }
                // Reached for assignment mode 0 without a cash payment, and for a SoftPos payment
                // whose isCashCollected is not exactly 0.
                getAssignViewModel().assignShipment(String.valueOf(currentOrder.getShipmentId()),
                        String.valueOf(getInstance().getUserId()), "");
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(paymentCheck.getResponse().getMessage());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.CollectAmountResponse) {
            // Result of recording a cash collection.
            ShipmentResponse.CollectAmountResponse collectResult = (ShipmentResponse.CollectAmountResponse) result;
            if (!collectResult.getResponse().getSuccess()) {
                // A failed collection puts isCashCollected back to 0, so a later payment check can
                // take the SoftPos path again.
                currentOrder.setIsCashCollected(0);
                View view = getView();
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                String message = String.valueOf(collectResult.getResponse().getMessage());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                return;
            }
            Context context = Objects.requireNonNull(getContext());
            String message = getString(R.string.collected_ok);
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.DepositAmountResponse) {
            // Result of depositing a collected amount. Success shows collected_ok and then calls
            // c.h.b.e_2.y(this).g(). Failure resets isCashCollected to 0 and shows the server
            // message.
            ShipmentResponse.DepositAmountResponse depositResult = (ShipmentResponse.DepositAmountResponse) result;
            if (depositResult.getResponse().getSuccess()) {
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.collected_ok);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                c.h.b.e_2.y(this).g();
                return;
            }
            currentOrder.setIsCashCollected(0);
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(depositResult.getResponse().getMessage());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.ReasonsResponse) {
            // Result of loading cancel or hold reasons. Failure shows the server message and
            // leaves the shared lists untouched.
            ShipmentResponse.ReasonsResponse reasonsResult = (ShipmentResponse.ReasonsResponse) result;
            if (reasonsResult.getResponse().getSuccess()) {
                MyPoolFragment.Companion myPool = MyPoolFragment.Companion;
                // Both shared lists are cleared before refilling, so a name and its id always sit
                // at the same index. A null data list leaves both empty.
                myPool.getReasonNames().clear();
                myPool.getReasonIds().clear();
                List<CancelListData> reasons = reasonsResult.getResponse().getData();
                if (reasons == null) {
                    return;
                }
                // Only the language "en" stores English names, and every other language stores
                // Arabic ones. A null name or id throws part way through, leaving the pairs added
                // before that reason.
                for (CancelListData reason : reasons) {
                    ArrayList<String> names;
                    String name;
                    if (Objects.equals(getInstance().getLanguage(), "en")) {
                        names = MyPoolFragment.Companion.getReasonNames();
                        name = reason.getNameEn();
                    } else {
                        names = MyPoolFragment.Companion.getReasonNames();
                        name = reason.getNameAr();
                    }
                    names.add(Objects.requireNonNull(name));
                    ArrayList<String> ids = MyPoolFragment.Companion.getReasonIds();
                    Integer reasonId = Objects.requireNonNull(reason.getId());
                    ids.add(String.valueOf(reasonId.intValue()));
                }
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(reasonsResult.getResponse().getMessage());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.HoldShipmentResponse) {
            // A successful hold clears the stored reason and comment, reloads and repaints the
            // pool adapter, flags MyPoolFragment for refresh, shows order_holded, then calls
            // c.h.b.e_2.y(this).g().
            ShipmentResponse.HoldShipmentResponse holdResult = (ShipmentResponse.HoldShipmentResponse) result;
            if (holdResult.getResponse().getSuccess()) {
                PendingActionStore.setReason("");
                PendingActionStore.setComment("");
                presenter.reload();
                MyPoolFragment.Companion.setRefreshNeeded(true);
                presenter.notifyDataSetChanged();
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.order_holded);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                c.h.b.e_2.y(this).g();
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(holdResult.getResponse().getMessage());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.UnhandledResponse) {
            // An UnhandledResponse always ends in a NullPointerException thrown to the caller.
            throw new NullPointerException();
        } else if (result instanceof ShipmentResponse.RejectShipmentResponse) {
            // A successful rejection follows the same steps as a hold, including the order_holded
            // message.
            ShipmentResponse.RejectShipmentResponse rejectResult = (ShipmentResponse.RejectShipmentResponse) result;
            if (rejectResult.getResponse().getSuccess()) {
                PendingActionStore.setReason("");
                PendingActionStore.setComment("");
                presenter.reload();
                MyPoolFragment.Companion.setRefreshNeeded(true);
                presenter.notifyDataSetChanged();
                Context context = Objects.requireNonNull(getContext());
                String message = getString(R.string.order_holded);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
                c.h.b.e_2.y(this).g();
                return;
            }
            View view = getView();
            Context context = Objects.requireNonNull(view == null ? null : view.getContext());
            String message = String.valueOf(rejectResult.getResponse().getMessage());
            String title = context.getString(R.string.info);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageBody.setText(message);
            ((Button) dialog.findViewById(R.id.ok_button))
                    .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
            dialog.show();
        } else if (result instanceof ShipmentResponse.ResendOtpResponse) {
            // The view is read once and used for either outcome, so a null view throws
            // NullPointerException whether the OTP resend succeeded or not.
            ShipmentResponse.ResendOtpResponse otpResult = (ShipmentResponse.ResendOtpResponse) result;
            View view = getView();
            String message;
            if (otpResult.getResponse().getSuccess()) {
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                message = getString(R.string.resent_otp_msg);
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            } else {
                Context context = Objects.requireNonNull(view == null ? null : view.getContext());
                message = String.valueOf(otpResult.getResponse().getMessage());
                String title = context.getString(R.string.info);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_layout);
                TextView messageBody = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageBody.setText(message);
                ((Button) dialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(dialog, CancelDialogFunction.INSTANCE));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.SettingResponse) {
            // The same response type carries both the allowed_whatsApp and softpos settings, so
            // only the shape of the value tells them apart.
            ShipmentResponse.SettingResponse settingResult = (ShipmentResponse.SettingResponse) result;
            if (settingResult.getResponse().getSuccess()) {
                List<ConfigValue> values = Objects.requireNonNull(settingResult.getResponse().getData());
                // Only the first value is read. An empty list throws IndexOutOfBoundsException,
                // and a null list or value throws NullPointerException.
                String value = Objects.requireNonNull(values.get(0).getValue());
                // Any value other than "true" or "false" is the link to the SoftPos app.
                if (!Objects.equals(value, "false") && !Objects.equals(value, "true")) {
                    softPosUrl = value;
                    return;
                }
                // "true" shows the WhatsApp icon. "false" leaves it as it is, so it stays hidden
                // after the status setup.
                if (Objects.equals(value, "true")) {
                    whatsAppTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
