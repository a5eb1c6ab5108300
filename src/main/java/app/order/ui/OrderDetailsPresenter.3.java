/*
 * Loads one shipment into a detail bottom sheet and reacts to the result of assigning it to the
 * agent. showShipment clears the text fields, keeps the id in shipmentId_, and asks the pool view
 * model for the shipment (with the last known coordinates) and for the agent's history.
 * handleDispatchResult relies on that stored id, so showShipment must run first. On a successful
 * assignment it sets dispatched, fetches the data again and relabels the buttons; on failure it
 * shows an info dialog with the error message.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import api.response.PoolState;
import app.otp.dialog.CancelDialogFunction;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import app.scan.items.ScanItemsViewModelFactory;
import app.settings.SharedPrefs;
import app.util.AppUtils;
import app.whatsapp.chat.ChatViewModel;
import app.whatsapp.chat.ChatViewModelFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import java.util.Objects;

public class OrderDetailsPresenter implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Set to true only by a successful assignment in handleDispatchResult; showShipment does not
     * clear it.
     */
    public boolean dispatched;
    public String shipmentId_;
    public final Context context;
    public final MainActivity mainActivity;
    public final ScanItemsViewModelFactory scanItemsFactory;
    public final ChatViewModelFactory chatViewModelFactory;
    /**
     * Its getUserId value is turned into a string and sent with every agent history request.
     */
    public final SharedPrefs agentInfo;
    public GeneralPoolViewModel generalPoolVM;
    public ChatViewModel chatViewModel;
    public d.d.a.b.i.a locationClient;
    public RecyclerView itemslist;

    // Details View
    public TextView mTotalAmountTextView;
    public TextView mCommisionTextView;
    public TextView mDistanceTextView;
    public TextView mSourceTextView;
    public ImageView avatarImg;
    public TextView mCustomerNameTextView;
    public TextView mCustomerNationalIDTextView;
    public TextView receiverPhoneTextView;
    public TextView senderPhoneTextView;
    public TextView UpdateAtVal;
    public TextView mRefrenceNumTextView;
    public TextView mcollectAmountTextView;
    public TextView mBulletsTextView;
    public Button nextStepBtn;
    public Button mapBtn;

    public NestedScrollView scrolll;
    public TextView emptyTextView;
    public RecyclerView historyList;

    /**
     * Blanks the fields first so values from an earlier shipment do not stay on screen while the
     * new requests are pending.
     */
    public final void showShipment(String shipmentId) {
        ViewGroup bottomSheet = MainActivity.standardBottomSheet;
        bottomSheet.setNestedScrollingEnabled(false);
        nextStepBtn.setText("");

        mTotalAmountTextView.setText("");
        mCommisionTextView.setText("");
        mDistanceTextView.setText("");

        // The shipment scroll view is shown and the batch one hidden, so only one detail layout is
        // visible in the sheet.
        getBatchScrollView().setVisibility(View.GONE);
        getShipmentScrollView().setVisibility(View.VISIBLE);

        // Stored here because handleDispatchResult reuses this id for its location update and
        // getAgentHistory call.
        this.shipmentId_ = shipmentId;

        mBulletsTextView.setText("");
        mCustomerNameTextView.setText("");
        mCustomerNationalIDTextView.setText("");
        receiverPhoneTextView.setText("");
        mRefrenceNumTextView.setText("");
        mSourceTextView.setText("");

        mcollectAmountTextView.setText("");
        senderPhoneTextView.setText("");
        UpdateAtVal.setText("");

        // The sender WhatsApp view is left disabled here; this method never enables it.
        getSenderWhatsAppView().setEnabled(false);

        getProfileVM().state.reset();
        // Each coordinate is read with its own getLastLocation call and passed through
        // String.valueOf, so a latitude of 24.5 is sent as "24.5".
        getMyPoolVM().getShipmentById(
                shipmentId_,
                String.valueOf(getLastLocation().getLatitude()),
                String.valueOf(getLastLocation().getLongitude()));
        // The numeric user id is sent as text, for example 42 becomes "42".
        getMyPoolVM().getAgentHistory(shipmentId_, String.valueOf(agentInfo.getUserId()));
    }

    /**
     * Only an AssignOrderResponse is handled; any other PoolState passes through with no effect.
     */
    public final void handleDispatchResult(PoolState result) {
        if (result instanceof PoolState.AssignOrderResponse) {
            PoolState.AssignOrderResponse response = (PoolState.AssignOrderResponse) result;
            if (AppUtils.isSuccess(response.data)) {
                // On success, reloads the agent's dispatched shipments and calls getAgentHistory
                // again with the same id.
                getMyPoolVM().getCancellationReasons(
                        "dispatched",
                        String.valueOf(MyPoolFragment.Companion.getInstance().getAgentId()));
                // The flag is set before the reload so the state is already marked dispatched when
                // the new shipment data arrives.
                dispatched = true;
                getMyPoolVM().getShipmentById(
                        shipmentId_,
                        String.valueOf(getLastLocation().getLatitude()),
                        String.valueOf(getLastLocation().getLongitude()));
                // After a successful assignment the main button becomes the confirm step, and the
                // map button appears with the pickup label.
                nextStepBtn.setText(context.getText(R.string.state_confirm));
                mapBtn.setVisibility(View.VISIBLE);
                mapBtn.setText(context == null ? null : context.getText(R.string.map_to_pickup));
                getMyPoolVM().getAgentHistory(shipmentId_, String.valueOf(agentInfo.getUserId()));
            } else {
                mapBtn.setVisibility(View.GONE);
                // Throws NullPointerException if no context is set, before any dialog is built.
                Context ctx = Objects.requireNonNull(context);
                String message = AppUtils.getErrorMessage(response.data, ctx, "context", "setMessage");
                String title = ctx.getString(R.string.info);
                CancelDialogFunction dismissAction = CancelDialogFunction.INSTANCE;
                // The dialog uses dialog_message_layout, with R.string.info as its title and the
                // error text from AppUtils.getErrorMessage as its body.
                Dialog dialog = new Dialog(ctx);
                TextView messageView = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                messageView.setText(message);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                // the OK button keeps its default label
                if ((0 ^ 1) == 0) {
                    okButton.setText("");
                }
                // Shows the dialog with CancelDialogFunction.INSTANCE as the dismiss action
                // attached to the OK button.
                AppUtils.showDialog(dialog, dismissAction, okButton);
            }
        }
    }
}
