/*
 * Shows one pool order's details and moves its status from confirmed to dispatched to delivered,
 * including the code-entry dialog and payment handling on delivery. processPoolAction uses the
 * status and mode flags to choose a dispatch confirmation, the code dialog, or updatePoolStatus,
 * which requests the next shipment status or refreshes the shared pool. The dialog's handler,
 * onOtpDialogAction, reads the six code boxes and the visible payment panel. It then submits a
 * cash payment record, starts a card-terminal sale, or sends the code with the status update.
 * amount and currency must be set before the dialog runs, currentPool is static and reached
 * through Companion, and the handler writes the payment flags before it reads them.
 */
package com.solsato.zalsavio.plus.features.view.order.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import api.response.BaseFragment;
import app.lib.android.client.ui.base.models.OrderItem;
import app.lib.android.client.ui.base.models.PoolOrder;
import app.lib.android.client.ui.orders.viewmodel.OrdersViewModelFactory;
import app.pool.view.MyPoolViewModel;
import app.lib.android.client.ui.pool.presentation.viewmodel.MyPoolViewModelFactory;
import app.scan.items.ScanItemsViewModel;
import app.lib.android.client.ui.vieworder.presentation.callbacks.PosTransactionCallback;
import app.lib.android.client.utils.dialogs.DialogUtils;
import app.lib.android.client.utils.dialogs.DismissListener;
import app.lib.android.client.utils.injection.Injector;
import app.support.dialogs.common.DialogHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ViewOrderDetailsFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Gives static access to currentPool, so it can be read or replaced without a fragment
     * instance.
     */
    public static final Companion Companion = new Companion(null);

    public MyPoolViewModel myPoolVM;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView noteText;
    public ImageView headerImage;
    public ImageView statusImage;
    public ImageView actionImage;
    public TextView labelText;
    public TextView valueText;
    public View contentView;
    public Button actionButton;
    public RecyclerView itemsList;
    public TextView emptyText;
    public CardView detailsCard;
    public NestedScrollView scrollView;
    public MPOSService mposService;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Starts as an empty PoolOrder and, being static, is one value shared by every instance;
     * updatePoolStatus refreshes this pool, not the one passed in, when a step is disabled.
     */
    public static PoolOrder currentPool = new PoolOrder();
    /**
     * Both factories come from Injector when the fragment object is constructed, not when its view
     * is created.
     */
    public final MyPoolViewModelFactory myPoolVMFactory = Injector.provideMyPoolViewModelFactory();
    public final OrdersViewModelFactory ordersVMFactory = Injector.provideOrdersViewModelFactory();
    public ScanItemsViewModel scanItemsVM;
    /**
     * Inserted into both currency attributes of the cash-payment record built in
     * onOtpDialogAction.
     */
    public String currency = "SAR";
    public ArrayList<OrderItem> items = new ArrayList<>();
    public String shipmentId = "";
    /**
     * Kept as text and parsed on each use with Double.parseDouble or Float.parseFloat, so it must
     * hold a number before a delivered or code-verified pool is acted on; the empty default throws
     * NumberFormatException there.
     */
    public String amount = "";
    /**
     * These flags are written by onOtpDialogAction from the visible payment panel and read later
     * in the same call; posPaymentSelected leads to the terminal sale.
     */
    public boolean posPaymentSelected;
    public boolean linkPaymentSelected;
    public boolean softPosPaymentSelected;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final PoolOrder getCurrentPool() {
            return ViewOrderDetailsFragment.currentPool;
        }

        public final void setCurrentPool(PoolOrder pool) {
            ViewOrderDetailsFragment.currentPool = pool;
        }
    }

    /**
     * Only a delivered or code-verified pool with a positive amount opens the code dialog. A
     * dispatched pool, and some confirmed pools, fall through to updatePoolStatus. Any other
     * status, or an amount of zero or less, returns with nothing done.
     */
    public final void processPoolAction(final PoolOrder pool) {
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer dispatchMode = pool.getDispatchMode();
            // A null mode counts as non-zero. Mode 1 always asks for dispatch confirmation. Any
            // other non-zero mode asks only until dispatchVerified is 1, and then falls through to
            // updatePoolStatus, as mode 0 does.
            if (!(dispatchMode != null && dispatchMode.intValue() == 0)) {
                Integer dispatchModeAgain = pool.getDispatchMode();
                if (dispatchModeAgain != null && dispatchModeAgain.intValue() == 1) {
                    confirmDispatch(pool);
                    return;
                }
                Integer dispatchVerified = pool.getDispatchVerified();
                if (dispatchVerified == null || dispatchVerified.intValue() != 1) {
                    confirmDispatch(pool);
                    return;
                }
            }
        } else if (!Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            // A delivered pool whose amount parses to 0 or less leaves this method untouched.
            if ((Intrinsics.areEqual(pool.getStatus(), "delivered") || Intrinsics.areEqual(pool.getStatus(), "otp_verified")) && Double.parseDouble(this.amount) > 0.0) {
                // Status is never confirmed inside this branch, so otpOnly is true exactly when
                // the cash-on-delivery amount equals 0.0f.
                boolean otpOnly = Intrinsics.areEqual(pool.getStatus(), "confirmed") || Intrinsics.areEqual(pool.getCodAmount(), 0.0f);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                Context context = getContext();
                sb.append(context.getString(R.string.order_id_msg));
                sb.append(' ');
                sb.append((Object) pool.getOrderId());
                sb.append('\n');
                Context context2 = getContext();
                sb.append(context2.getString(R.string.customer_name));
                sb.append(": ");
                sb.append((Object) pool.getCustomerName());
                String message = sb.toString();
                // amount is already above zero here, so payment options are hidden only for
                // otp_verified. A delivered pool with amount 12.5 shows them.
                boolean hidePayment = !(Double.parseDouble(this.amount) > 0.0) || !Intrinsics.areEqual(pool.getStatus(), "delivered");
                String validate = getContext().getString(R.string.validate);
                // The attempt count is reset each time the dialog opens. The lambda hands this
                // fragment and the same pool to the handler.
                pool.setOtpAttempts(0);
                DialogUtils.Companion.showOtpActionDialog(getContext(), R.drawable.otp_img, message, validate, getContext().getString(R.string.back), otpOnly, String.valueOf(pool.getCodAmount()), pool.getCashEnabled(), pool.getPosEnabled(), pool.getLinkEnabled(), pool.getSoftPosEnabled(), pool.getOnlineEnabled(), hidePayment, dialog -> onOtpDialogAction(this, pool, dialog));
                return;
            }
            return;
        } else {
            // A dispatched pool reaches updatePoolStatus whatever its delivery mode and
            // verification values are.
            Integer deliveryMode = pool.getDeliveryMode();
            if (!(deliveryMode != null && deliveryMode.intValue() == 0)) {
                Integer deliveryVerified = pool.getDeliveryVerified();
                if (deliveryVerified != null) {
                    deliveryVerified.intValue();
                }
            }
        }
        updatePoolStatus(pool);
    }

    /**
     * Runs when the dialog's validate action fires, and returns Unit to the Kotlin callback. Each
     * early return shows an info message and skips the status updates below.
     */
    private static Unit onOtpDialogAction(ViewOrderDetailsFragment fragment, PoolOrder pool, Dialog dialog) {
        StringBuilder otpBuilder = new StringBuilder();
        otpBuilder.append("");
        // The code is the six boxes joined in order, so entries 1 to 6 give 123456. An empty box
        // just makes the string shorter.
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp1)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp2)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp3)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp4)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp5)).getText());
        otpBuilder.append((Object) ((EditText) dialog.findViewById(R.id.otp6)).getText());
        String otp = otpBuilder.toString();
        fragment.shipmentId = String.valueOf(pool.getShipmentId());
        // Set before any branch, so it is recorded even when the handler returns early. It is
        // dispatched for a confirmed pool and delivered for every other status.
        MyPoolFragment.Companion.setPendingStatus(Intrinsics.areEqual(pool.getStatus(), "confirmed") ? "dispatched" : "delivered");
        // Locale.ENGLISH keeps a dot as the decimal separator, so an amount of 12.5 becomes 12.50.
        String format = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
        // Transaction record sent along with a cash-on-delivery confirmation
        String str2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<madaArchives>\n   <madaTransactionResult>\n      <TransactionType Arabic=\"PURCHASE\" English=\"PURCHASE\" />\n      <Amounts ArabicCurrency=\"" + fragment.currency + "\" EnglishCurrency=\"" + fragment.currency + "\">\n         <Amount ArabicName=\"PURCHASE AMOUNT_m\" EnglishName=\"PURCHASE AMOUNT\">" + format + "</Amount>\n      </Amounts>\n      <AdditionalData>cod</AdditionalData>\n   </madaTransactionResult>\n</madaArchives>";
        // Visibility 0 is View.VISIBLE. The panels are checked in the order view15, view16,
        // view20, and the first one visible decides the method.
        if (dialog.findViewById(R.id.view15).getVisibility() == 0) {
            fragment.posPaymentSelected = false;
            fragment.linkPaymentSelected = false;
            fragment.softPosPaymentSelected = false;
            CheckBox disclaimer = (CheckBox) dialog.findViewById(R.id.disclaimerCheckbox);
            Boolean accepted = disclaimer == null ? null : disclaimer.isChecked();
            // The record is submitted only with the disclaimer ticked. Because every flag was just
            // cleared, the handler then also goes on to the code-and-status update below.
            if (accepted) {
                fragment.getMyPoolVM().submitCodPayment(String.valueOf(fragment.getUserSession().getAgentId()), fragment.shipmentId, str2);
            } else {
                Context context = dialog.getContext();
                String message = context.getString(R.string.check_disckaimer_msg);
                String title = context.getString(R.string.info);
                DismissListener listener = DismissListener.INSTANCE;
                Dialog messageDialog = new Dialog(context);
                TextView body = (TextView) DialogHelper.prepareMessageDialog(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                body.setText(message);
                DialogHelper.showWithOkButton(messageDialog, listener, (Button) messageDialog.findViewById(R.id.ok_button));
                return Unit.INSTANCE;
            }
        } else if (dialog.findViewById(R.id.view16).getVisibility() == 0) {
            // Only this branch sets a flag to true, so it alone leads to the terminal sale.
            fragment.linkPaymentSelected = false;
            fragment.posPaymentSelected = true;
            fragment.softPosPaymentSelected = false;
        } else if (dialog.findViewById(R.id.view20).getVisibility() == 0) {
            // Clears every flag, so this choice goes straight to the code-and-status update.
            fragment.linkPaymentSelected = false;
            fragment.posPaymentSelected = false;
            fragment.softPosPaymentSelected = false;
        } else {
            // No panel is visible, which means no method was chosen, so the user is asked to pick
            // one.
            fragment.posPaymentSelected = false;
            Context context = dialog.getContext();
            String message = context.getString(R.string.choose_payment_method);
            String title = context.getString(R.string.info);
            DismissListener listener = DismissListener.INSTANCE;
            Dialog messageDialog = new Dialog(context);
            TextView body = (TextView) DialogHelper.prepareMessageDialog(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
            ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
            body.setText(message);
            DialogHelper.showWithOkButton(messageDialog, listener, (Button) messageDialog.findViewById(R.id.ok_button));
            return Unit.INSTANCE;
        }
        if (fragment.linkPaymentSelected) {
            MyPoolViewModel viewModel = fragment.getMyPoolVM();
            String agentId = String.valueOf(fragment.getUserSession().getAgentId());
            String str3 = fragment.shipmentId;
            viewModel.repository.requestPaymentLink(agentId, str3);
        }
        if (fragment.posPaymentSelected) {
            // The terminal must already be connected. Otherwise the progress views are hidden (8
            // is View.GONE) and nothing is sent.
            if (!MPOSService.getInstance(dialog.getContext()).isDeviceConnected()) {
                Context context = dialog.getContext();
                String message = fragment.getString(R.string.pos_not_conncted);
                String title = context.getString(R.string.info);
                DismissListener listener = DismissListener.INSTANCE;
                Dialog messageDialog = new Dialog(context);
                TextView body = (TextView) DialogHelper.prepareMessageDialog(messageDialog.getWindow(), 0, messageDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) messageDialog.findViewById(R.id.title)).setText(title);
                body.setText(message);
                DialogHelper.showWithOkButton(messageDialog, listener, (Button) messageDialog.findViewById(R.id.ok_button));
                fragment.progressBar.setVisibility(8);
                fragment.progressText.setVisibility(8);
                return Unit.INSTANCE;
            }
            // The progress views stay visible while the terminal works. PosTransactionCallback is
            // given the fragment and the dialog.
            fragment.progressBar.setVisibility(0);
            fragment.progressText.setVisibility(0);
            PosTransactionCallback callback = new PosTransactionCallback(fragment, dialog);
            TransactionRequest transactionRequest = new TransactionRequest();
            TransactionType transactionType = TransactionType.SALE;
            transactionRequest.setTransactionType(transactionType);
            String format2 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
            transactionRequest.setTransactionAmount(format2);
            transactionRequest.setRrn(null);
            String format3 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
            Log.d("test0087", format3);
            Log.d("test00871", fragment.amount.toString());
            // Fill the command and the amount into the terminal's request template
            Pattern compile = Pattern.compile("<Command></Command>");
            String command = new StringBuilder().append("<Command>").append(transactionType.name()).append("</Command>").toString();
            // Worked example: with amount 25 and command SALE, the template gains
            // <Command>SALE</Command>, and the next step adds <Amount>25.00</Amount>. Neither
            // inserted value contains a dollar sign or backslash, which replaceAll would treat
            // specially.
            String replaceAll = compile.matcher("<TransactionRequest><Command></Command><Amount></Amount><Cashback></Cashback><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>").replaceAll(command);
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append("<Amount>");
            String format4 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(fragment.amount))}, 1));
            amountBuilder.append(format4);
            amountBuilder.append("</Amount>");
            String amountTag = amountBuilder.toString();
            Pattern compile2 = Pattern.compile("<Amount></Amount>");
            String replaceAll2 = compile2.matcher(replaceAll).replaceAll(amountTag);
            // Receives the filled template and the callback. This path returns without calling
            // updateStatusWithOtp or updatePoolStatus.
            MPOSService.getInstance(dialog.getContext()).startTransaction(replaceAll2, callback);
        } else {
            // Reached for every outcome except a terminal sale, a cash choice whose disclaimer is
            // unchecked and a dialog with no method chosen. The entered code goes with the status
            // update, and then it acts on the pool the dialog was opened for.
            fragment.getOrderViewModel().updateStatusWithOtp(String.valueOf(fragment.getInstance().getUserId()), fragment.shipmentId, otp, MyPoolFragment.filterQuery);
            fragment.updatePoolStatus(pool);
        }
        return Unit.INSTANCE;
    }

    /**
     * Moves a confirmed pool to dispatched and a dispatched pool to delivered through
     * updateShipmentStatus, where a null enabled flag counts as enabled. If the matching flag is
     * 0, the shared currentPool is refreshed instead. Any other status does nothing.
     */
    public final void updatePoolStatus(PoolOrder pool) {
        if (Intrinsics.areEqual(pool.getStatus(), "confirmed")) {
            Integer dispatchEnabled = pool.getDispatchEnabled();
            if (!(dispatchEnabled != null && dispatchEnabled.intValue() == 0)) {
                updateShipmentStatus(String.valueOf(pool.getShipmentId()), "dispatched", false);
                return;
            }
        } else if (Intrinsics.areEqual(pool.getStatus(), "dispatched")) {
            Integer deliveryEnabled = pool.getDeliveryEnabled();
            if (!(deliveryEnabled != null && deliveryEnabled.intValue() == 0)) {
                updateShipmentStatus(String.valueOf(pool.getShipmentId()), "delivered", false);
                return;
            }
        } else {
            return;
        }
        refreshPool(currentPool);
    }

    /**
     * The bitmap matches the marker drawable's intrinsic size. An opacity of -1,
     * PixelFormat.OPAQUE, selects RGB_565 with no alpha channel, and any other value selects
     * ARGB_8888.
     */
    public final Bitmap createMarkerBitmap(Context context, String text) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.map_marker, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        Paint paint = new Paint();
        // Half of 20 times density is 10 dp, which is 30 px at density 3.
        paint.setTextSize((20.0f * context.getResources().getDisplayMetrics().density) / 2);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        // Integer arithmetic puts the text start at about 7/17 of the width and its baseline at
        // half the height. A 68 by 90 bitmap gives x 28 and y 45.
        new Canvas(bitmap).drawText(text, (float) ((bitmap.getWidth() * 7) / 17), (float) (bitmap.getHeight() / 2), paint);
        return bitmap;
    }

    /**
     * Because currentPool outlives this fragment, its status listener is cleared here. The
     * terminal service is also stopped, through the same shared instance used for transactions.
     */
    @Override
    public void U() {
        super.U();
        currentPool.setStatusListener(null);
        MPOSService service = MPOSService.getInstance(getContext());
        service.stop();
    }

    /**
     * Wraps an implicit registration-status request of type text/plain in a system chooser with no
     * title. The request code from AppConstants identifies the result when it comes back to this
     * fragment.
     */
    public final void fetchRegistrationDetails() {
        Intent intent = new Intent();
        intent.setAction("geidea.net.softpos.REGISTRATION_STATUS");
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, null);
        Number number = AppConstants.FETCH_REGISTRATION_DETAILS;
        startActivityForResult(createChooser, number.intValue());
    }

    /**
     * Returns the raw text as stored, not a parsed or formatted number.
     */
    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * Returns the field as is, and its declaration gives it no initial value.
     */
    public final MyPoolViewModel getMyPoolVM() {
        return this.myPoolVM;
    }

    public final ScanItemsViewModel getScanItemsVM() {
        return this.scanItemsVM;
    }
}
