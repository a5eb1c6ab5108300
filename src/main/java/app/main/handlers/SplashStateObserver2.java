/*
 * Handles each shipment-response result on the splash screen and decides where the app goes next.
 * Only a successful pool response does real work. It requires GPS and then a successful API
 * result. If a current location is known, it then searches dispatched and confirmed shipments for
 * the receiver nearest to the device. A nearest shipment is offered in a two-button dialog that
 * leads to MainActivity with or without ORDER_ID. Otherwise MainActivity starts directly and the
 * splash finishes. Error results go to the shared error display.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.SplashActivity;

import api.response.Result;
import api.response.ShipmentResponse;
import app.batch.order.viewmodel.CollectionUtils;
import app.constants.AppConstants;
import app.otp.dialog.ConfirmClickListener2;
import app.shipment.model.ApiResponse;
import app.shipment.model.Shipment;
import app.util.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SplashStateObserver2 implements Observer {
    public final SplashActivity activity;

    public SplashStateObserver2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        SplashActivity this$0 = this.activity;
        Result<? extends ShipmentResponse> result = (Result<? extends ShipmentResponse>) t;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        if (result instanceof Result.Success) {
            ShipmentResponse response = (ShipmentResponse) ((Result.Success<? extends ShipmentResponse>) result).value;
            if (response instanceof ShipmentResponse.PoolResponse) {
                // GPS must be on before any pool data is used. Without it, an info dialog asking
                // the user to enable it is shown with DismissDialogAction bound to OK, and the
                // handler returns, so the splash screen stays open.
                if (!CollectionUtils.isGpsEnabled(this$0)) {
                    String string = this$0.getString(R.string.enable_gps);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enable_gps)");
                    DismissDialogAction action = DismissDialogAction.INSTANCE;
                    Intrinsics.checkNotNullParameter(this$0, "context");
                    Intrinsics.checkNotNullParameter(string, "setMessage");
                    Intrinsics.checkNotNullParameter(action, "action");
                    String string2 = this$0.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.info)");
                    Dialog dialog = new Dialog(this$0);
                    TextView textView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1,
                            R.layout.dialog_one_action, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(string2);
                    textView.setText(string);
                    Button button = (Button) dialog.findViewById(R.id.ok_button);
                    button.setOnClickListener(new ConfirmClickListener2(dialog, action));
                    dialog.show();
                    return;
                }
                ShipmentResponse.PoolResponse poolResponse = (ShipmentResponse.PoolResponse) response;
                // A failed pool call shows its error text in an info dialog whose OK runs
                // ShowInfoDialogAction with the response and the activity, and no navigation
                // happens here. String.valueOf turns a null error message into the text null.
                if (!AppUtils.isSuccessful(poolResponse.data)) {
                    ApiResponse<Shipment> data = poolResponse.data;
                    Context context = this$0.context;
                    String errorMsg = String.valueOf(data.getErrorMsg());
                    ShowInfoDialogAction action2 = new ShowInfoDialogAction(data, this$0);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(errorMsg, "setMessage");
                    Intrinsics.checkNotNullParameter(action2, "action");
                    String string3 = context.getString(R.string.info);
                    Dialog dialog2 = AppUtils.createDialog(string3, "context.getString(R.string.info)", context);
                    TextView textView2 = (TextView) AppUtils.setUpDialog(dialog2.getWindow(), 0, dialog2, 1,
                            R.layout.dialog_one_action, R.id.message_body);
                    ((TextView) dialog2.findViewById(R.id.title)).setText(string3);
                    textView2.setText(errorMsg);
                    Button button2 = (Button) dialog2.findViewById(R.id.ok_button);
                    button2.setOnClickListener(new ConfirmClickListener2(dialog2, action2));
                    dialog2.show();
                    return;
                }
                Iterable<Shipment> data2 = poolResponse.data.getResponse();
                // One main-screen intent is shared by every exit below: the direct start, the
                // confirm button and the dialog's dismiss listener.
                Intent intent = new Intent(this$0, MainActivity.class);
                // Without a known location the search is skipped and the main screen opens
                // directly.
                if (this$0.currentLatLng != null) {
                    // A successful response is expected to carry a non-null shipment list. A null
                    // list fails this check and throws.
                    Intrinsics.checkNotNull(data2);
                    ArrayList<String> orderIds = new ArrayList<>(data2 instanceof Collection ? ((Collection) data2).size() : 10);
                    for (Shipment poolsResponse : data2) {
                        orderIds.add(String.valueOf(poolsResponse.getShipmentId()));
                    }
                    CollectionsKt.toList(orderIds);
                    Iterator<Shipment> it = data2.iterator();
                    // index counts positions only for the overflow check. Every path through the
                    // loop advances it, including the continue taken after a parse failure.
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        int nextIndex = index + 1;
                        Float maxDistance = null;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Shipment shipment = (Shipment) next;
                        // Only dispatched or confirmed shipments are candidates for the nearest one
                        String statusCode = shipment.getStatusCode();
                        // The match is exact and case-sensitive, and a null status matches neither
                        // value.
                        boolean findMinDistanceForStatuses = Intrinsics.areEqual(statusCode, "dispatched")
                                || Intrinsics.areEqual(statusCode, "confirmed");
                        if (findMinDistanceForStatuses) {
                            LatLng latLng = this$0.currentLatLng;
                            Intrinsics.checkNotNull(latLng);
                            // The device position is read again from currentLatLng for each
                            // candidate. It was non-null when the loop began.
                            double latitude = latLng.latitude;
                            LatLng latLng2 = this$0.currentLatLng;
                            Intrinsics.checkNotNull(latLng2);
                            double longitude = latLng2.longitude;
                            String shipmentLatitude = shipment.getReceiverLat();
                            String shipmentLongitude = shipment.getReceiverLong();
                            double parseDouble;
                            double parseLongitude;
                            // Coordinates arrive as strings. A missing or non-numeric value leaves
                            // the shipment out of the nearest-shipment search.
                            try {
                                Intrinsics.checkNotNull(shipmentLatitude);
                                parseDouble = Double.parseDouble(shipmentLatitude);
                                Intrinsics.checkNotNull(shipmentLongitude);
                                parseLongitude = Double.parseDouble(shipmentLongitude);
                            } catch (NumberFormatException | NullPointerException e) {
                                index = nextIndex;
                                continue;
                            }
                            // distanceBetween writes the distance in metres into
                            // distanceResults[0], reusing the activity's array for every shipment.
                            // That array must already exist and hold at least one element.
                            Location.distanceBetween(latitude, longitude, parseDouble, parseLongitude, this$0.distanceResults);
                            // nearestDistance and nearestShipment live on the activity. Any value
                            // already there when this pass starts is what candidates are compared
                            // against.
                            Float nearest = this$0.nearestDistance;
                            // While no best exists, a candidate must be strictly closer than
                            // STATUS_MEDIUM read as a float. Afterwards a candidate only has to
                            // beat the current best, which keeps the result inside that limit. If
                            // the limit were 500: 620 m is rejected, 300 m becomes the best, 280 m
                            // replaces it, and 450 m does not.
                            if (nearest == null) {
                                float[] fArr = this$0.distanceResults;
                                Intrinsics.checkNotNull(fArr);
                                float distance = fArr[0];
                                Integer num = AppConstants.STATUS_MEDIUM;
                                if (num != null) {
                                    maxDistance = Float.valueOf(num.intValue());
                                }
                                if (distance < maxDistance) {
                                    float[] fArr2 = this$0.distanceResults;
                                    Intrinsics.checkNotNull(fArr2);
                                    this$0.nearestDistance = Float.valueOf(fArr2[0]);
                                    this$0.nearestShipment = shipment;
                                }
                            } else {
                                Intrinsics.checkNotNull(nearest);
                                float floatValue = nearest.floatValue();
                                float[] fArr3 = this$0.distanceResults;
                                Intrinsics.checkNotNull(fArr3);
                                // On a tie the earlier shipment is kept, because replacement needs
                                // a strictly smaller distance.
                                if (floatValue > fArr3[0]) {
                                    float[] fArr4 = this$0.distanceResults;
                                    Intrinsics.checkNotNull(fArr4);
                                    this$0.nearestDistance = Float.valueOf(fArr4[0]);
                                    this$0.nearestShipment = shipment;
                                }
                            }
                        }
                        index = nextIndex;
                    }
                    // Any non-null nearest distance means the user is offered that shipment
                    // instead of going straight to the main screen.
                    if (this$0.nearestDistance != null) {
                        Dialog nearestDialog = new Dialog(this$0.context);
                        Window window2 = nearestDialog.getWindow();
                        Intrinsics.checkNotNull(window2);
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                        nearestDialog.requestWindowFeature(1);
                        nearestDialog.setContentView(R.layout.dialog_two_actions_no_title);
                        // Any dismissal of this dialog, including through the cancel button,
                        // starts the main screen with the shared intent and finishes the splash.
                        nearestDialog.setOnDismissListener(new StartMainOnDismissListener(this$0, intent));
                        TextView textView3 = (TextView) nearestDialog.findViewById(R.id.message_body);
                        String string4 = this$0.getString(R.string.nearest_shipment_available);
                        Shipment poolsResponse = this$0.nearestShipment;
                        Intrinsics.checkNotNull(poolsResponse);
                        // The message is the nearest-shipment string, a space, the shipment id, a
                        // blank line and a second explanatory string. The scrolling movement
                        // method lets long text scroll inside the message view.
                        String message = string4 + ' ' + poolsResponse.getShipmentId() + "\n\n" + this$0.getString(R.string.NearestShipment);
                        Intrinsics.checkNotNullExpressionValue(message, "StringBuilder().apply(builderAction).toString()");
                        textView3.setText(message);
                        Button okButton = (Button) nearestDialog.findViewById(R.id.ok_button);
                        textView3.setMovementMethod(new ScrollingMovementMethod());
                        Button cancelButton = (Button) nearestDialog.findViewById(R.id.cancel_button);
                        // OK adds ORDER_ID and starts the main screen itself. Cancel only
                        // dismisses, which leaves the dismiss listener to start it.
                        okButton.setOnClickListener(new OrderConfirmClickListener(nearestDialog, intent, this$0));
                        cancelButton.setOnClickListener(new DismissDialogListener(nearestDialog));
                        nearestDialog.show();
                        return;
                    }
                }
                // Reached when no location is known or when no shipment passed the distance test.
                this$0.startActivity(intent);
                this$0.finish();
            } else if (response instanceof ShipmentResponse.CancelShipmentByCustomer) {
            } else if (response instanceof ShipmentResponse.ConfirmDeliveryResponse) {
            } else if (response instanceof ShipmentResponse.DepositByPodResponse) {
            } else if (response instanceof ShipmentResponse.DepositByPosResponse) {
            } else if (response instanceof ShipmentResponse.DepositBySoftPosResponse) {
            } else if (response instanceof ShipmentResponse.CancelAfterDispatchResponse) {
            } else if (response instanceof ShipmentResponse.CancelListResponse) {
            } else if (response instanceof ShipmentResponse.DirectionsResponse) {
            } else if (response instanceof ShipmentResponse.HoldOrderResponse) {
            } else if (response instanceof ShipmentResponse.BatchPoolResponse) {
            } else if (response instanceof ShipmentResponse.OrderHistoriesResponse) {
            } else if (response instanceof ShipmentResponse.RequestLocationSmsResponse) {
            } else if (response instanceof ShipmentResponse.RequestOtpResponse) {
            } else if (response instanceof ShipmentResponse.ResendCancelShipmentOtp) {
            } else if (response instanceof ShipmentResponse.ResentPodSmsResponse) {
            } else if (response instanceof ShipmentResponse.SendOtpToCancelShipment) {
            } else if (response instanceof ShipmentResponse.ShipmentByIdResponse) {
            } else if (response instanceof ShipmentResponse.SoftPosUrlResponse) {
            } else if (response instanceof ShipmentResponse.UnassignOrderResponse) {
            } else if (response instanceof ShipmentResponse.UpdateAgentLocationResponse) {
            } else if (response instanceof ShipmentResponse.UpdatePrivatePoolCountState) {
            } else if (response instanceof ShipmentResponse.ValidateOtpResponse) {
            }
        } else if (result instanceof Result.Error) {
            // Errors from the shipment request go to the shared error display. Loading triggers
            // nothing.
            CollectionUtils.showError(this$0, ((Result.Error) result).exception);
        } else if (result instanceof Result.Loading) {
        } else {
            // Idle, and any other result, leads to no action.
            Intrinsics.areEqual(result, Result.Idle.INSTANCE);
        }
    }
}
