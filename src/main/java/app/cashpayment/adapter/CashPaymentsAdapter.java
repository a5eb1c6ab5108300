/*
 * Shows a list of ShipmentBill cash-payment entries in a RecyclerView, one row per bill with its
 * shipment id, organization name and collect amount followed by a currency label.
 * onCreateViewHolder inflates a row and refreshes the shared currency label from the code stored
 * in SharedPrefs. onBindViewHolder fades the row in, fills its three text views and attaches a
 * ShipmentClickListener that opens the order details. SharedPrefs.instance must be set before rows
 * are created or bound, otherwise a RuntimeException is thrown.
 */
package app.cashpayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SharedPrefs;

import app.ui.notifications.ShipmentBill;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class CashPaymentsAdapter extends RecyclerView.Adapter<CashPaymentsAdapter.CashPaymentViewHolder> {

    public final Context context;
    public final List<ShipmentBill> cashPayments;
    /**
     * One label for all rows: a value set while creating any holder applies to every later bind.
     * It keeps its initial "SAR" when the stored code matches none of the checked codes.
     */
    public String currency;

    public CashPaymentsAdapter(@NotNull Context context, @NotNull List<ShipmentBill> cashPaymentsModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cashPaymentsModel, "cashPaymentsModel");
        currency = "SAR";
        this.context = context;
        this.cashPayments = cashPaymentsModel;
    }

    @Override
    @NotNull
    public CashPaymentsAdapter.CashPaymentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_cash_payments , parent, false);
        // The first matching lowercase code picks a localized string resource, so "bhd" skips the
        // first branch and sets the bhd string. areEqual is null-safe, so a null code matches
        // nothing and leaves the label unchanged.
        if (SharedPrefs.instance ==  null) {
            throw new RuntimeException("Please Initialize class first");
        }else if (Intrinsics.areEqual(SharedPrefs.instance.getCurrencyCode(), "sar")) {
            String currencyName = context.getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(currencyName, "context.getString(R.string.sar)");
           currency = currencyName;
        } else if (SharedPrefs.instance==null) {
                throw new RuntimeException("Please Initialize class first");
            }else if (Intrinsics.areEqual(SharedPrefs.instance.getCurrencyCode(), "bhd")) {
            String currencyName = context.getString(R.string.bhd);
            Intrinsics.checkNotNullExpressionValue(currencyName, "context.getString(R.string.bhd)");
            currency = currencyName;
        } else if (SharedPrefs.instance == null) {
                throw new RuntimeException("Please Initialize class first");
            }else if (Intrinsics.areEqual(SharedPrefs.instance.getCurrencyCode(), "omr")) {
            String currencyName = context.getString(R.string.omr);
            Intrinsics.checkNotNullExpressionValue(currencyName, "context.getString(R.string.omr)");
            currency = currencyName;
        }else if (SharedPrefs.instance == null) {
                throw new RuntimeException("Please Initialize class first");
            }else if (Intrinsics.areEqual(SharedPrefs.instance.getCurrencyCode(), "kwd")) {
            String currencyName = context.getString(R.string.KWD);
            Intrinsics.checkNotNullExpressionValue(currencyName, "context.getString(R.string.KWD)");
            currency = currencyName;
        }

        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new CashPaymentViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return cashPayments.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CashPaymentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Intrinsics.checkNotNullParameter(view, "view");
        // Each bind restarts a 500 ms fade from transparent to opaque, so recycled rows fade in
        // again when they are rebound during scrolling.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        view.startAnimation(animation);
        ShipmentBill cashPayment = this.cashPayments.get(position);

        // ShipmentClickListener reads this text back at click time as the navigation argument, so
        // the format written here is the id that gets passed on.
        holder.shipmentIdView.setText(String.valueOf(cashPayment.getShipmentId()));
        AppCompatTextView billAmountView = holder.billAmountView;
        SharedPrefs companion = SharedPrefs.instance;
        if (companion == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // A language of "ar" selects the Arabic organization name and any other value, including
        // null, selects the English one. String.valueOf turns a null name into the text "null".
        billAmountView.setText(String.valueOf( Intrinsics.areEqual(companion.getLanguage(), "ar") ? cashPayment.getOrganizationNameAr() : cashPayment.getOrganizationNameEn()));
        // The amount's string form, a space, then the label: an amount printing as 25 with the
        // default label shows "25 SAR".
        holder.collectAmountView.setText(cashPayment.getCollectAmount() + " " + this.currency);
        // A new listener is made on every bind. It keeps the holder rather than the bill, so a
        // click uses whatever the row shows at that moment.
        holder.itemView.setOnClickListener(new ShipmentClickListener(holder, this));
    }


    /**
     * An inner class, so each holder is tied to its adapter. The three text views are looked up
     * once by id. A missing id fails the null check, and a view of another type fails the cast.
     */
    public final class CashPaymentViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView shipmentIdView;
        public final AppCompatTextView billAmountView;
        public final AppCompatTextView collectAmountView;

        public CashPaymentViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(CashPaymentsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View foundShipmentId = itemView.findViewById(R.id.textViewShipmentId);
            Intrinsics.checkNotNullExpressionValue(foundShipmentId, "itemView.findViewById(R.id.textViewShipmentId)");
            this.shipmentIdView = (AppCompatTextView) foundShipmentId;
            View foundBillAmount = itemView.findViewById(R.id.textViewBillAmount);
            Intrinsics.checkNotNullExpressionValue(foundBillAmount, "itemView.findViewById(R.id.textViewBillAmount)");
            this.billAmountView = (AppCompatTextView) foundBillAmount;
            View foundCollectAmount = itemView.findViewById(R.id.textViewCollectAmount);
            Intrinsics.checkNotNullExpressionValue(foundCollectAmount, "itemView.findViewById(R.id.textViewCollectAmount)");
            this.collectAmountView = (AppCompatTextView) foundCollectAmount;
        }
    }

}
