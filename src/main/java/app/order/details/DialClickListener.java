/*
 * Dials the sender of the current order when clicked. The sender mobile is read from the static
 * currentOrder and gets a leading "+" when it starts with one of three prefixes. It is then stored
 * in SharedPrefs as the last called number, together with the order's shipment id, and handed as a
 * tel: URI to ACTION_DIAL, which opens the dialer with the number filled in but does not place the
 * call.
 */
package app.order.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.settings.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialClickListener implements View.OnClickListener {
   public final ViewOrderDetailsFragment fragment;

   public DialClickListener(ViewOrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ViewOrderDetailsFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // A null phone returns before anything is stored or dialed.
      String phone = ViewOrderDetailsFragment.currentOrder.getSenderMobile();
      Boolean startsWith966;
      if (phone == null) {
         return;
      } else {
         startsWith966 = StringsKt.startsWith(phone, "966", false);
      }
      Intrinsics.checkNotNull(startsWith966);

      // Numbers starting with one of these country codes get a leading "+"
      String number;
      // Prefixes are tried in the order 966, 973, 968, and the first match adds "+". For example
      // "966123" becomes "+966123", while "0501" matches none and is dialed exactly as stored.
      if (!startsWith966) {
         String phone973 = ViewOrderDetailsFragment.currentOrder.getSenderMobile();
         Boolean startsWith973;
         if (phone973 == null) {
            startsWith973 = null;
         } else {
            startsWith973 = StringsKt.startsWith(phone973, "973", false);
         }
         Intrinsics.checkNotNull(startsWith973);
         if (!startsWith973) {
            String phone968 = ViewOrderDetailsFragment.currentOrder.getSenderMobile();
            Boolean startsWith968;
            if (phone968 == null) {
               startsWith968 = null;
            } else {
               startsWith968 = StringsKt.startsWith(phone968, "968", false);
            }
            Intrinsics.checkNotNull(startsWith968);
            if (!startsWith968) {
               number = ViewOrderDetailsFragment.currentOrder.getSenderMobile();
               Intrinsics.checkNotNull(number);
            } else {
               number = "+" + ViewOrderDetailsFragment.currentOrder.getSenderMobile();
            }
         } else {
            number = "+" + ViewOrderDetailsFragment.currentOrder.getSenderMobile();
         }
      } else {
         number = "+" + ViewOrderDetailsFragment.currentOrder.getSenderMobile();
      }

      // SharedPrefs.instance must be set before a click; otherwise the click throws before
      // anything is stored or dialed.
      SharedPrefs prefs = SharedPrefs.instance;
      if (prefs == null) {
         throw new RuntimeException("Please Initialize class first");
      } else {
         prefs.setLastCalledNumber(number);
         prefs = SharedPrefs.instance;
         if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
         } else {
            // The shipment id is stored as text, so a null id is saved as "null".
            prefs.setLastCalledNumberOrderId(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + number));
            // A detached fragment has no context and fails this check, so the dialer does not
            // open, but both values have already been saved.
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            ContextCompat.startActivity(context, intent, null);
         }
      }
   }
}
