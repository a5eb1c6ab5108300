/*
 * Handles a tap on a wallet list card by opening the shipment details screen. It turns the item's
 * shipment id into text, wraps it in ShipmentDetailsDirections and navigates with the
 * NavController found from the holder's item view.
 */
package app.wallet.list;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.limit.ShipmentDetailsDirections;
import app.shipment.model.Shipment;

import kotlin.jvm.internal.Intrinsics;

public final class WalletItemClickListener
  implements View.OnClickListener
{
  public final Shipment item;
  public final WalletPoolAdapter.WalletViewHolder holder;
  
  public WalletItemClickListener(Shipment paramPoolsResponse, WalletPoolAdapter.WalletViewHolder paramWalletViewHolder)
  {
    item = paramPoolsResponse;
    holder = paramWalletViewHolder;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Shipment localPoolsResponse = item;
    RecyclerView.ViewHolder localViewHolder = holder;
    Intrinsics.checkNotNullParameter(localPoolsResponse, "$item");
    Intrinsics.checkNotNullParameter(localViewHolder, "$holder");
    // The id travels as text because ShipmentDetailsDirections takes a String argument.
    String str = String.valueOf(localPoolsResponse.getShipmentId());
    Intrinsics.checkNotNullParameter(str, "shipmentId");
    ShipmentDetailsDirections localDirections = new ShipmentDetailsDirections(str);
    View localView = localViewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(localView, "holder.itemView");
    Intrinsics.checkParameterIsNotNull(localView, "receiver$0");
    // findNavController walks up from the row's view to the enclosing navigation host and throws
    // IllegalStateException if it finds none.
    NavController localNavController = Navigation.findNavController(localView);
    Intrinsics.checkExpressionValueIsNotNull(localNavController, "Navigation.findNavController(this)");
    localNavController.navigate(localDirections);
  }
}
