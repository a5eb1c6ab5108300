/*
 * Opens the chat screen for the order shown in a ViewOrderDetailsFragment. On click it takes the
 * shipment id and chat id from the fragment, and the receiver's name and mobile and the
 * organization's Arabic and English names from the static currentOrder. It passes all six in one
 * WhatsAppMassageNavAction to the fragment's NavController.
 */
package app.order.details;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.mypool.listeners.WhatsAppMassageNavAction;

import kotlin.jvm.internal.Intrinsics;

public final class ChatClickListener implements View.OnClickListener {
   public final ViewOrderDetailsFragment fragment;

   public ChatClickListener(ViewOrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ViewOrderDetailsFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      String shipmentId = fragment.getShipmentId_();
      // String.valueOf turns a null order field into the text "null" rather than failing, so the
      // non-null checks below never reject these four values; only shipmentId and chatId can fail
      // there.
      String customerName = String.valueOf(ViewOrderDetailsFragment.currentOrder.getReceiverFullName());
      String customerMobile = String.valueOf(ViewOrderDetailsFragment.currentOrder.getReceiverMobile());
      // The chat id is the fragment's last reason, which WhatsAppStateObserver sets to the active
      // chat id or to an empty string.
      String chatId = fragment.getLastReason();
      String organizationAr = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationNameAr());
      String organizationEn = String.valueOf(ViewOrderDetailsFragment.currentOrder.getOrganizationNameEn());
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      Intrinsics.checkNotNullParameter(customerName, "customerName");
      Intrinsics.checkNotNullParameter(customerMobile, "customerMobile");
      Intrinsics.checkNotNullParameter(chatId, "chatId");
      Intrinsics.checkNotNullParameter(organizationAr, "organizationAr");
      Intrinsics.checkNotNullParameter(organizationEn, "organizationEn");
      WhatsAppMassageNavAction action = new WhatsAppMassageNavAction(shipmentId, customerName, customerMobile, chatId, organizationAr, organizationEn);
      NavHostFragment.findNavController(fragment).navigate(action);
   }
}
