/*
 * Binds a list of Shipment records to wallet rows. Every row uses the same layout and is styled by
 * the view type fixed at construction: 1 shows a commission entry with its created date, 2 shows a
 * credit or debit entry chosen by the sign of the carry amount, and 3 shows a bill entry. Other
 * values set only the shared fields. onCreateViewHolder resolves the currency label from the
 * stored currency code, and onBindViewHolder fills texts and colours, runs a fade-in and prints
 * the amount with two decimals followed by that label.
 */
package app.wallet.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.batch.order.viewmodel.CollectionUtils;
import app.util.AppUtils;
import app.settings.SharedPrefs;
import app.shipment.model.Shipment;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class WalletPoolAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public Object addressVM;
  public final Context context;
  /**
   * The label starts as "SAR" and is replaced in onCreateViewHolder when the stored code is sar,
   * bhd, omr or kwd; any other code keeps the previous value.
   */
  public String currency;
  /**
   * The list is kept by reference, and both the count and each bound row read it directly, so
   * changes to it only appear after the adapter is notified.
   */
  public final ArrayList<Shipment> pools;
  /**
   * One value covers the whole adapter; getItemViewType is not overridden, so the type passed to
   * onCreateViewHolder is RecyclerView's default 0, not this field.
   */
  public final int viewType;
  
  public WalletPoolAdapter(Context paramContext, ArrayList<Shipment> paramArrayList, int paramInt)
  {
    super();
    Intrinsics.checkNotNullParameter(paramContext, "context");
    Intrinsics.checkNotNullParameter(paramArrayList, "pools");
    context = paramContext;
    pools = paramArrayList;
    viewType = paramInt;
    currency = "SAR";
  }
  
  @Override
  public int getItemCount()
  {
    return pools.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    WalletViewHolder localWalletViewHolder = (WalletViewHolder)paramViewHolder;
    Intrinsics.checkNotNullParameter(localWalletViewHolder, "holder");
    View localView = localWalletViewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(localView, "holder.itemView");
    Intrinsics.checkNotNullParameter(localView, "view");
    // Each bind restarts a 500 ms fade from transparent to opaque, including when a recycled row
    // is rebound during scrolling.
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    localAlphaAnimation.setDuration(500L);
    localView.startAnimation(localAlphaAnimation);
    Object localObject = pools.get(paramInt);
    Intrinsics.checkNotNullExpressionValue(localObject, "pools[position]");
    Shipment localPool = (Shipment)localObject;
    // setOnClickListener makes the card clickable, but the branches for types 1, 2 and 3 set it
    // back to false, so taps stay active only for other view types.
    localWalletViewHolder.card.setOnClickListener(new WalletItemClickListener(localPool, localWalletViewHolder));
    // All five resources are fetched on every bind, whichever type uses them.
    Drawable localDrawable1 = context.getResources().getDrawable(R.drawable.rectangle_with_lb_curve_orange);
    Drawable localDrawable2 = context.getResources().getDrawable(R.drawable.rectangle_with_lb_curve_green);
    int i = context.getResources().getColor(R.color.orange_light);
    int j = context.getResources().getColor(R.color.light_green);
    int k = context.getResources().getColor(R.color.gray1);
    // Order id and source are filled for every type, and type 1 then overwrites the order id text
    // with the created date.
    localWalletViewHolder.orderIdText.setText(localPool.getBillReferenceNo());
    localWalletViewHolder.sourceText.setText(localPool.getSenderFullName());
    localWalletViewHolder.commissionCurrencyText.setText(currency);
    // paramInt now holds the adapter-wide view type, since the row position is no longer needed.
    paramInt = viewType;
    TextView localTextView4;
    StringBuilder localStringBuilder;
    String str;
    if (paramInt != 1)
    {
      if (paramInt == 2)
      {
        // credit / debit entry
        localWalletViewHolder.middleText.setVisibility(View.VISIBLE);
        localWalletViewHolder.card.setClickable(false);
        localWalletViewHolder.middleText.setText(context.getText(R.string.order_id__));
        localWalletViewHolder.thirdText.setText(context.getString(R.string.price_));
        // Type 2 rows need a non-null carry amount, or checkNotNull throws. Zero counts as credit:
        // 0.0 takes the green branch and -3.5 takes the orange debit branch.
        Float localFloat = localPool.getCarryAmount();
        Intrinsics.checkNotNull(localFloat);
        if (localFloat.floatValue() >= 0.0F)
        {
          localWalletViewHolder.moreInfoButton.setText(context.getString(R.string.credit));
          localWalletViewHolder.priceText.setTextColor(j);
          localWalletViewHolder.commissionCurrencyText.setTextColor(j);
          localWalletViewHolder.moreInfoButton.setBackground(localDrawable2);
        }
        else
        {
          localWalletViewHolder.moreInfoButton.setBackground(localDrawable1);
          localWalletViewHolder.priceText.setTextColor(i);
          localWalletViewHolder.commissionCurrencyText.setTextColor(i);
          localWalletViewHolder.moreInfoButton.setText(context.getString(R.string.debit));
        }
        TextView localCarryText = localWalletViewHolder.priceText;
        StringBuilder localCarryBuilder = new StringBuilder();
        // %,.2f uses the default locale, so in an English locale 1234.5 becomes "1,234.50" before
        // formatAmount processes it.
        String localCarryAmount = String.format("%,.2f", Arrays.copyOf(new Object[] { localPool.getCarryAmount() }, 1));
        Intrinsics.checkNotNullExpressionValue(localCarryAmount, "format(format, *args)");
        AppUtils.setAmountText(localCarryBuilder.append(CollectionUtils.formatAmount(localCarryAmount)).append(' '), currency, localCarryText);
        localWalletViewHolder.moreInfoButton.setVisibility(View.VISIBLE);
        // Type 2 returns early because it formats its own carry amount; types 1 and 3 share the
        // formatting at the end.
        return;
      }
      // Any other type stops here, so the middle text, price and more-info button keep whatever
      // the layout or an earlier bind of this recycled row left in them.
      if (paramInt != 3) {
        return;
      }
      // bill entry
      localWalletViewHolder.middleText.setVisibility(View.VISIBLE);
      localWalletViewHolder.card.setClickable(false);
      localWalletViewHolder.middleText.setText(context.getText(R.string.order_id__));
      // Bill amounts are drawn in the neutral gray, with no credit or debit marker.
      localWalletViewHolder.priceText.setTextColor(k);
      localWalletViewHolder.commissionCurrencyText.setTextColor(k);
      localWalletViewHolder.thirdText.setText(context.getString(R.string.price_));
      localWalletViewHolder.moreInfoButton.setVisibility(View.GONE);
      localTextView4 = localWalletViewHolder.priceText;
      localStringBuilder = new StringBuilder();
      str = String.format("%,.2f", Arrays.copyOf(new Object[] { localPool.getBillAmount() }, 1));
    }
    else
    {
      // commission entry
      localWalletViewHolder.orderIdText.setText(localPool.getCreatedDate());
      // INVISIBLE hides the middle text but keeps its space in the row, unlike GONE.
      localWalletViewHolder.middleText.setVisibility(View.INVISIBLE);
      localWalletViewHolder.card.setClickable(false);
      // StringsKt.equals with ignoreCase false is exact and null-aware: "cash_out" matches, while
      // "CASH_OUT" and a null payment type do not and fall to the green branch.
      if (kotlin.text.StringsKt.equals(localPool.getPaymentType(), "cash_out", false))
      {
        // cash_out rows are coloured orange-light and every other payment type is light green;
        // both branches print getAmount.
        localWalletViewHolder.priceText.setTextColor(i);
        localWalletViewHolder.commissionCurrencyText.setTextColor(i);
        localWalletViewHolder.thirdText.setText(context.getString(R.string.commission));
        localWalletViewHolder.moreInfoButton.setVisibility(View.GONE);
        localTextView4 = localWalletViewHolder.priceText;
        localStringBuilder = new StringBuilder();
        str = String.format("%,.2f", Arrays.copyOf(new Object[] { localPool.getAmount() }, 1));
      }
      else
      {
        localWalletViewHolder.priceText.setTextColor(j);
        localWalletViewHolder.commissionCurrencyText.setTextColor(j);
        localWalletViewHolder.thirdText.setText(context.getString(R.string.commission));
        localWalletViewHolder.moreInfoButton.setVisibility(View.GONE);
        localTextView4 = localWalletViewHolder.priceText;
        localStringBuilder = new StringBuilder();
        str = String.format("%,.2f", Arrays.copyOf(new Object[] { localPool.getAmount() }, 1));
      }
    }
    // Only types 1 and 3 reach this point, and they are the only paths that assign localTextView4,
    // localStringBuilder and str.
    Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
    AppUtils.setAmountText(localStringBuilder.append(CollectionUtils.formatAmount(str)).append(' '), currency, localTextView4);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramViewGroup, "parent");
    // attachToRoot is false so RecyclerView can attach the row itself while the parent still
    // supplies its layout params.
    View localView = LayoutInflater.from(context).inflate(R.layout.item_wallet, paramViewGroup, false);
    // SharedPrefs must be initialised before the first row is created, or a RuntimeException is
    // thrown.
    SharedPrefs localSharedPrefs = SharedPrefs.instance;
    if (localSharedPrefs == null) {
      throw new RuntimeException("Please Initialize class first");
    }
    String localString;
    // The code must match exactly in lowercase: "sar" matches, but "SAR" falls through every
    // branch and leaves currency unchanged.
    if (Intrinsics.areEqual(localSharedPrefs.getCurrencyCode(), "sar"))
    {
      localString = context.getString(R.string.sar);
      Intrinsics.checkNotNullExpressionValue(localString, "context.getString(R.string.sar)");
      // The label is refreshed only when a holder is created, while binding reads whatever the
      // latest creation stored, so a changed currency code takes effect once a new holder is made.
      currency = localString;
    }
    else
    {
      localSharedPrefs = SharedPrefs.instance;
      if (localSharedPrefs == null) {
        throw new RuntimeException("Please Initialize class first");
      }
      if (Intrinsics.areEqual(localSharedPrefs.getCurrencyCode(), "bhd"))
      {
        localString = context.getString(R.string.bhd);
        Intrinsics.checkNotNullExpressionValue(localString, "context.getString(R.string.bhd)");
        currency = localString;
      }
      else
      {
        localSharedPrefs = SharedPrefs.instance;
        if (localSharedPrefs == null) {
          throw new RuntimeException("Please Initialize class first");
        }
        if (Intrinsics.areEqual(localSharedPrefs.getCurrencyCode(), "omr"))
        {
          localString = context.getString(R.string.omr);
          Intrinsics.checkNotNullExpressionValue(localString, "context.getString(R.string.omr)");
          currency = localString;
        }
        else
        {
          localSharedPrefs = SharedPrefs.instance;
          if (localSharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
          }
          if (Intrinsics.areEqual(localSharedPrefs.getCurrencyCode(), "kwd"))
          {
            localString = context.getString(R.string.KWD);
            Intrinsics.checkNotNullExpressionValue(localString, "context.getString(R.string.KWD)");
            currency = localString;
          }
        }
      }
    }
    Intrinsics.checkNotNullExpressionValue(localView, "v");
    return new WalletViewHolder(localView);
  }
  
  public final void setAddressVM(Object paramObject)
  {
    // Rejects null; the object is stored untyped.
    Intrinsics.checkNotNullParameter(paramObject, "addressVM");
    addressVM = paramObject;
  }
  
  /**
   * Looks up each row view once at creation, so binding never calls findViewById. Every lookup is
   * null-checked, so a layout missing any of these ids fails as the holder is built.
   */
  public final class WalletViewHolder
    extends RecyclerView.ViewHolder
  {
    public final CardView card;
    public final TextView commissionCurrencyText;
    public final TextView middleText;
    public final TextView moreInfoButton;
    public final TextView orderIdText;
    public final TextView priceText;
    public final TextView sourceText;
    public final TextView thirdText;
    
    public WalletViewHolder(View paramView)
    {
      super(paramView);
      Intrinsics.checkNotNullParameter(paramView, "itemView");
      View localView = paramView.findViewById(R.id.price_text_view);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.price_text_view)");
      priceText = ((TextView)localView);
      localView = paramView.findViewById(R.id.order_id_textview);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.order_id_textview)");
      orderIdText = ((TextView)localView);
      localView = paramView.findViewById(R.id.source_text_view);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.source_text_view)");
      sourceText = ((TextView)localView);
      localView = paramView.findViewById(R.id.more_info_butotn);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.more_info_butotn)");
      // The field is typed as TextView, so the view behind this id only needs to be some TextView,
      // such as a Button.
      moreInfoButton = ((TextView)localView);
      localView = paramView.findViewById(R.id.commision_currency_text_view);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.…ision_currency_text_view)");
      commissionCurrencyText = ((TextView)localView);
      localView = paramView.findViewById(R.id.third_text_view);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.third_text_view)");
      thirdText = ((TextView)localView);
      localView = paramView.findViewById(R.id.dateWalletTV);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.dateWalletTV)");
      // dateWalletTV must exist in the layout because its lookup is checked like the others.
      TextView localDateText = (TextView)localView;
      localView = paramView.findViewById(R.id.card);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.card)");
      card = ((CardView)localView);
      localView = paramView.findViewById(R.id.middle_text_view);
      Intrinsics.checkNotNullExpressionValue(localView, "itemView.findViewById(R.id.middle_text_view)");
      middleText = ((TextView)localView);
    }
  }
}
