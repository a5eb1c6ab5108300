package app.order.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.ShipmentResponse;
import app.shipment.model.CancelListData;
import app.shipment.model.ClosingDay;
import app.shipment.model.DirectionsRoute;
import app.shipment.model.LinkValue;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.RoutePolyline;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentHistoryEntry;
import app.shipment.model.ShipmentItem;
import app.shipment.model.TimePeriod;
import app.order.ui.adapter.ClosingDaysAdapter;
import app.order.ui.adapter.ItemsInOrderAdapter;
import app.order.ui.adapter.NotesAdapter;
import app.order.ui.adapter.OrderHistoryAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.filter.list.PoolAdapter;
import app.settings.SharedPrefs;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.BusRouteRepository;
import app.pool.view.MyPoolViewModel;
import app.scan.items.ScanItemsViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import app.util.AppUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import g.k.e_2;
import g.o.b.h_2;
import g.t.f_2;
import kotlin.Unit;

/**
 * Shows a shipment's details and reacts to the results of the shipment requests.
 */
public class OrderDetailsPresenter implements d.d.a.b.j.d_2, d.d.a.b.j.b_2.d_2 {
    /**
     * Static, so one value is shared by every presenter instance. Within handleResult it is only
     * ever set to false: after a successful deposit, a successful cash or POS collection, a
     * successful cancel after dispatch or hold, and when the shipment belongs to another agent.
     * Nothing in this method sets it back to true.
     */
    public static boolean isActive;
    /**
     * The payment-check branch reads the three payment flags in a fixed order: cardPaymentSelected
     * first, then softPosSelected, then cashSelected. If the card flag is set, the other two are
     * never looked at. Setting more than one flag therefore gives the card path, and setting only
     * cash makes a successful check end with no further request.
     */
    public boolean cardPaymentSelected;
    public boolean cashSelected;
    /**
     * When this is set and the card flag is not, a successful payment check opens the SoftPos app
     * or offers its store link, but only while the stored shipment's paid value is 0. Any other
     * paid value falls through to the plain collect request.
     */
    public boolean softPosSelected;
    /**
     * Must be set before a shipment-by-id or confirm-delivery result arrives. Both the chat load
     * and the location update read it, and a null value reaches h_2.o and throw null.
     */
    public String shipmentId;
    /**
     * Despite its name, this holds the NotesAdapter built from today's working periods. It is
     * replaced on each shipment that has periods for today and is attached to historyList.
     */
    public NotesAdapter timetableView;
    /**
     * Replaced with a new adapter on every shipment the current agent may see. The adapter is
     * built from that shipment's closing days and attached to closingDayList.
     */
    public ClosingDaysAdapter closingDayAdapter;
    /**
     * Read through getLastLocation() for the geofence distance and for the coordinates sent after
     * a confirmed delivery. Both of those paths read latitude and longitude from it, so it has to
     * hold a fix by then.
     */
    public Location lastLocation;
    /**
     * Replaced on each non-empty history response. Despite the field names, the adapter is
     * attached to itemsRecycler.
     */
    public OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Rebuilt on every pass of the items loop, so the adapter left attached to itemsList is the
     * one built on the last item.
     */
    public ItemsInOrderAdapter itemsAdapter;
    /**
     * Every dialog in this method is built on this context, and the MPOS service instance is
     * looked up with it. It is passed straight to the Dialog constructor, so it must be non-null
     * whenever a result arrives.
     */
    public final Context context;
    /**
     * Used here only to look up the my-pool button when a private pool count arrives. When it is
     * null, that branch still stores the count and then returns without updating any button.
     */
    public final MainActivity activity;
    /**
     * Invoked through b() after a successful deposit, a cash or POS collection, a cancel after
     * dispatch, and a hold. In each case this runs just after isActive is cleared.
     */
    public final g.o.a.a<Unit> onRetry;
    public final GeneralPoolViewModelFactory mapHelper;
    public final BusRouteRepository actionRequester;
    public final ChatViewModelFactory locationRepository;
    public final ScanItemsViewModelFactory notificationSettings;
    public String bookingStatus;
    /**
     * The stored user id is compared with a shipment's agent id and is also sent with every
     * collect request. It also keeps the private pool count that the pool button label shows.
     */
    public final SharedPrefs agentInfo;
    /**
     * Holds result.toString() from the last completed MPOS transaction. It is written before
     * onPosTransactionComplete runs.
     */
    public String transactionResult;
    /**
     * Parsed with Float.parseFloat twice when an MPOS sale is built, so it must hold a number such
     * as "12.5". A non-numeric or null value throws before startTransaction is reached, with the
     * progress views already shown.
     */
    public String amountText;
    /**
     * Written from the first link of a successful SoftPosUrlResponse and opened by the yes action
     * of the "SoftPos not installed" dialog. While it is still null, that action returns without
     * starting anything. The link fetch and the dialog start together, so a quick tap can come
     * before the link arrives.
     */
    public String mapUrl;
    public ProgressDialog progressDialog;
    public GeneralPoolViewModel orderRepository;
    public MyPoolViewModel agentRepository;
    public ChatViewModel liveBusPoller;
    public ScanItemsViewModel detailsLayout;
    /**
     * The shipment branch calls c().e(...) on this object, passing the activity and a
     * LocationSuccessListener for this presenter. The call sits inside the geofence try block,
     * whose catch prints any Exception and lets the rest of the setup go on.
     */
    public d.d.a.b.i.a mapController2;
    /**
     * Hidden at the start of each successful history response and shown again only when the
     * response has entries.
     */
    public ConstraintLayout orderHistoryLayout;
    /**
     * Receives the order history adapter, not the items adapter; the items go to itemsList.
     */
    public RecyclerView itemsRecycler;
    public RecyclerView itemsList;
    public TextView totalAmountText;
    /**
     * Shows the commission text for the current language or, when showSource is 1, the source.
     * Either value is cut to 18 characters.
     */
    public TextView commissionText;
    /**
     * Shows the shipment distance followed by a space and getCurrency(), e.g. a distance of 12
     * gives "12 " plus the currency text.
     */
    public TextView departureText;
    /**
     * Set to getSource() with no length limit, unlike commissionText, which cuts the source at 18
     * characters.
     */
    public TextView amountView2;
    /**
     * Shows the status name in the current language: statusNameEn when the language test against
     * "en" passes, otherwise statusNameAr.
     */
    public TextView arrivalText;
    /**
     * Hidden together with divider when the national id is null or empty, and shown when it has
     * text.
     */
    public TableRow nationalIdRow;
    public View divider;
    /**
     * Shows serviceNameEn for the "en" language and serviceNameAr for any other language.
     */
    public TextView serviceText;
    public ImageView avatarImage;
    public ImageView endIcon;
    public ImageView firstIcon;
    public TextView customerNameText;
    public TextView customerNationalIdText;
    public TextView receiverPhoneText;
    public TextView senderPhoneText;
    public ImageView statusIcon;
    /**
     * Shows getUpdatedAt() as given, with no date parsing or reformatting.
     */
    public TextView dateText;
    /**
     * Shows getPreferredAt(), or an empty string when the shipment has none.
     */
    public TextView preferredAtText;
    /**
     * Filled with String.valueOf(getAddress()), so a null address appears as the text "null".
     */
    public TextView addressText;
    /**
     * Despite its name, shows the shipment's reference number through String.valueOf.
     */
    public TextView fromText;
    public TextView collectAmountText;
    /**
     * Built up by the history branch with one block of dot lines per history entry.
     */
    public TextView bulletsText;
    /**
     * Shows the localized total_items text followed by the item count in parentheses, and is made
     * visible when that count is set.
     */
    public TextView badgeText;
    public CardView itemsCard;
    /**
     * Hidden before the status switch. Most status cases show it again; "new" and any status the
     * switch does not list leave it hidden.
     */
    public ConstraintLayout customerCardLayout;
    /**
     * Its label, enabled state and background come from the status switch. It starts with the blue
     * background, and the cases that disable it switch it to the grey drawable.
     */
    public Button nextStepButton;
    /**
     * Hidden before the status switch. Every listed case except "new" shows it again, with either
     * the destination or the pickup label.
     */
    public Button mapButton;
    public NestedScrollView scrollView;
    /**
     * Shown with progressText while an MPOS sale runs. It is hidden again when the sale completes
     * or fails, and also when the reader turns out not to be connected.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Despite its name, holds the adapter for today's working periods, not history.
     */
    public RecyclerView historyList;
    public RecyclerView closingDayList;
    /**
     * Despite its name, shows the shift start hour from getStartWorkingHour() when there are no
     * periods for today.
     */
    public TextView errorText;
    /**
     * Shows the shift end hour from getEndWorkingHour() in the same case as errorText.
     */
    public TextView endHourView;
    /**
     * The plain start/end-hours card, shown only when there are no periods for today. When periods
     * exist it is hidden and notesCard is shown instead.
     */
    public CardView infoCard;
    /**
     * Its visibility is set once per closing day, so only the last closing day's "no_off" test
     * decides whether it shows.
     */
    public ConstraintLayout titleLayout;
    /**
     * The card listing today's periods. It is visible exactly when infoCard is hidden.
     */
    public CardView notesCard;
    /**
     * Queued on getRefreshHandler() by the shipment-by-id branch and removed from it when a
     * customer-cancel succeeds.
     */
    public final ShipmentDetailsRunnable locationUpdateRunnable;

    /**
     * Takes one ShipmentResponse and handles it through an instanceof chain; a subtype the chain
     * does not list is ignored. Most branches read getBody().getSuccess() and show a fixed success
     * text or the server message in an info dialog; some also change shared flags. The shipment
     * branch fills the screen, and the payment-check branch starts a card, SoftPos or collect
     * request. It touches views and builds dialogs, so Android requires it to run on the main
     * thread.
     */
    public final void handleResult(ShipmentResponse result) {
        h_2.h(result, "result");
        // A resent proof-of-delivery SMS changes no presenter state. Success shows the
        // sendPODSuccess text, and failure shows the server's message.
        if (result instanceof ShipmentResponse.ResentPodSmsResponse) {
            ShipmentResponse.ResentPodSmsResponse podResult = (ShipmentResponse.ResentPodSmsResponse) result;
            // getSuccess() returns a Boolean object, and if (success) unboxes it. A null success
            // would throw NullPointerException at the if. Every success-checking branch below
            // follows this pattern.
            Boolean success = podResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                // AppUtils.getMessageString gets the resource id, the expression text and the
                // dialog context, and its result becomes the dialog message. Every fixed success
                // message in this method is fetched this way.
                String message = AppUtils.getMessageString(this.context, R.string.sendPODSuccess,
                        "mContext.getString(R.string.sendPODSuccess)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                // The info-dialog steps repeated throughout: create a Dialog on the context, let
                // AppUtils.inflateDialog install dialog_message_layout and return its message_body
                // view, set the title view to R.string.info, and attach the ok_button to
                // CancelDialogFunction.INSTANCE. No reference to the dialog is kept afterwards.
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                // DialogActionListener receives the dialog and the action to run on tap. Some
                // branches instead pass the ok button to AppUtils.showWithOk and do not call
                // show() themselves.
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                // String.valueOf turns a null server message into the text "null", so a failure
                // without a message still shows something. The same applies to every failure
                // dialog in this method.
                String message = String.valueOf(podResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DepositByPodResponse) {
            ShipmentResponse.DepositByPodResponse depositResult = (ShipmentResponse.DepositByPodResponse) result;
            Boolean success = depositResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                isActive = false;
                onRetry.b();
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.collected_ok,
                        "mContext.getString(R.string.collected_ok)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                // Here the ok button goes to AppUtils.showWithOk together with the dialog and the
                // dismiss action, with no separate show() call.
                AppUtils.showWithOk(dialog, dismissAction, (Button) dialog.findViewById(R.id.ok_button));
                // Raises the refresh flag on MyPoolFragment's companion object. Several other
                // success branches below do the same after changing a shipment.
                MyPoolFragment.companion.setRefresh(true);
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(depositResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.DirectionsResponse) {
            ShipmentResponse.DirectionsResponse directionsResponse = (ShipmentResponse.DirectionsResponse) result;
            if (!f_2.f(directionsResponse.getBody().getStatus(), "OK", false, 2)) {
                return;
            }
            Iterable<DirectionsRoute> routes = directionsResponse.getBody().getRoutes();
            if (routes == null) {
                return;
            }
            int index = 0;
            // Each route gets its own polyline options from createStyle, so points from different
            // routes never end up in one line.
            for (DirectionsRoute route : routes) {
                int nextIndex = index + 1;
                // index starts at 0 and only grows by one per route, so it can turn negative only
                // after int overflow. That needs more than Integer.MAX_VALUE routes; the guard
                // then calls e_2.s() and throws. The same guard appears in every indexed loop
                // below.
                if (index < 0) {
                    e_2.s();
                    throw null;
                }
                // getContext() must be non-null here, because createStyle receives it to build the
                // line's style.
                Context styleContext = getContext();
                h_2.e(styleContext);
                d.d.a.b.j.i.i_2 polylineOptions = createStyle(styleContext);
                RoutePolyline polyline = route.getOverviewPolyline();
                // The overview polyline's points string goes to d.d.a.c.a.c, and each LatLng in
                // the list that comes back is added to the options. When getOverviewPolyline() is
                // null, String.valueOf passes the text "null" instead.
                for (LatLng point : (List<LatLng>) d.d.a.c.a.c(String.valueOf(polyline == null ? null
                        : polyline.getPoints()))) {
                    polylineOptions.e(point);
                }
                try {
                    // mMapDetails is never set, so drawing always ends in the catch block.
                    h_2.o("mMapDetails");
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The index advances only inside the catch. Since the try block always throws,
                    // this still runs once per route.
                    index = nextIndex;
                }
            }
        } else if (result instanceof ShipmentResponse.ShipmentByIdResponse) {
            ShipmentResponse.ShipmentByIdResponse shipmentResult = (ShipmentResponse.ShipmentByIdResponse) result;
            Boolean success = shipmentResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                Iterable<Shipment> shipments = shipmentResult.getBody().getData();
                // A successful response with a null data list returns here, leaving every view as
                // it was.
                if (shipments == null) {
                    return;
                }
                int index = 0;
                for (Shipment shipment : shipments) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        e_2.s();
                        throw null;
                    }
                    // This is posted for every shipment in the response, and before the agent
                    // check. Any pending run is removed first, so only one run of the runnable
                    // stays queued, even for shipments held by another agent. removeCallbacks in
                    // the customer-cancel branch drops every pending run at once.
                    getRefreshHandler().removeCallbacks(this.locationUpdateRunnable);
                    getRefreshHandler().post(this.locationUpdateRunnable);
                    // Takes the "already assigned" path when the agent id is non-null, is not 0,
                    // and fails the h_2.c test against the stored user id. Example: agent 7 with
                    // user 3 shows the dialog; agent 0, a null agent, or agent 3 for user 3 goes
                    // on to fill the screen.
                    if (shipment.getAgentId() != null
                            && (shipment.getAgentId() == null || shipment.getAgentId().intValue() != 0)
                            && !h_2.c(shipment.getAgentId(), getPreferences().getUserId())) {
                        Context assignedContext = getContext();
                        h_2.e(assignedContext);
                        // The message comes straight from the shipment_already_assigned resource,
                        // not from the server body.
                        String assignedMessage = getContext().getString(R.string.shipment_already_assigned);
                        h_2.g(assignedMessage, "mContext.getString(R.str\u2026hipment_already_assigned)");
                        h_2.h(assignedContext, "context");
                        h_2.h(assignedMessage, "setMessage");
                        String assignedTitle = assignedContext.getString(R.string.info);
                        h_2.g(assignedTitle, "context.getString(R.string.info)");
                        CancelDialogFunction assignedDismiss = CancelDialogFunction.INSTANCE;
                        Dialog assignedDialog = new Dialog(assignedContext);
                        TextView assignedMessageView = (TextView) AppUtils.inflateDialog(assignedDialog.getWindow(), 0,
                                assignedDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) assignedDialog.findViewById(R.id.title)).setText(assignedTitle);
                        assignedMessageView.setText(assignedMessage);
                        AppUtils.showWithOk(assignedDialog, assignedDismiss,
                                (Button) assignedDialog.findViewById(R.id.ok_button));
                        // Clears the shared flag and then calls b() on getOnComplete(). The screen
                        // is not filled for this shipment.
                        isActive = false;
                        getOnComplete().b();
                    } else {
                        // Locale.ENGLISH keeps '.' as the decimal mark. A collect amount of 12.5
                        // becomes "12.50" and 3 becomes "3.00", while a null amount makes %.2f
                        // print "null". setOrderRef then receives that text.
                        Locale locale = Locale.ENGLISH;
                        Object[] formatArgs = new Object[1];
                        Float collectAmount = shipment.getCollectAmount();
                        formatArgs[0] = collectAmount == null ? null : Float.valueOf(collectAmount.floatValue());
                        String formattedAmount = String.format(locale, "%.2f", Arrays.copyOf(formatArgs, 1));
                        h_2.g(formattedAmount, "format(locale, this, *args)");
                        setOrderRef(formattedAmount);
                        // With no periods for today, the plain start/end hours card replaces the
                        // periods list. getWorkingHours() must not be null, because it is
                        // dereferenced here and again below.
                        if (shipment.getWorkingHours().getToday() == null) {
                            CardView cardView = this.notesCard;
                            if (cardView == null) {
                                h_2.o("notesCard");
                                throw null;
                            }
                            cardView.setVisibility(8);
                            CardView cardView2 = this.infoCard;
                            if (cardView2 == null) {
                                h_2.o("wHoursCard");
                                throw null;
                            }
                            cardView2.setVisibility(0);
                            TextView startHourView = this.errorText;
                            if (startHourView == null) {
                                h_2.o("startWorkingHour");
                                throw null;
                            }
                            startHourView.setText(shipment.getStartWorkingHour());
                            TextView endHour = this.endHourView;
                            if (endHour == null) {
                                h_2.o("endWorkingHour");
                                throw null;
                            }
                            endHour.setText(shipment.getEndWorkingHour());
                        } else {
                            // When periods for today exist, they go to a new NotesAdapter on
                            // historyList. The notes card is then shown and the hours card hidden.
                            Context todayContext = getContext();
                            List<TimePeriod> todayPeriods = shipment.getWorkingHours().getToday();
                            h_2.e(todayPeriods);
                            // The assignment both stores the new adapter in timetableView and
                            // keeps it in a local. The field is then read again and null-checked
                            // before d() is called on it.
                            NotesAdapter notesAdapter = this.timetableView = new NotesAdapter(todayContext, todayPeriods);
                            RecyclerView recyclerView = this.historyList;
                            if (recyclerView == null) {
                                h_2.o("todayRV");
                                throw null;
                            }
                            recyclerView.setAdapter(notesAdapter);
                            NotesAdapter notesAdapter2 = this.timetableView;
                            if (notesAdapter2 == null) {
                                h_2.o("todayAdapter");
                                throw null;
                            }
                            notesAdapter2.d();
                            CardView cardView3 = this.notesCard;
                            if (cardView3 == null) {
                                h_2.o("notesCard");
                                throw null;
                            }
                            cardView3.setVisibility(0);
                            CardView cardView4 = this.infoCard;
                            if (cardView4 == null) {
                                h_2.o("wHoursCard");
                                throw null;
                            }
                            cardView4.setVisibility(8);
                        }
                        // The closing-day list is rebuilt for every shipment that reaches this
                        // point, whether or not there are periods for today.
                        Context closingContext = getContext();
                        List<ClosingDay> closingDaysList = shipment.getWorkingHours().getClosingDays();
                        h_2.e(closingDaysList);
                        ClosingDaysAdapter closingAdapter = this.closingDayAdapter
                                = new ClosingDaysAdapter(closingContext, closingDaysList);
                        RecyclerView recyclerView2 = this.closingDayList;
                        if (recyclerView2 == null) {
                            h_2.o("closingdayRV");
                            throw null;
                        }
                        recyclerView2.setAdapter(closingAdapter);
                        ClosingDaysAdapter closingDaysAdapter2 = this.closingDayAdapter;
                        if (closingDaysAdapter2 == null) {
                            h_2.o("closingdayRVAdapter");
                            throw null;
                        }
                        closingDaysAdapter2.d();
                        List<ClosingDay> closingDays = shipment.getWorkingHours().getClosingDays();
                        h_2.e(closingDays);
                        // The title is set once per closing day, so the last entry decides. Days
                        // [Fri, no_off] hide it, [no_off, Fri] show it, and an empty list leaves
                        // it as it was.
                        for (ClosingDay closeDay : closingDays) {
                            if (f_2.f(closeDay.getDay(), "no_off", false, 2)) {
                                ConstraintLayout titleView = this.titleLayout;
                                if (titleView == null) {
                                    h_2.o("titleLayout");
                                    throw null;
                                }
                                titleView.setVisibility(8);
                            } else {
                                ConstraintLayout titleView2 = this.titleLayout;
                                if (titleView2 == null) {
                                    h_2.o("titleLayout");
                                    throw null;
                                }
                                titleView2.setVisibility(0);
                            }
                        }
                        // This language test returns true only for "en". Every other language,
                        // including an unset one, shows the Arabic name.
                        if (h_2.c(getPreferences().getLanguage(), "en")) {
                            TextView textView3 = this.serviceText;
                            if (textView3 == null) {
                                h_2.o("serviceTextVal");
                                throw null;
                            }
                            textView3.setText(shipment.getServiceNameEn());
                        } else {
                            TextView textView4 = this.serviceText;
                            if (textView4 == null) {
                                h_2.o("serviceTextVal");
                                throw null;
                            }
                            textView4.setText(shipment.getServiceNameAr());
                        }
                        // Stores this shipment on ViewOrderDetailsFragment's companion. The
                        // payment-check and collect branches read or change that stored shipment
                        // later, so they act on whichever shipment was stored last.
                        ViewOrderDetailsFragment.companion.setShipment(shipment);
                        // Everything from the location request to the distance calculation is
                        // wrapped in one try. Any Exception here, such as a non-numeric
                        // destination or a missing fix, is printed, and the detail views still get
                        // filled below.
                        try {
                            d.d.a.b.i.a locationClient = this.mapController2;
                            if (locationClient == null) {
                                h_2.o("fusedLocationClient");
                                throw null;
                            }
                            locationClient.c().e(getActivity(), new LocationSuccessListener(this));
                            // The geofence step needs three things: the shipment's agent passes
                            // the h_2.c test against the stored user, either the pickup or the
                            // delivery geofence is 1, and geofenceChecked is 0. Example: agent 5,
                            // user 5, pickupGeofence 1, geofenceChecked 0 qualifies;
                            // geofenceChecked 1 does not.
                            if (h_2.c(shipment.getAgentId(), getPreferences().getUserId())
                                    && ((shipment.getPickupGeofence() != null && shipment.getPickupGeofence().intValue() == 1)
                                    || (shipment.getDeliveryGeofence() != null && shipment.getDeliveryGeofence().intValue() == 1))
                                    && shipment.getGeofenceChecked() != null && shipment.getGeofenceChecked().intValue() == 0) {
                                // The status must also fit one of three cases: return flag 0 and
                                // status "dispatched", return flag 1 and status "confirmed", or
                                // status "confirmed" with pickupRequired 0. A null return flag
                                // leaves only the third case.
                                if ((shipment.getReturnFlag() != null && shipment.getReturnFlag().intValue() == 0
                                        && h_2.c(shipment.getStatus(), "dispatched"))
                                        || (shipment.getReturnFlag() != null && shipment.getReturnFlag().intValue() == 1
                                        && h_2.c(shipment.getStatus(), "confirmed"))
                                        || (h_2.c(shipment.getStatus(), "confirmed")
                                        && shipment.getPickupRequired() != null && shipment.getPickupRequired().intValue() == 0)) {
                                    // Location.distanceBetween overwrites distanceResults[0] with
                                    // the distance in metres, so the starting 10.0 is replaced.
                                    // The last location and both destination strings must be
                                    // non-null, and the strings must parse as doubles.
                                    float[] distanceResults = {10.0F};
                                    Location location = getLastLocation();
                                    h_2.e(location);
                                    double latitude = location.getLatitude();
                                    Location location2 = getLastLocation();
                                    h_2.e(location2);
                                    double longitude = location2.getLongitude();
                                    String destinationLat = shipment.getDestinationLat();
                                    h_2.e(destinationLat);
                                    double parsedLat = Double.parseDouble(destinationLat);
                                    String destinationLng = shipment.getDestinationLng();
                                    h_2.e(destinationLng);
                                    Location.distanceBetween(latitude, longitude, parsedLat,
                                            Double.parseDouble(destinationLng), distanceResults);
                                }
                            }
                        } catch (Exception e12) {
                            e12.printStackTrace();
                        }
                        TextView textView5 = this.totalAmountText;
                        if (textView5 == null) {
                            h_2.o("mTotalAmountTextView");
                            throw null;
                        }
                        // getTotalAmount() is set as given; the collect amount below gets separate
                        // formatting.
                        textView5.setText(shipment.getTotalAmount());
                        // A showSource of null or anything but 1 shows the commission text for the
                        // current language; 1 shows the source. If the chosen value is null, the
                        // view keeps whatever text it had.
                        if (shipment.getShowSource() == null || shipment.getShowSource().intValue() != 1) {
                            String commission = h_2.c(getPreferences().getLanguage(), "en")
                                    ? shipment.getCommissionEn() : shipment.getCommissionAr();
                            if (commission != null) {
                                TextView textView6 = this.commissionText;
                                if (textView6 == null) {
                                    h_2.o("mCommisionTextView");
                                    throw null;
                                }
                                // Values longer than 18 characters are cut to their first 18. A
                                // 25-character text shows only its first 18 characters, and a text
                                // of 18 or fewer is shown whole.
                                if (commission.length() > 18) {
                                    commission = commission.substring(0, 18);
                                    h_2.g(commission, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                textView6.setText(commission);
                            }
                        } else {
                            String source = shipment.getSource();
                            if (source != null) {
                                TextView textView7 = this.commissionText;
                                if (textView7 == null) {
                                    h_2.o("mCommisionTextView");
                                    throw null;
                                }
                                if (source.length() > 18) {
                                    source = source.substring(0, 18);
                                    h_2.g(source, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                textView7.setText(source);
                            }
                        }
                        TextView textView8 = this.departureText;
                        if (textView8 == null) {
                            h_2.o("mDistanceTextView");
                            throw null;
                        }
                        // No null check is made: a null distance shows as "null" before the
                        // currency.
                        textView8.setText(shipment.getDistance() + " " + getCurrency());
                        if (h_2.c(getPreferences().getLanguage(), "en")) {
                            TextView textView9 = this.arrivalText;
                            if (textView9 == null) {
                                h_2.o("mStatusTextView");
                                throw null;
                            }
                            textView9.setText(shipment.getStatusNameEn());
                        } else {
                            TextView textView10 = this.arrivalText;
                            if (textView10 == null) {
                                h_2.o("mStatusTextView");
                                throw null;
                            }
                            textView10.setText(shipment.getStatusNameAr());
                        }
                        TextView textView11 = this.customerNameText;
                        if (textView11 == null) {
                            h_2.o("mCustomerNameTextView");
                            throw null;
                        }
                        textView11.setText(shipment.getCustomerName());
                        TextView textView12 = this.dateText;
                        if (textView12 == null) {
                            h_2.o("UpdateAtVal");
                            throw null;
                        }
                        textView12.setText(shipment.getUpdatedAt());
                        TextView textView13 = this.preferredAtText;
                        if (textView13 == null) {
                            h_2.o("PreferredAtVal");
                            throw null;
                        }
                        // A null preferred time shows as an empty string instead of "null".
                        textView13.setText(shipment.getPreferredAt() != null ? shipment.getPreferredAt() : "");
                        String nationalId = shipment.getNationalId();
                        // Both null and "" count as no national id and hide the divider and the
                        // row. Any other text, even a single space, shows the row with that value.
                        if (nationalId == null || nationalId.length() == 0) {
                            View view = this.divider;
                            if (view == null) {
                                h_2.o("separator139");
                                throw null;
                            }
                            view.setVisibility(8);
                            TableRow tableRow = this.nationalIdRow;
                            if (tableRow == null) {
                                h_2.o("nationaIDTable");
                                throw null;
                            }
                            tableRow.setVisibility(8);
                        } else {
                            View view2 = this.divider;
                            if (view2 == null) {
                                h_2.o("separator139");
                                throw null;
                            }
                            view2.setVisibility(0);
                            TableRow tableRow2 = this.nationalIdRow;
                            if (tableRow2 == null) {
                                h_2.o("nationaIDTable");
                                throw null;
                            }
                            tableRow2.setVisibility(0);
                            TextView textView14 = this.customerNationalIdText;
                            if (textView14 == null) {
                                h_2.o("mCustomerNationalIDTextView");
                                throw null;
                            }
                            textView14.setText(shipment.getNationalId());
                        }
                        // Numbers with a 966, 973 or 968 prefix are shown as they are; others lose their '+'.
                        String receiverPhone = shipment.getReceiverPhone();
                        Boolean receiver966 = receiverPhone == null ? null : f_2.C(receiverPhone, "966", false, 2);
                        h_2.e(receiver966);
                        boolean receiverHasCode = true;
                        if (!receiver966) {
                            String receiverPhone2 = shipment.getReceiverPhone();
                            Boolean receiver973 = receiverPhone2 == null ? null : f_2.C(receiverPhone2, "973", false, 2);
                            h_2.e(receiver973);
                            if (!receiver973) {
                                String receiverPhone3 = shipment.getReceiverPhone();
                                Boolean receiver968 = receiverPhone3 == null ? null
                                        : f_2.C(receiverPhone3, "968", false, 2);
                                h_2.e(receiver968);
                                if (!receiver968) {
                                    receiverHasCode = false;
                                }
                            }
                        }
                        if (!receiverHasCode) {
                            TextView textView15 = this.receiverPhoneText;
                            if (textView15 == null) {
                                h_2.o("receiverPhoneTextView");
                                throw null;
                            }
                            String receiverPhone4 = shipment.getReceiverPhone();
                            h_2.e(receiverPhone4);
                            textView15.setText(f_2.t(receiverPhone4, "+", "", false, 4));
                        } else {
                            TextView textView26 = this.receiverPhoneText;
                            if (textView26 == null) {
                                h_2.o("receiverPhoneTextView");
                                throw null;
                            }
                            h_2.c(getPreferences().getLanguage(), "en");
                            textView26.setText(shipment.getReceiverPhone());
                        }
                        // The sender phone is optional. A null phone, or one for which f_2.n
                        // holds, clears the text and removes the view's compound drawables. Any
                        // other phone goes through the same prefix rule as the receiver's.
                        String senderPhone = shipment.getSenderPhone();
                        if (senderPhone != null && !f_2.n(senderPhone)) {
                            String senderPhone2 = shipment.getSenderPhone();
                            Boolean sender966 = senderPhone2 == null ? null : f_2.C(senderPhone2, "966", false, 2);
                            h_2.e(sender966);
                            boolean senderHasCode = true;
                            if (!sender966) {
                                String senderPhone3 = shipment.getSenderPhone();
                                Boolean sender973 = senderPhone3 == null ? null : f_2.C(senderPhone3, "973", false, 2);
                                h_2.e(sender973);
                                if (!sender973) {
                                    String senderPhone4 = shipment.getSenderPhone();
                                    Boolean sender968 = senderPhone4 == null ? null
                                            : f_2.C(senderPhone4, "968", false, 2);
                                    h_2.e(sender968);
                                    if (!sender968) {
                                        senderHasCode = false;
                                    }
                                }
                            }
                            if (!senderHasCode) {
                                TextView textView18 = this.senderPhoneText;
                                if (textView18 == null) {
                                    h_2.o("senderPhoneTextView");
                                    throw null;
                                }
                                String senderPhone5 = shipment.getSenderPhone();
                                h_2.e(senderPhone5);
                                textView18.setText(f_2.t(senderPhone5, "+", "", false, 4));
                            } else {
                                TextView textView19 = this.senderPhoneText;
                                if (textView19 == null) {
                                    h_2.o("senderPhoneTextView");
                                    throw null;
                                }
                                h_2.c(getPreferences().getLanguage(), "en");
                                textView19.setText(shipment.getSenderPhone());
                            }
                        } else {
                            TextView textView16 = this.senderPhoneText;
                            if (textView16 == null) {
                                h_2.o("senderPhoneTextView");
                                throw null;
                            }
                            textView16.setText("");
                            TextView textView17 = this.senderPhoneText;
                            if (textView17 == null) {
                                h_2.o("senderPhoneTextView");
                                throw null;
                            }
                            textView17.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        TextView textView20 = this.addressText;
                        if (textView20 == null) {
                            h_2.o("mAddressTextView");
                            throw null;
                        }
                        // Like the reference number below, the address goes through
                        // String.valueOf, so a null value shows as "null".
                        textView20.setText(String.valueOf(shipment.getAddress()));
                        TextView textView21 = this.fromText;
                        if (textView21 == null) {
                            h_2.o("mRefrenceNumTextView");
                            throw null;
                        }
                        textView21.setText(String.valueOf(shipment.getReferenceNumber()));
                        TextView textView22 = this.collectAmountText;
                        if (textView22 == null) {
                            h_2.o("mcollectAmountTextView");
                            throw null;
                        }
                        // NumberFormat for Locale.US groups thousands and keeps up to three
                        // fraction digits, e.g. 1234.5678 shows as "1,234.568". A null
                        // collectAmount is shown as the text "null", as with the address above.
                        textView22.setText((shipment.getCollectAmount() == null ? "null"
                                : NumberFormat.getNumberInstance(Locale.US).format(shipment.getCollectAmount()))
                                + " " + getCurrency());
                        TextView textView23 = this.amountView2;
                        if (textView23 == null) {
                            h_2.o("mSourceTextView");
                            throw null;
                        }
                        h_2.c(getPreferences().getLanguage(), "en");
                        textView23.setText(shipment.getSource());
                        String.valueOf(shipment.getSourceLat());
                        String.valueOf(shipment.getSourceLng());
                        String.valueOf(shipment.getDestinationLat());
                        String.valueOf(shipment.getDestinationLng());
                        // Marker B goes at the destination and marker A at the source, each with
                        // anchor (0.5, 0.5) so the icon is centred on the point. If either
                        // coordinate string fails to parse, the catch below is reached with no
                        // marker built.
                        try {
                            String destinationLat = shipment.getDestinationLat();
                            h_2.e(destinationLat);
                            double parseDouble = Double.parseDouble(destinationLat);
                            String destinationLng = shipment.getDestinationLng();
                            h_2.e(destinationLng);
                            double parseDouble2 = Double.parseDouble(destinationLng);
                            LatLng destination = new LatLng(parseDouble, parseDouble2);
                            d.d.a.b.j.i.f_2 markerOptions = new d.d.a.b.j.i.f_2();
                            markerOptions.j(destination);
                            Context context7 = getContext();
                            h_2.e(context7);
                            markerOptions.f(d.d.a.b.c.a.B(createMarkerBitmap(context7, "B")));
                            markerOptions.e(0.5F, 0.5F);
                            h_2.g(markerOptions, "MarkerOptions().position\u2026     ).anchor(0.5f, 0.5f)");
                            String sourceLat = shipment.getSourceLat();
                            h_2.e(sourceLat);
                            double parseDouble3 = Double.parseDouble(sourceLat);
                            String sourceLng = shipment.getSourceLng();
                            h_2.e(sourceLng);
                            double parseDouble4 = Double.parseDouble(sourceLng);
                            LatLng source = new LatLng(parseDouble3, parseDouble4);
                            d.d.a.b.j.i.f_2 markerOptions2 = new d.d.a.b.j.i.f_2();
                            markerOptions2.j(source);
                            Context context8 = getContext();
                            h_2.e(context8);
                            markerOptions2.f(d.d.a.b.c.a.B(createMarkerBitmap(context8, "A")));
                            markerOptions2.e(0.5F, 0.5F);
                            h_2.g(markerOptions2, "MarkerOptions().position\u2026     ).anchor(0.5f, 0.5f)");
                            // mMapDetails is never set, so the rest of the setup runs in the catch block.
                            h_2.o("mMapDetails");
                            throw null;
                        } catch (Exception e13) {
                            e13.printStackTrace();
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            new SimpleDateFormat("dd-MMMM-yyyy hh:mm a");
                            // Sends the current status and shipment id to the pool view model
                            // before the buttons are set up. getStatus() must be non-null for this
                            // call.
                            MyPoolViewModel myPoolVM = getMyPoolVM();
                            String shipmentStatus = shipment.getStatus();
                            h_2.e(shipmentStatus);
                            myPoolVM.updateStatus(shipmentStatus, String.valueOf(shipment.getShipmentId()));
                            // Hiding the customer card and the map button first gives every status
                            // a known start. A status the switch does not list ends with both
                            // still hidden.
                            ConstraintLayout constraintLayout = this.customerCardLayout;
                            if (constraintLayout == null) {
                                h_2.o("orderDetailsCustomerCardCL");
                                throw null;
                            }
                            constraintLayout.setVisibility(8);
                            Button button = this.mapButton;
                            if (button == null) {
                                h_2.o("mapBtn");
                                throw null;
                            }
                            button.setVisibility(8);
                            ConstraintLayout constraintLayout2 = this.customerCardLayout;
                            if (constraintLayout2 == null) {
                                h_2.o("orderDetailsCustomerCardCL");
                                throw null;
                            }
                            constraintLayout2.setVisibility(8);
                            ConstraintLayout constraintLayout3 = this.customerCardLayout;
                            if (constraintLayout3 == null) {
                                h_2.o("orderDetailsCustomerCardCL");
                                throw null;
                            }
                            constraintLayout3.setVisibility(8);
                            // A return flag of exactly 1 shows the reverse icon; null or any other
                            // value shows the forward icon.
                            if (shipment.getReturnFlag() == null || shipment.getReturnFlag().intValue() != 1) {
                                getForwardIcon().setVisibility(0);
                                getReverseIcon().setVisibility(8);
                            } else {
                                getReverseIcon().setVisibility(0);
                                getForwardIcon().setVisibility(8);
                            }
                            // The blue drawable is the default for every status. The cases that
                            // disable the button replace it with the grey one further down.
                            Button button2 = this.nextStepButton;
                            if (button2 == null) {
                                h_2.o("nextStepBtn");
                                throw null;
                            }
                            Context context9 = getContext();
                            h_2.e(context9);
                            button2.setBackground(context9.getResources().getDrawable(R.drawable.rectangle_with_curves_blue));
                            String statusValue = shipment.getStatus();
                            if (statusValue != null) {
                                // The switch compares with String.equals, so the status must match
                                // one of the listed values exactly, case included. A null status
                                // skips the whole switch.
                                switch (statusValue) {
                                    // The step button is disabled and grey. Its label is the
                                    // pending-customer-action text, and the map button is labelled
                                    // for the destination.
                                    case "pending_customer_action": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        // Both language branches set the same resource text; the
                                        // language only matters for the status-name cases below.
                                        if (h_2.c(getPreferences().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepButton;
                                            if (arButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            // getContext() returning null leaves the label as null
                                            // text; the other labels in the switch are guarded the
                                            // same way.
                                            arButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_penging_customer_action));
                                        } else {
                                            Button enButton = this.nextStepButton;
                                            if (enButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            enButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_penging_customer_action));
                                        }
                                        Button mapBtn = this.mapButton;
                                        if (mapBtn == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(0);
                                        Button mapBtn2 = this.mapButton;
                                        if (mapBtn2 == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        Button grayButton = this.nextStepButton;
                                        if (grayButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        h_2.e(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    // A dispatched shipment can move on, so the button is enabled
                                    // with the deliver label and the map button points to the
                                    // destination.
                                    case "dispatched": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        Button stepButton2 = this.nextStepButton;
                                        if (stepButton2 == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context textContext = getContext();
                                        stepButton2.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_deliver));
                                        Button mapBtn = this.mapButton;
                                        if (mapBtn == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(0);
                                        Button mapBtn2 = this.mapButton;
                                        if (mapBtn2 == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        break;
                                    }
                                    // On hold, the button is disabled and grey, and its label is
                                    // the status name in the current language.
                                    case "onhold": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (h_2.c(getPreferences().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepButton;
                                            if (arButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            arButton.setText(shipment.getStatusNameAr());
                                        } else {
                                            Button enButton = this.nextStepButton;
                                            if (enButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            enButton.setText(shipment.getStatusNameEn());
                                        }
                                        Button mapBtn = this.mapButton;
                                        if (mapBtn == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(0);
                                        Button mapBtn2 = this.mapButton;
                                        if (mapBtn2 == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        Button grayButton = this.nextStepButton;
                                        if (grayButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        h_2.e(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    // A confirmed shipment enables the button, moves to the pool
                                    // screen if needed, and then chooses pickup or deliver from
                                    // pickupRequired.
                                    case "confirmed": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        try {
                                            // Navigation happens only when the current
                                            // destination's e() value fails the test against
                                            // "MyPoolFragment". The agent data, the activity's
                                            // pool and the refresh flag are refreshed on every
                                            // confirmed result, and any exception in this block is
                                            // only printed.
                                            c.t.i_2 destination = getActivity().getNavController().c();
                                            if (!h_2.c(destination == null ? null : destination.e(), "MyPoolFragment")) {
                                                getActivity().getNavController().f(new c.t.a(R.id.to_myPoolFragment));
                                            }
                                            refreshAgentData();
                                            getActivity().refreshMyPool();
                                            MyPoolFragment.companion.setRefresh(true);
                                        } catch (Exception e14) {
                                            e14.printStackTrace();
                                        }
                                        // A pickupRequired of exactly 1 gives the pick label and a
                                        // map button to the pickup. Null, 0 or any other value
                                        // gives the deliver label and a map button to the
                                        // destination.
                                        if (shipment.getPickupRequired() == null
                                                || shipment.getPickupRequired().intValue() != 1) {
                                            Button deliverButton = this.nextStepButton;
                                            if (deliverButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            deliverButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_deliver));
                                            Button mapBtn = this.mapButton;
                                            if (mapBtn == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(0);
                                            Button mapBtn2 = this.mapButton;
                                            if (mapBtn2 == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_destination));
                                        } else {
                                            Button pickButton = this.nextStepButton;
                                            if (pickButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            pickButton.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_pick));
                                            Button mapBtn = this.mapButton;
                                            if (mapBtn == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(0);
                                            Button mapBtn2 = this.mapButton;
                                            if (mapBtn2 == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_pickup));
                                        }
                                        break;
                                    }
                                    // A complete shipment disables and greys the button and shows
                                    // the status name. It also hides the forward and action icons,
                                    // overriding the forward icon shown above.
                                    case "complete": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (h_2.c(getPreferences().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepButton;
                                            if (arButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            arButton.setText(shipment.getStatusNameAr());
                                        } else {
                                            Button enButton = this.nextStepButton;
                                            if (enButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            enButton.setText(shipment.getStatusNameEn());
                                        }
                                        Button mapBtn = this.mapButton;
                                        if (mapBtn == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(0);
                                        Button mapBtn2 = this.mapButton;
                                        if (mapBtn2 == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        getForwardIcon().setVisibility(8);
                                        getActionIcon().setVisibility(8);
                                        Button grayButton = this.nextStepButton;
                                        if (grayButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        h_2.e(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    // An assigned shipment enables the button with the confirm
                                    // label, and the map button points to the pickup.
                                    case "assigned": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        Button stepButton2 = this.nextStepButton;
                                        if (stepButton2 == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context textContext = getContext();
                                        stepButton2.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_confirm));
                                        Button mapBtn = this.mapButton;
                                        if (mapBtn == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(0);
                                        Button mapBtn2 = this.mapButton;
                                        if (mapBtn2 == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_pickup));
                                        // Unlike "confirmed", this navigates and refreshes only
                                        // when not already on the pool screen and isTracking() is
                                        // false. setTracking(true) then stops the same jump from
                                        // happening again on later assigned results.
                                        try {
                                            c.t.i_2 destination = getActivity().getNavController().c();
                                            if (!h_2.c(destination == null ? null : destination.e(), "MyPoolFragment")
                                                    && !isTracking()) {
                                                getActivity().getNavController().f(new c.t.a(R.id.to_myPoolFragment));
                                                refreshAgentData();
                                                getActivity().refreshMyPool();
                                                MyPoolFragment.companion.setRefresh(true);
                                                setTracking(true);
                                            }
                                        } catch (Exception e15) {
                                            // Failures here go through AppUtils.logException with
                                            // an "Error: " prefix instead of being printed, as
                                            // they are in the confirmed case.
                                            AppUtils.logException(e15, "Error: ", "test00");
                                        }
                                        break;
                                    }
                                    // getAmountText() must parse as a double. A positive amount
                                    // such as "12.50" leaves the button enabled with the deliver
                                    // label; "0.00" or any negative amount disables and greys it
                                    // and shows the status name.
                                    case "delivered": {
                                        if (Double.parseDouble(getAmountText()) > 0.0) {
                                            ConstraintLayout cardLayout = this.customerCardLayout;
                                            if (cardLayout == null) {
                                                h_2.o("orderDetailsCustomerCardCL");
                                                throw null;
                                            }
                                            cardLayout.setVisibility(0);
                                            Button stepButton = this.nextStepButton;
                                            if (stepButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            stepButton.setEnabled(true);
                                            Button stepButton2 = this.nextStepButton;
                                            if (stepButton2 == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            Context textContext = getContext();
                                            stepButton2.setText(textContext == null ? null
                                                    : textContext.getText(R.string.state_deliver));
                                            Button mapBtn = this.mapButton;
                                            if (mapBtn == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(0);
                                            Button mapBtn2 = this.mapButton;
                                            if (mapBtn2 == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_destination));
                                        } else {
                                            ConstraintLayout cardLayout = this.customerCardLayout;
                                            if (cardLayout == null) {
                                                h_2.o("orderDetailsCustomerCardCL");
                                                throw null;
                                            }
                                            cardLayout.setVisibility(0);
                                            Button stepButton = this.nextStepButton;
                                            if (stepButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            stepButton.setEnabled(false);
                                            if (h_2.c(getPreferences().getLanguage(), "ar")) {
                                                Button arButton = this.nextStepButton;
                                                if (arButton == null) {
                                                    h_2.o("nextStepBtn");
                                                    throw null;
                                                }
                                                arButton.setText(shipment.getStatusNameAr());
                                            } else {
                                                Button enButton = this.nextStepButton;
                                                if (enButton == null) {
                                                    h_2.o("nextStepBtn");
                                                    throw null;
                                                }
                                                enButton.setText(shipment.getStatusNameEn());
                                            }
                                            Button mapBtn = this.mapButton;
                                            if (mapBtn == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            mapBtn.setVisibility(0);
                                            Button mapBtn2 = this.mapButton;
                                            if (mapBtn2 == null) {
                                                h_2.o("mapBtn");
                                                throw null;
                                            }
                                            Context mapContext = getContext();
                                            mapBtn2.setText(mapContext == null ? null
                                                    : mapContext.getText(R.string.map_to_destination));
                                            Button grayButton = this.nextStepButton;
                                            if (grayButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            Context grayContext = getContext();
                                            h_2.e(grayContext);
                                            grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        }
                                        break;
                                    }
                                    // A new shipment enables the button with the assign label and
                                    // keeps the customer card hidden. It does not touch the map
                                    // button, which stays hidden from the reset above.
                                    case "new": {
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(true);
                                        Button stepButton2 = this.nextStepButton;
                                        if (stepButton2 == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context textContext = getContext();
                                        stepButton2.setText(textContext == null ? null
                                                : textContext.getText(R.string.state_assign));
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(8);
                                        break;
                                    }
                                    // Cancelled and customer-rejected shipments are shown the same
                                    // way: disabled grey button, status name in the current
                                    // language, and a map button to the destination.
                                    case "cancelled":
                                    case "rejected_by_customer_after_dispatch": {
                                        ConstraintLayout cardLayout = this.customerCardLayout;
                                        if (cardLayout == null) {
                                            h_2.o("orderDetailsCustomerCardCL");
                                            throw null;
                                        }
                                        cardLayout.setVisibility(0);
                                        Button stepButton = this.nextStepButton;
                                        if (stepButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        stepButton.setEnabled(false);
                                        if (h_2.c(getPreferences().getLanguage(), "ar")) {
                                            Button arButton = this.nextStepButton;
                                            if (arButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            arButton.setText(shipment.getStatusNameAr());
                                        } else {
                                            Button enButton = this.nextStepButton;
                                            if (enButton == null) {
                                                h_2.o("nextStepBtn");
                                                throw null;
                                            }
                                            enButton.setText(shipment.getStatusNameEn());
                                        }
                                        Button mapBtn = this.mapButton;
                                        if (mapBtn == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        mapBtn.setVisibility(0);
                                        Button mapBtn2 = this.mapButton;
                                        if (mapBtn2 == null) {
                                            h_2.o("mapBtn");
                                            throw null;
                                        }
                                        Context mapContext = getContext();
                                        mapBtn2.setText(mapContext == null ? null
                                                : mapContext.getText(R.string.map_to_destination));
                                        Button grayButton = this.nextStepButton;
                                        if (grayButton == null) {
                                            h_2.o("nextStepBtn");
                                            throw null;
                                        }
                                        Context grayContext = getContext();
                                        h_2.e(grayContext);
                                        grayButton.setBackground(grayContext.getResources().getDrawable(R.drawable.rectangel_gray));
                                        break;
                                    }
                                    // Any other status changes nothing here: the card and the map
                                    // button stay hidden, and the button keeps its blue background
                                    // and earlier enabled state.
                                    default:
                                        break;
                                }
                            }
                            // Also stores the shipment on MyPoolFragment's companion. The
                            // confirm-delivery branch reads the shipment id from there.
                            MyPoolFragment.companion.setShipment(shipment);
                            try {
                                CardView itemsCardView = this.itemsCard;
                                if (itemsCardView == null) {
                                    h_2.o("itemsCard");
                                    throw null;
                                }
                                // The items card starts hidden, so a shipment with an empty list
                                // keeps it hidden. getItems() must not be null here; any Exception
                                // in this block is only printed.
                                itemsCardView.setVisibility(8);
                                Collection<ShipmentItem> itemCollection = shipment.getItems();
                                Boolean hasItems = itemCollection == null ? null : !itemCollection.isEmpty();
                                h_2.e(hasItems);
                                if (hasItems) {
                                    CardView itemsCardView2 = this.itemsCard;
                                    if (itemsCardView2 == null) {
                                        h_2.o("itemsCard");
                                        throw null;
                                    }
                                    itemsCardView2.setVisibility(0);
                                    List<ShipmentItem> shipmentItems = shipment.getItems();
                                    h_2.e(shipmentItems);
                                    // uniquePairs is built from the items by e_2.y. Matching items
                                    // are then added to it in the loop, and its size after e_2.g
                                    // sets the badge count.
                                    List uniquePairs = e_2.y(shipmentItems);
                                    List<ShipmentItem> loopItems = shipment.getItems();
                                    h_2.e(loopItems);
                                    int itemIndex = 0;
                                    int countNull = 0;
                                    // countNull counts items whose code is null or empty so far.
                                    // An item is added only while uniquePairs is non-empty and
                                    // countNull is still below the item count. Example: two items
                                    // that both have blank codes give counts 1 then 2, so only the
                                    // first is added.
                                    for (ShipmentItem shipmentItem : loopItems) {
                                        int nextItemIndex = itemIndex + 1;
                                        if (itemIndex < 0) {
                                            e_2.s();
                                            throw null;
                                        }
                                        String itemCode = shipmentItem.getCode();
                                        if (itemCode == null || itemCode.length() == 0) {
                                            countNull++;
                                        }
                                        if (!uniquePairs.isEmpty()) {
                                            List<ShipmentItem> shipmentItems2 = shipment.getItems();
                                            h_2.e(shipmentItems2);
                                            if (countNull != shipmentItems2.size()) {
                                                uniquePairs.add(shipmentItem);
                                                CardView itemsCardView3 = this.itemsCard;
                                                if (itemsCardView3 == null) {
                                                    h_2.o("itemsCard");
                                                    throw null;
                                                }
                                                itemsCardView3.setVisibility(0);
                                                TextView textView24 = this.badgeText;
                                                if (textView24 == null) {
                                                    h_2.o("mItemsCountTextView");
                                                    throw null;
                                                }
                                                // The badge reads the total_items text, a space, and
                                                // the size of e_2.g(uniquePairs) in parentheses,
                                                // e.g. "(3)" after three additions. getContext()
                                                // must be non-null here.
                                                textView24.setText(getContext().getString(R.string.total_items)
                                                        + " (" + e_2.g(uniquePairs).size() + ")");
                                                TextView textView25 = this.badgeText;
                                                if (textView25 == null) {
                                                    h_2.o("mItemsCountTextView");
                                                    throw null;
                                                }
                                                textView25.setVisibility(0);
                                            }
                                        }
                                        // A new adapter is built from the current list on every
                                        // pass and attached again, so only the last pass's list
                                        // stays on screen.
                                        Context itemsContext = getContext();
                                        List distinctItems = e_2.g(uniquePairs);
                                        (this.itemsAdapter = new ItemsInOrderAdapter(itemsContext, distinctItems)).d();
                                        RecyclerView recyclerView3 = this.itemsList;
                                        if (recyclerView3 == null) {
                                            h_2.o("itemsRecyclerView");
                                            throw null;
                                        }
                                        ItemsInOrderAdapter itemsInOrderAdapter = this.itemsAdapter;
                                        if (itemsInOrderAdapter == null) {
                                            h_2.o("itemsAdapter");
                                            throw null;
                                        }
                                        recyclerView3.setAdapter(itemsInOrderAdapter);
                                        itemIndex = nextItemIndex;
                                    }
                                }
                            } catch (Exception e17) {
                                e17.printStackTrace();
                            }
                            // Loads the chat for this shipment using the receiver phone, which is
                            // "null" when missing, and the presenter's shipmentId field. The
                            // shipment's own id is not used here.
                            ChatViewModel chatVM = getChatVM();
                            String receiverValue = String.valueOf(shipment.getReceiverPhone());
                            String currentShipmentId = this.shipmentId;
                            if (currentShipmentId == null) {
                                h_2.o("shipmentId_");
                                throw null;
                            }
                            chatVM.loadChat(receiverValue, currentShipmentId);
                        }
                    }
                    // The index only advances after the shipment is fully handled; the "already
                    // assigned" path also reaches this line.
                    index = nextIndex;
                }
            } else {
                // A failed shipment lookup only shows the server's message; no view or shared
                // state changes.
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(shipmentResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.OrderHistoriesResponse) {
            ShipmentResponse.OrderHistoriesResponse historiesResult = (ShipmentResponse.OrderHistoriesResponse) result;
            Boolean success = historiesResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                try {
                    ConstraintLayout historyLayout = this.orderHistoryLayout;
                    if (historyLayout == null) {
                        h_2.o("orderHistoryConstraint");
                        throw null;
                    }
                    historyLayout.setVisibility(8);
                    Collection<ShipmentHistoryEntry> historyCollection = historiesResult.getBody().getData();
                    h_2.e(historyCollection);
                    if (!historyCollection.isEmpty()) {
                        Iterable<ShipmentHistoryEntry> historyEntries = historiesResult.getBody().getData();
                        h_2.e(historyEntries);
                        int historyIndex = 0;
                        // The entries themselves are not read here; only their count shapes the
                        // dot text. With two entries the text becomes "\n" plus the one-entry text
                        // plus five more ".\n" lines.
                        for (ShipmentHistoryEntry ignored : historyEntries) {
                            int nextHistoryIndex = historyIndex + 1;
                            if (historyIndex < 0) {
                                e_2.s();
                                throw null;
                            }
                            TextView bullets = this.bulletsText;
                            if (bullets == null) {
                                h_2.o("mBulletsTextView");
                                throw null;
                            }
                            StringBuilder builder = new StringBuilder().append('\n');
                            TextView bullets2 = this.bulletsText;
                            if (bullets2 == null) {
                                h_2.o("mBulletsTextView");
                                throw null;
                            }
                            // Each entry adds one leading newline and five ".\n" lines. The first
                            // entry of a response starts from empty text, so one entry gives
                            // "\n.\n.\n.\n.\n.\n".
                            bullets.setText(builder.append((Object) (historyIndex == 0 ? "" : bullets2.getText())).append(".\n.\n.\n.\n.\n").toString());
                            historyIndex = nextHistoryIndex;
                        }
                        ConstraintLayout historyLayout2 = this.orderHistoryLayout;
                        if (historyLayout2 == null) {
                            h_2.o("orderHistoryConstraint");
                            throw null;
                        }
                        historyLayout2.setVisibility(0);
                        // The full data list goes to a new OrderHistoryAdapter built on the
                        // presenter's context. It is attached to itemsRecycler after d() has been
                        // called on it.
                        List<ShipmentHistoryEntry> entries = historiesResult.getBody().getData();
                        (this.orderHistoryAdapter = new OrderHistoryAdapter(this.context, entries)).d();
                        RecyclerView historyRecycler = this.itemsRecycler;
                        if (historyRecycler == null) {
                            h_2.o("orderHistoryRecyclerView");
                            throw null;
                        }
                        OrderHistoryAdapter historyAdapter = this.orderHistoryAdapter;
                        if (historyAdapter == null) {
                            h_2.o("orderHistoryAdapter");
                            throw null;
                        }
                        historyRecycler.setAdapter(historyAdapter);
                    }
                } catch (Exception e19) {
                    // Any Exception in this block is logged under tag "Pooldetail" with the text
                    // "error" and then dropped. If it happens before the layout is shown, the
                    // layout stays hidden.
                    Log.d("Pooldetail", "error");
                }
            }
        } else if (result instanceof ShipmentResponse.ConfirmDeliveryResponse) {
            ShipmentResponse.ConfirmDeliveryResponse confirmResult = (ShipmentResponse.ConfirmDeliveryResponse) result;
            Boolean success = confirmResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                MyPoolViewModel myPoolVM = getMyPoolVM();
                MyPoolFragment.Companion poolCompanion = MyPoolFragment.companion;
                // The id comes from the shipment stored on MyPoolFragment's companion by the
                // shipment branch. It is not taken from the presenter's shipmentId, which is used
                // for the location update below.
                myPoolVM.updateStatus("dispatched", String.valueOf(poolCompanion.getShipment().getShipmentId()));
                poolCompanion.setRefresh(true);
                MyPoolViewModel myPoolVM2 = getMyPoolVM();
                String currentShipmentId = this.shipmentId;
                if (currentShipmentId == null) {
                    h_2.o("shipmentId_");
                    throw null;
                }
                // getLastLocation() is read twice and must be non-null. The latitude and longitude
                // are sent as the text from String.valueOf, e.g. "24.7136".
                myPoolVM2.updateLocation(currentShipmentId, String.valueOf(getLastLocation().getLatitude()),
                        String.valueOf(getLastLocation().getLongitude()));
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.order_confirmed,
                        "mContext.getString(R.string.order_confirmed)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(confirmResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.PaymentCheckResponse) {
            ShipmentResponse.PaymentCheckResponse paymentResult = (ShipmentResponse.PaymentCheckResponse) result;
            Boolean success = paymentResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                if (cardPaymentSelected) {
                    // Without a connected reader, the sale is not started: the pos_not_conncted
                    // dialog is shown, the progress views are hidden, and the branch returns.
                    if (!MPOSService.getInstance(this.context).isDeviceConnected()) {
                        Context dialogContext = this.context;
                        h_2.e(dialogContext);
                        String message = AppUtils.getMessageString(this.context, R.string.pos_not_conncted,
                                "mContext.getString(R.string.pos_not_conncted)", dialogContext, "context",
                                "setMessage");
                        String title = dialogContext.getString(R.string.info);
                        h_2.g(title, "context.getString(R.string.info)");
                        CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(dialogContext);
                        TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        AppUtils.showWithOk(dialog, dismissAction, (Button) dialog.findViewById(R.id.ok_button));
                        ProgressBar bar = this.progressBar;
                        if (bar == null) {
                            h_2.o("progressBar");
                            throw null;
                        }
                        bar.setVisibility(8);
                        TextView barText = this.progressText;
                        if (barText == null) {
                            h_2.o("progressTV");
                            throw null;
                        }
                        barText.setVisibility(8);
                        return;
                    }
                    // The progress views are shown before the callback and the request are built.
                    // They stay visible until one of the callback methods hides them.
                    ProgressBar bar = this.progressBar;
                    if (bar == null) {
                        h_2.o("progressBar");
                        throw null;
                    }
                    bar.setVisibility(0);
                    TextView barText = this.progressText;
                    if (barText == null) {
                        h_2.o("progressTV");
                        throw null;
                    }
                    barText.setVisibility(0);
                    // The callback is passed to startTransaction below. onComplete and onFailed
                    // both hide the progress views and then post a runnable to the main looper.
                    MPOSServiceCallback transactionCallback = new MPOSServiceCallback() {
                        @Override
                        public void onComplete(int code, String message, Object result) {
                            h_2.h(message, "message");
                            h_2.h(result, "result");
                            ProgressBar bar = OrderDetailsPresenter.this.progressBar;
                            if (bar == null) {
                                h_2.o("progressBar");
                                throw null;
                            }
                            bar.setVisibility(8);
                            TextView barText = OrderDetailsPresenter.this.progressText;
                            if (barText == null) {
                                h_2.o("progressTV");
                                throw null;
                            }
                            barText.setVisibility(8);
                            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
                            // result.toString() is stored first, and then the same object is cast
                            // to String for onPosTransactionComplete. The cast requires the SDK to
                            // deliver a String here.
                            String resultText = result.toString();
                            h_2.h(resultText, "<set-?>");
                            presenter.transactionResult = resultText;
                            OrderDetailsPresenter.this.onPosTransactionComplete((String) result);
                            // After the completed sale is recorded, the service's current
                            // transaction is cancelled, and MposCompleteRunnable.INSTANCE is
                            // posted to run later on the main thread.
                            MPOSService.getInstance(OrderDetailsPresenter.this.context).cancelTransaction();
                            new Handler(Looper.getMainLooper()).post(MposCompleteRunnable.INSTANCE);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            h_2.h(message, "message");
                            Context dialogContext = OrderDetailsPresenter.this.context;
                            h_2.e(dialogContext);
                            h_2.h(dialogContext, "context");
                            h_2.h(message, "setMessage");
                            String title = dialogContext.getString(R.string.info);
                            h_2.g(title, "context.getString(R.string.info)");
                            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(dialogContext);
                            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                                    R.layout.dialog_message_layout, R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(title);
                            messageView.setText(message);
                            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                            if ((0 ^ 1) == 0) {
                                okButton.setText("");
                            }
                            AppUtils.showWithOk(dialog, dismissAction, okButton);
                            ProgressBar bar = OrderDetailsPresenter.this.progressBar;
                            if (bar == null) {
                                h_2.o("progressBar");
                                throw null;
                            }
                            bar.setVisibility(8);
                            TextView barText = OrderDetailsPresenter.this.progressText;
                            if (barText == null) {
                                h_2.o("progressTV");
                                throw null;
                            }
                            barText.setVisibility(8);
                            Handler handler = new Handler(Looper.getMainLooper());
                            OrderDetailsPresenter presenter = OrderDetailsPresenter.this;
                            handler.post(new MposFailedRunnable(presenter, message));
                        }
                    };
                    // Locale.ENGLISH gives a '.' decimal mark. An amountText of "12.5" becomes
                    // "12.50" and "7" becomes "7.00".
                    Locale locale = Locale.ENGLISH;
                    String amount = String.format(locale, "%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(amountText))}, 1));
                    h_2.g(amount, "format(locale, this, *args)");
                    // The typed request gets the SALE type, the amount and a null RRN. What the
                    // service actually receives is the XML string built below.
                    TransactionRequest request = new TransactionRequest();
                    TransactionType type = TransactionType.SALE;
                    request.setTransactionType(type);
                    request.setTransactionAmount(amount);
                    request.setRrn(null);
                    // The MPOS SDK takes the request as an XML string.
                    h_2.h("<Command></Command>", "pattern");
                    // The pattern has no regex metacharacters, so it matches the empty Command
                    // element literally. replaceAll puts the enum name in its place, giving
                    // "<Command>SALE</Command>".
                    Pattern commandPattern = Pattern.compile("<Command></Command>");
                    h_2.g(commandPattern, "compile(pattern)");
                    h_2.h(commandPattern, "nativePattern");
                    String command = AppUtils.builderOf("<Command>").append(type.name()).append("</Command>")
                            .toString();
                    h_2.h("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>",
                            "input");
                    h_2.h(command, "replacement");
                    String withCommand = commandPattern.matcher("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>")
                            .replaceAll(command);
                    h_2.g(withCommand, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // The amount is formatted a second time in exactly the same way as above, so
                    // both values hold the same text.
                    String amount2 = String.format(locale, "%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(amountText))}, 1));
                    h_2.g(amount2, "format(locale, this, *args)");
                    // The amount text contains only digits and '.', so it is safe to use as a
                    // replaceAll replacement; '$' or '\' would be treated specially.
                    String amountTag = "<Amount>" + amount2 + "</Amount>";
                    h_2.h("<Amount></Amount>", "pattern");
                    Pattern amountPattern = Pattern.compile("<Amount></Amount>");
                    h_2.g(amountPattern, "compile(pattern)");
                    h_2.h(amountPattern, "nativePattern");
                    h_2.h(withCommand, "input");
                    h_2.h(amountTag, "replacement");
                    // For amountText "12.5" the final request starts
                    // "<TransactionRequest><Command>SALE</Command><Amount>12.50</Amount>", and
                    // every other element stays as in the template, such as PrintFlag 01.
                    String requestXml = amountPattern.matcher(withCommand).replaceAll(amountTag);
                    h_2.g(requestXml, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // The sale starts here. Its result arrives through transactionCallback, and
                    // nothing else happens in this branch.
                    MPOSService.getInstance(this.context).startTransaction(requestXml, transactionCallback);
                    return;
                }
                ViewOrderDetailsFragment.Companion detailsCompanion;
                // SoftPos is tried only while the stored shipment's paid value is exactly 0. A
                // null or non-zero paid value skips this block and falls through to collectAmount
                // below.
                if (softPosSelected) {
                    detailsCompanion = ViewOrderDetailsFragment.companion;
                    Integer paid = detailsCompanion.getShipment().getPaid();
                    if (paid != null && paid.intValue() == 0) {
                        Context checkContext = this.context;
                        h_2.e(checkContext);
                        // When the app with that package name is installed, startSoftPosPayment
                        // takes over and the branch returns.
                        if (isAppInstalled(checkContext, "com.riyad.softpos")) {
                            startSoftPosPayment();
                            return;
                        }
                        // Without the app, the SoftPos link is requested first. Its result arrives
                        // later as a SoftPosUrlResponse, which fills mapUrl for the yes action of
                        // the dialog below.
                        getMyPoolVM().fetchLink("softpos");
                        Context storeContext = this.context;
                        h_2.e(storeContext);
                        String notInstalled = this.context.getString(R.string.SoftPos_app__not_installed);
                        h_2.g(notInstalled, "mContext.getString(R.str\u2026ftPos_app__not_installed)");
                        String yesText = AppUtils.getNonNullString(this.context, R.string.yes,
                                "mContext!!.getString(R.string.yes)");
                        String noText = AppUtils.getNonNullString(this.context, R.string.no,
                                "mContext!!.getString(R.string.no)");
                        // Action run by the dialog's yes button. It opens mapUrl with an
                        // ACTION_VIEW intent on the presenter's context, or does nothing while
                        // mapUrl is still null.
                        final class OpenSoftPosStoreAction extends g.o.b.i_2 implements g.o.a.l_2 {
                            @Override
                            public Object j(Object dialog) {
                                h_2.h((Dialog) dialog, "$this$showActionsDialog");
                                if (OrderDetailsPresenter.this.mapUrl == null) {
                                    return Unit.INSTANCE;
                                }
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(OrderDetailsPresenter.this.mapUrl));
                                OrderDetailsPresenter.this.context.startActivity(intent);
                                return Unit.INSTANCE;
                            }

                            public OpenSoftPosStoreAction() {
                                super(1);
                            }
                        }
                        OpenSoftPosStoreAction openStoreAction = new OpenSoftPosStoreAction();
                        h_2.h(storeContext, "context");
                        h_2.h(notInstalled, "setMessage");
                        h_2.h(yesText, "okTEXT");
                        h_2.h(noText, "cancelText");
                        h_2.h(openStoreAction, "action");
                        // Unlike the info dialogs, this one uses dialog_actions with yes/no
                        // buttons and the assign_order icon. Yes runs openStoreAction through
                        // DismissOkClickListener, and no only goes through
                        // DismissDialogClickListener.
                        Dialog actionsDialog = new Dialog(storeContext);
                        TextView actionsMessage = (TextView) AppUtils.inflateDialog(actionsDialog.getWindow(), 0,
                                actionsDialog, 1, R.layout.dialog_actions, R.id.message_body);
                        ImageView actionIcon = (ImageView) actionsDialog.findViewById(R.id.actionIcon);
                        Button okButton = (Button) actionsDialog.findViewById(R.id.ok_button);
                        Button cancelButton = (Button) actionsDialog.findViewById(R.id.cancel_button);
                        actionIcon.setImageResource(R.drawable.assign_order);
                        actionsMessage.setText(notInstalled);
                        okButton.setText(yesText);
                        cancelButton.setText(noText);
                        okButton.setOnClickListener(new DismissOkClickListener(actionsDialog, openStoreAction));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(actionsDialog));
                        actionsDialog.show();
                        return;
                    }
                } else {
                    // Cash ends the branch here with no request. The remaining case then depends
                    // on the stored shipment's return flag.
                    if (cashSelected) {
                        return;
                    }
                    detailsCompanion = ViewOrderDetailsFragment.companion;
                    Integer returnFlag = detailsCompanion.getShipment().getReturnFlag();
                    // A return flag of 0 falls through to collectAmount. A return flag of 1 with
                    // deliveryGeofence 1 sends collectReturnAmount. A null flag, a flag of 1
                    // without that geofence, or any other value returns with no request.
                    if (returnFlag == null || returnFlag.intValue() != 0) {
                        Integer returnFlag2 = detailsCompanion.getShipment().getReturnFlag();
                        if (returnFlag2 == null || returnFlag2.intValue() != 1) {
                            return;
                        }
                        Integer deliveryGeofence = detailsCompanion.getShipment().getDeliveryGeofence();
                        if (deliveryGeofence == null || deliveryGeofence.intValue() != 1) {
                            return;
                        }
                        getCollectVM().collectReturnAmount(String.valueOf(detailsCompanion.getShipment().getTotalAmount()),
                                String.valueOf(agentInfo.getUserId()), "");
                        return;
                    }
                }
                // Both collect requests send String.valueOf of the total amount, the stored user
                // id as text, and an empty third argument.
                getCollectVM().collectAmount(String.valueOf(detailsCompanion.getShipment().getTotalAmount()),
                        String.valueOf(agentInfo.getUserId()), "");
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(paymentResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.CollectCashResponse) {
            ShipmentResponse.CollectCashResponse collectResult = (ShipmentResponse.CollectCashResponse) result;
            Boolean success = collectResult.getBody().getSuccess();
            h_2.e(success);
            if (!success) {
                // Setting paid back to 0 lets the next payment check offer SoftPos again, since
                // that path runs only while paid is 0.
                ViewOrderDetailsFragment.companion.getShipment().setPaid(0);
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(collectResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            Context dialogContext = this.context;
            h_2.e(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.collected_ok,
                    "mContext.getString(R.string.collected_ok)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            h_2.g(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.b();
        } else if (result instanceof ShipmentResponse.CollectPosResponse) {
            ShipmentResponse.CollectPosResponse collectResult = (ShipmentResponse.CollectPosResponse) result;
            Boolean success = collectResult.getBody().getSuccess();
            h_2.e(success);
            if (!success) {
                ViewOrderDetailsFragment.companion.getShipment().setPaid(0);
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(collectResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            Context dialogContext = this.context;
            h_2.e(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.collected_ok,
                    "mContext.getString(R.string.collected_ok)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            h_2.g(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.b();
        } else if (result instanceof ShipmentResponse.CancelListResponse) {
            ShipmentResponse.CancelListResponse cancelListResult = (ShipmentResponse.CancelListResponse) result;
            Boolean success = cancelListResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                MyPoolFragment.Companion poolCompanion = MyPoolFragment.companion;
                poolCompanion.getCancelReasons().clear();
                poolCompanion.getCancelReasonIds().clear();
                Iterable<CancelListData> reasons = cancelListResult.getBody().getData();
                // A null data list leaves both lists empty, because they were already cleared
                // above.
                if (reasons == null) {
                    return;
                }
                int reasonIndex = 0;
                for (CancelListData data : reasons) {
                    int nextReasonIndex = reasonIndex + 1;
                    if (reasonIndex < 0) {
                        e_2.s();
                        throw null;
                    }
                    MyPoolFragment.Companion companion;
                    ArrayList<String> names;
                    String name;
                    // Names follow the current language: nameEn for "en", nameAr otherwise. A
                    // reason {id 4, nameEn "Closed"} in English adds "Closed" to the names and "4"
                    // to the ids.
                    if (h_2.c(getPreferences().getLanguage(), "en")) {
                        companion = MyPoolFragment.companion;
                        names = companion.getCancelReasons();
                        name = data.getNameEn();
                    } else {
                        companion = MyPoolFragment.companion;
                        names = companion.getCancelReasons();
                        name = data.getNameAr();
                    }
                    h_2.e(name);
                    names.add(name);
                    ArrayList<String> ids = companion.getCancelReasonIds();
                    Integer reasonId = data.getId();
                    h_2.e(reasonId);
                    ids.add(String.valueOf(reasonId.intValue()));
                    reasonIndex = nextReasonIndex;
                }
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(cancelListResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.CancelAfterDispatchResponse) {
            ShipmentResponse.CancelAfterDispatchResponse cancelResult = (ShipmentResponse.CancelAfterDispatchResponse) result;
            Boolean success = cancelResult.getBody().getSuccess();
            h_2.e(success);
            if (!success) {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(cancelResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            PoolAdapter.setSelectedFirstItem("");
            MyPoolFragment.companion.setRefresh(true);
            Context dialogContext = this.context;
            h_2.e(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.order_cancelled,
                    "mContext.getString(R.string.order_cancelled)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            h_2.g(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.b();
            refreshAgentData();
        } else if (result instanceof ShipmentResponse.UnassignOrderResponse) {
            throw null;
        } else if (result instanceof ShipmentResponse.HoldOrderResponse) {
            ShipmentResponse.HoldOrderResponse holdResult = (ShipmentResponse.HoldOrderResponse) result;
            Boolean success = holdResult.getBody().getSuccess();
            h_2.e(success);
            if (!success) {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(holdResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
                return;
            }
            PoolAdapter.setSelectedFirstItem("");
            MyPoolFragment.companion.setRefresh(true);
            Context dialogContext = this.context;
            h_2.e(dialogContext);
            String message = AppUtils.getMessageString(this.context, R.string.order_holded,
                    "mContext.getString(R.string.order_holded)", dialogContext, "context", "setMessage");
            String title = dialogContext.getString(R.string.info);
            h_2.g(title, "context.getString(R.string.info)");
            CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
            Dialog dialog = new Dialog(dialogContext);
            TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            messageView.setText(message);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
            dialog.show();
            isActive = false;
            onRetry.b();
            refreshAgentData();
        } else if (result instanceof ShipmentResponse.RequestOtpResponse) {
            ShipmentResponse.RequestOtpResponse otpResult = (ShipmentResponse.RequestOtpResponse) result;
            Boolean success = otpResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.resent_otp_msg,
                        "mContext.getString(R.string.resent_otp_msg)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(otpResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.SoftPosUrlResponse) {
            ShipmentResponse.SoftPosUrlResponse urlResult = (ShipmentResponse.SoftPosUrlResponse) result;
            Boolean success = urlResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                List<LinkValue> links = urlResult.getBody().getData();
                h_2.e(links);
                // Only the first link is read, so a successful response needs at least one entry;
                // an empty list makes get(0) throw IndexOutOfBoundsException.
                String url = links.get(0).getUrl();
                h_2.e(url);
                this.mapUrl = url;
            }
        } else if (result instanceof ShipmentResponse.CancelShipmentByCustomer) {
            ShipmentResponse.CancelShipmentByCustomer customerCancelResult = (ShipmentResponse.CancelShipmentByCustomer) result;
            Boolean success = customerCancelResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.order_cancelled,
                        "mContext.getString(R.string.order_cancelled)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog cancelDialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(cancelDialog.getWindow(), 0, cancelDialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) cancelDialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                ((Button) cancelDialog.findViewById(R.id.ok_button))
                        .setOnClickListener(new DialogActionListener(cancelDialog, dismissAction));
                cancelDialog.show();
                refreshAgentData();
                BottomSheetBehavior<ConstraintLayout> behavior = MainActivity.getBottomSheetBehavior();
                h_2.e(behavior);
                behavior.M(5);
                // After this, nothing is queued again until the next shipment-by-id result posts
                // the runnable.
                getRefreshHandler().removeCallbacks(this.locationUpdateRunnable);
                MyPoolFragment.companion.setRefresh(true);
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(customerCancelResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        } else if (result instanceof ShipmentResponse.UpdatePrivatePoolCountState) {
            ShipmentResponse.UpdatePrivatePoolCountState countResult = (ShipmentResponse.UpdatePrivatePoolCountState) result;
            Boolean success = countResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                SharedPrefs sharedPrefs = this.agentInfo;
                List<PrivatePoolCount> counts = countResult.getBody().getData();
                PrivatePoolCount firstCount;
                Integer poolCount;
                // The count comes from the element e_2.i returns. When data is null or that
                // element is null, null is stored in the preferences.
                if (counts != null && (firstCount = (PrivatePoolCount) e_2.i(counts)) != null) {
                    poolCount = firstCount.getCount();
                } else {
                    poolCount = null;
                }
                sharedPrefs.setPrivatePoolCount(poolCount);
                MainActivity hostActivity = this.activity;
                Button poolButton;
                if (hostActivity == null) {
                    poolButton = null;
                } else {
                    poolButton = (Button) hostActivity.findViewById(R.id.myPoolBtn);
                }
                if (poolButton == null) {
                    return;
                }
                // The label is the my_pool text, a space, and the stored count in parentheses. For
                // a count of 3 it reads like "My Pool (3)", and the count is read back from
                // agentInfo rather than from the response.
                poolButton.setText(AppUtils.builderOf("")
                        .append((Object) this.context.getResources().getText(R.string.my_pool))
                        .append(" (").append(this.agentInfo.getPrivatePoolCount()).append(')').toString());
            }
        } else if (result instanceof ShipmentResponse.RequestLocationSmsResponse) {
            ShipmentResponse.RequestLocationSmsResponse smsResult = (ShipmentResponse.RequestLocationSmsResponse) result;
            Boolean success = smsResult.getBody().getSuccess();
            h_2.e(success);
            if (success) {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = AppUtils.getMessageString(this.context, R.string.reset_location_sms,
                        "mContext.getString(R.string.reset_location_sms)", dialogContext, "context", "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            } else {
                Context dialogContext = this.context;
                h_2.e(dialogContext);
                String message = String.valueOf(smsResult.getBody().getMessage());
                h_2.h(dialogContext, "context");
                h_2.h(message, "setMessage");
                String title = dialogContext.getString(R.string.info);
                h_2.g(title, "context.getString(R.string.info)");
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(dialogContext);
                TextView messageView = (TextView) AppUtils.inflateDialog(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new DialogActionListener(dialog, dismissAction));
                dialog.show();
            }
        }
    }
}
