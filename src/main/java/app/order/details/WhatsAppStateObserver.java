/*
 * Tracks the active chat for the order in a ViewOrderDetailsFragment and enables or disables its
 * WhatsApp button to match. On a GetActiveChat success the chat id is stored as the fragment's
 * last reason, which ChatClickListener reads, and the button shows the enabled icon. An Error
 * disables the button and shows the disabled icon.
 */
package app.order.details;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.ChatAction;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WhatsAppStateObserver implements Observer {
   public final ViewOrderDetailsFragment fragment;

   public WhatsAppStateObserver(ViewOrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      ViewOrderDetailsFragment fragment = this.fragment;
      Result states = (Result)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullExpressionValue(states, "states");
      if (states instanceof Result.Loading) {
         fragment.showLoading();
      } else if (states instanceof Result.Success) {
         fragment.hideLoading();
         Object action = ((Result.Success)states).value;
         if (action instanceof ChatAction.GetActiveChat) {
            String chatId = ((ChatAction.GetActiveChat)action).data.getChatId();

            String chatIdOrEmpty;
            // A null or blank id, e.g. "  ", is stored as "", so the chat screen never receives
            // null. The button is enabled in both cases.
            if (chatId == null || StringsKt.isBlank(chatId)) {
               chatIdOrEmpty = "";
            } else {
               chatIdOrEmpty = ((ChatAction.GetActiveChat)action).data.getChatId();
               Intrinsics.checkNotNull(chatIdOrEmpty);
            }

            fragment.setLastReason(chatIdOrEmpty);
            fragment.getWhatsAppTextView().setEnabled(true);
            fragment.getWhatsAppTextView().setImageResource(R.drawable.whatsapp);
         }
      } else if (states instanceof Result.Error) {
         // The error itself is not shown; only the button state and the spinner change.
         fragment.getWhatsAppTextView().setEnabled(false);
         fragment.getWhatsAppTextView().setImageResource(R.drawable.whatsapp_disable);
         fragment.hideLoading();
      }

   }
}
