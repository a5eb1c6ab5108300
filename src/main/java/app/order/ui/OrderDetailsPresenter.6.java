/*
 * Binds one order, a PoolsResponse, to the order-details screen and then asks the view models for
 * fresh data about it. The bind resets the text fields and stores the pool id as the shipment id.
 * A switch on the status string then sets the customer card, the next-step button's enabled state,
 * label and background, and the map button. For "confirmed" and "assigned" it also moves to the
 * my-pool destination and refreshes agent data and pool tabs. It ends by requesting shipment
 * details, a profile refresh, the shipment at the last location, and the agent's history. The view
 * fields, a non-null context and a parseable amount for "delivered" must be ready before the call.
 */
package app.order.ui;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.pool.general.viewmodel.GeneralPoolViewModelFactory;
import app.pool.view.MyPoolViewModel;
import app.scan.items.ScanItemsViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.PoolsResponse;
import app.shipment.model.ShipmentIdRequest;
import app.whatsapp.chat.ChatViewModelFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Presents order details: binds a pool's data to the views, picks the button labels and colors
// for each order status, and then refreshes the shipment, agent and location data.
public class OrderDetailsPresenter implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {

    /**
     * Static, so a single value is shared by every presenter instance rather than held per order.
     */
    public static boolean isActive;
    public final GeneralPoolViewModelFactory poolViewModelFactory;
    public final ChatViewModelFactory chatViewModelFactory;
    /**
     * May be null, but bindPool passes it to Intrinsics.checkNotNull when it sets the blue
     * background before the status switch, so a null context throws NullPointerException there.
     * That happens before any status label is set, which means the context null checks in the
     * label calls never see null during a bind.
     */
    public final Context context;

    public final Function0<Unit> onRetry;

    /**
     * Supplies the navigation controller and the pool-tab refresh used by the "confirmed" and
     * "assigned" branches.
     */
    public final MainActivity activity;
    /**
     * The view fields are public and nullable until assigned. bindPool treats each null one as an
     * uninitialized property and throws UninitializedPropertyAccessException, so a missing view
     * stops the bind partway with the earlier views already changed. The property name in the
     * message is its own string, e.g. mTotalAmountTextView for this field.
     */
    public TextView totalAmountText;
    public TextView commissionText;
    public TextView distanceText;
    public TextView sourceText;
    public ScanItemsViewModel scanItemsViewModel;
    public ImageView avatarImage;
    public ImageView endIcon;
    public ImageView actionIcon;
    public Button mapButton;
    public Button nextStepButton;
    public TextView senderPhoneText;
    public TextView updatedAtText;
    public TextView customerNameText;
    /**
     * Appended after the distance with a single space, e.g. distance 12 shows as "12 " followed by
     * this text. A null value prints the word null, because Java string concatenation turns a null
     * reference into "null".
     */
    public String currency;
    public TextView customerNationalIdText;
    public TextView receiverPhoneText;
    public ConstraintLayout customerCardLayout;
    public TextView infoText;
    public TextView emptyText;
    public TextView referenceNumberText;
    public TextView bulletsText;
    public TextView collectAmountText;
    public ConstraintLayout orderCardLayout;
    public TextView addressText;
    public d.d.a.b.i.a mapController2;
    /**
     * Read twice per bind. Its language decides whether localized status names come from the
     * Arabic or English getter, and its user id is sent with the agent-history request.
     */
    public final SharedPrefs agentInfo;
    public NestedScrollView scrollView;
    /**
     * Set by bindPool from the pool id and parsed with Integer.parseInt at the end. It must hold
     * decimal digits within int range, or parseInt throws NumberFormatException after all the
     * views have already been updated.
     */
    public String shipmentId;
    public GeneralPoolViewModel poolViewModel;
    public Location lastLocation;
    public Function1<? super Boolean, Unit> onResult;
    /**
     * Read only by the "delivered" branch through Double.parseDouble. A null value throws
     * NullPointerException and non-numeric text throws NumberFormatException. "15.5" keeps the
     * deliver step enabled, while "0" or "-2" takes the closed gray path.
     */
    public String amountText;
    public RecyclerView itemsRecycler;

    /**
     * Runs in a fixed order: argument and bottom-sheet checks, text resets, a switch of scroll
     * views, the status switch, then network refreshes. A throw at any step leaves the screen
     * half-bound and skips every refresh request that comes after it.
     */
    public final void bindPool(PoolsResponse pool) {

        // Throws at once when pool is null, before any view or field is touched.
        Intrinsics.checkNotNullParameter(pool, "pool");
        // The bottom sheet comes from the activity's companion and must exist, or checkNotNull
        // throws before the first text view changes. Turning off nested scrolling stops the sheet
        // from joining nested scroll passes from its scrolling children.
        ViewGroup standardBottomSheet = MainActivity.Companion.getStandardBottomSheet();
        Intrinsics.checkNotNull(standardBottomSheet);
        standardBottomSheet.setNestedScrollingEnabled(false);

        // The first text field shows the pool's id.
        if (totalAmountText != null) {
            totalAmountText.setText(pool.getId());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTotalAmountTextView");
            throw null;
        }

        // These fields are set to empty on every bind, so values shown for a previously bound pool
        // don't stay on screen under the new one.
        if (commissionText != null) {
            commissionText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCommisionTextView");
            throw null;
        }

        if (distanceText != null) {
            distanceText.setText(pool.getDistance() + " " + currency);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDistanceTextView");
            throw null;
        }

        // GONE removes the batch scroll view from layout entirely, so only the shipment scroll
        // view takes space on screen.
        getBatchScrollView().setVisibility(View.GONE);
        getShipmentScrollView().setVisibility(View.VISIBLE);
        // Stored before the status switch and read back only by the refresh requests at the end of
        // this method.
        this.shipmentId = String.valueOf(pool.getId());

        // The remaining resets follow the same rule: each view must be assigned, otherwise the
        // bind stops at that view.
        if (bulletsText != null) {
            bulletsText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBulletsTextView");
            throw null;
        }

        if (customerNameText != null) {
            customerNameText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomerNameTextView");
            throw null;
        }

        if (customerNationalIdText != null) {
            customerNationalIdText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomerNationalIDTextView");
            throw null;
        }

        if (receiverPhoneText != null) {
            receiverPhoneText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("receiverPhoneTextView");
            throw null;
        }

        if (referenceNumberText != null) {
            referenceNumberText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRefrenceNumTextView");
            throw null;
        }

        if (sourceText != null) {
            sourceText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSourceTextView");
            throw null;
        }

        if (collectAmountText != null) {
            collectAmountText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mcollectAmountTextView");
            throw null;
        }

        if (senderPhoneText != null) {
            senderPhoneText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("senderPhoneTextView");
            throw null;
        }

        if (updatedAtText != null) {
            updatedAtText.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("UpdateAtVal");
            throw null;
        }

        // Disabled on every bind, and none of the status branches below enable it again.
        getSenderWhatsAppView().setEnabled(false);

        // Blue is the default background. The branches for finished or blocked states (complete,
        // onhold, pending_customer_action, cancelled, rejected_by_customer_after_dispatch, and
        // delivered with nothing left to collect) replace it with gray. The other branches keep
        // blue.
        if (nextStepButton != null) {
            Button nextStepButtonRef = nextStepButton;
            Context contextRef6 = context;
            Intrinsics.checkNotNull(contextRef6);
            nextStepButtonRef.setBackground(contextRef6.getResources().getDrawable(R.drawable.rectangle_with_curves_blue));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
            throw null;
        }

        // With a null status the switch is skipped. The background is still reset to blue, but the
        // button's enabled state and label, the map button and the customer card keep whatever a
        // previous bind set.
        String status = pool.getStatus();
        if (status != null) {
            // A String switch compares with equals, so matching is exact and case-sensitive.
            // "Delivered" or " new" falls through to the default case and changes nothing.
            switch (status) {
                // Open delivery step: the customer card is shown, the button is enabled with the
                // deliver label, and the map button points to the destination.
                case "dispatched": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setText(context == null ? null : context.getText(R.string.state_deliver));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }
                    break;
                }
                // Finished order: the button is disabled and grayed, and it shows the
                // server-provided status name instead of a string resource. This is the only
                // branch that hides the WhatsApp and call views, and no branch shows them again on
                // a later bind.
                case "complete": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    // Intrinsics.areEqual tolerates null, so a null or non-"ar" language picks the
                    // English status name. If the chosen name is null, the button shows no text.
                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepButton != null) {
                        nextStepButton.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    getWhatsAppTextView().setVisibility(View.GONE);
                    getCallView().setVisibility(View.GONE);
                    if (nextStepButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepButton;
                    Context contextRef5 = context;
                    Intrinsics.checkNotNull(contextRef5);
                    nextStepButtonRef.setBackground(contextRef5.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // Confirmed order: the customer card and enabled button are set first. The
                // navigation and refresh block runs next, and the label depends on the pool type
                // after that.
                case "confirmed": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    // Any exception from navigation, agent refresh, tab update or flag setting is
                    // printed and swallowed, so the button labels below are still applied. If
                    // navigate throws, the three calls after it are skipped for this bind.
                    try {
                        NavDestination currentDestination = activity.getNavController().getCurrentDestination();
                        CharSequence currentLabel = currentDestination != null ? currentDestination.getLabel() : null;
                        // Navigates only when the current destination's label differs from
                        // "MyPoolFragment", so binding again while already there doesn't push
                        // another copy onto the back stack. A missing current destination gives a
                        // null label and triggers navigation.
                        if (!Intrinsics.areEqual(currentLabel, "MyPoolFragment")) {
                            activity.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
                        }

                        // Runs only after the navigation step returned normally, then the pool
                        // tabs are updated and the my-pool flag is set to true.
                        refreshAgentData();
                        activity.updatePoolTabs();
                        MyPoolFragment.Companion.setflag(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // Type 1 gets the pick label and a map to the pickup point. Any other type,
                    // including null, gets the deliver label and a map to the destination. For
                    // example, type 2 shows deliver.
                    Integer type = pool.getType();
                    if (type != null && type == 1) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(context == null ? null : context.getText(R.string.state_pick));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (mapButton != null) {
                            mapButton.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }

                        if (mapButton != null) {
                            mapButton.setText(context == null ? null : context.getText(R.string.map_to_pickup));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                    } else {
                        if (nextStepButton != null) {
                            nextStepButton.setText(context == null ? null : context.getText(R.string.state_deliver));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (mapButton != null) {
                            mapButton.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }

                        if (mapButton != null) {
                            mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                    }
                    break;
                }
                // Assigned order: the confirm label and pickup map are set before the navigation
                // block. Unlike the "confirmed" branch, a failure in that block happens after the
                // labels are already in place.
                case "assigned": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setText(context == null ? null : context.getText(R.string.state_confirm));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_pickup));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    // Same navigation, refresh and flag sequence as the "confirmed" branch, with
                    // exceptions printed and ignored.
                    try {
                        NavDestination currentDestination = activity.getNavController().getCurrentDestination();
                        CharSequence currentLabel = currentDestination != null ? currentDestination.getLabel() : null;
                        if (!Intrinsics.areEqual(currentLabel, "MyPoolFragment")) {
                            activity.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
                        }

                        refreshAgentData();
                        activity.updatePoolTabs();
                        MyPoolFragment.Companion.setflag(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                }
                // On-hold order: disabled, gray, with the localized server status name and a
                // destination map button, matching the cancelled and rejected branches.
                case "onhold": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    // Any language other than "ar", including null, shows the English status name.
                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(pool.getStatusNameAr());

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepButton != null) {
                        nextStepButton.setText(pool.getStatusNameEn());

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepButton;
                    Context contextRef3 = context;
                    Intrinsics.checkNotNull(contextRef3);
                    nextStepButtonRef.setBackground(contextRef3.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // New order: the button is enabled with the assign label and the customer card is
                // hidden. This branch never touches the map button, so its visibility and text
                // stay as a previous bind left them.
                case "new": {
                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setText(context == null ? null : context.getText(R.string.state_assign));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }
                    break;
                }
                // Waiting on the customer: the button is disabled and grayed, with a destination
                // map button.
                case "pending_customer_action": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    // Both language branches use the same string resource. The text therefore
                    // follows the locale of the context's resources, not the pool's localized
                    // status names.
                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(context == null ? null : context.getText(R.string.state_penging_customer_action));

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepButton != null) {
                        nextStepButton.setText(context == null ? null : context.getText(R.string.state_penging_customer_action));

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepButton;
                    Context contextRef2 = context;
                    Intrinsics.checkNotNull(contextRef2);
                    nextStepButtonRef.setBackground(contextRef2.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // Cancelled order: disabled, gray, localized server status name, destination map
                // button.
                case "cancelled": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepButton != null) {
                        nextStepButton.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepButton;
                    Context contextRef1 = context;
                    Intrinsics.checkNotNull(contextRef1);
                    nextStepButtonRef.setBackground(contextRef1.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // Rejected after dispatch: handled exactly like cancelled, with disabled gray
                // button, localized status name and destination map.
                case "rejected_by_customer_after_dispatch": {
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepButton != null) {
                        nextStepButton.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepButton;
                    Context contextRef = context;
                    Intrinsics.checkNotNull(contextRef);
                    nextStepButtonRef.setBackground(contextRef.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                case "delivered": {
                    // A remaining amount to collect keeps the deliver step open
                    if (Double.parseDouble(amountText) > 0.0) {
                        // A positive amount left to collect, e.g. "15.5", treats the order like
                        // "dispatched": customer card shown, deliver label, enabled blue button,
                        // destination map.
                        if (customerCardLayout != null) {
                            customerCardLayout.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                            throw null;
                        }

                        if (nextStepButton != null) {
                            nextStepButton.setEnabled(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (nextStepButton != null) {
                            nextStepButton.setText(context == null ? null : context.getText(R.string.state_deliver));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }

                        if (mapButton != null) {
                            mapButton.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }

                        if (mapButton != null) {
                            mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                            throw null;
                        }
                        // Leaves the switch here so the closed-state handling below runs only when
                        // the amount is zero or negative.
                        break;
                    }

                    // Nothing left to collect, e.g. "0.00": the order is shown as finished, with a
                    // disabled gray button and the localized status name.
                    if (customerCardLayout != null) {
                        customerCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsCustomerCardCL");
                        throw null;
                    }

                    if (nextStepButton != null) {
                        nextStepButton.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (Intrinsics.areEqual(agentInfo.getLanguage(), "ar")) {
                        if (nextStepButton != null) {
                            nextStepButton.setText(pool.getStatusNameAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                            throw null;
                        }
                    } else if (nextStepButton != null) {
                        nextStepButton.setText(pool.getStatusNameEn());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (mapButton != null) {
                        mapButton.setText(context == null ? null : context.getText(R.string.map_to_destination));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapBtn");
                        throw null;
                    }

                    if (nextStepButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nextStepBtn");
                        throw null;
                    }
                    Button nextStepButtonRef = nextStepButton;
                    Context contextRef = context;
                    Intrinsics.checkNotNull(contextRef);
                    nextStepButtonRef.setBackground(contextRef.getResources().getDrawable(R.drawable.rectangel_gray));
                    break;
                }
                // Unknown statuses change nothing in the switch, with the same leftover-state
                // effect as a null status.
                default:
                    break;
            }
        }

        // The requests are built only after the status handling has finished. Each network refresh
        // therefore starts with the screen already in its status-specific state.
        ShipmentIdRequest shipmentIdRequest = new ShipmentIdRequest();
        String currentShipmentId = this.shipmentId;
        if (currentShipmentId != null) {
            // Integer.parseInt accepts only a decimal int. A pool id of 3000000000, for example,
            // overflows int range and throws NumberFormatException, and none of the requests below
            // are sent.
            shipmentIdRequest.setShipmentId(Integer.parseInt(currentShipmentId));
            // Requests this shipment's details through the repository of the view model from
            // getChallengeVM, using the numeric id in the request object.
            getChallengeVM().repository.getShipmentDetails(shipmentIdRequest);
            // Asks the profile view model's repository to refresh the profile; the call has no
            // shipment-specific argument.
            getProfileVM().repository.refreshProfile();
            MyPoolViewModel myPoolVM = getMyPoolVM();
            String shipmentIdValue = this.shipmentId;
            if (shipmentIdValue != null) {
                // Latitude and longitude go as Double.toString text, e.g. 24.5 becomes "24.5". The
                // location from getLastLocation must be non-null, or this call throws before the
                // agent-history request is made.
                myPoolVM.getShipmentById(shipmentIdValue, String.valueOf(getLastLocation().getLatitude()), String.valueOf(getLastLocation().getLongitude()));
                // The my-pool view model and the shipment id are read again before the second
                // request, so both requests use the current values.
                myPoolVM = getMyPoolVM();
                shipmentIdValue = this.shipmentId;
                if (shipmentIdValue != null) {
                    // The user id is sent as text through String.valueOf, together with the same
                    // shipment id as the location request.
                    myPoolVM.getAgentHistory(shipmentIdValue, String.valueOf(agentInfo.getUserId()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
            throw null;
        }
    }

}
