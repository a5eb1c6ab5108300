/*
 * Updates the two WhatsApp buttons of the order-details presenter from chat-lookup results.
 * Loading shows progress. An active-chat Success stores the chat id and enables both buttons with
 * the normal icon, while an Error disables both and swaps in the disabled icon. Any other Success
 * payload only hides progress, and any other state does nothing.
 */
package app.order.ui;

import api.response.ChatAction;
import api.response.Result;
import androidx.lifecycle.Observer;
import com.solsato.zalsavio.plus.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WhatsAppStateObserver implements Observer {
    public final OrderDetailsPresenter fragment;

    public WhatsAppStateObserver(OrderDetailsPresenter orderDetailsPresenter) {

        this.fragment = orderDetailsPresenter;
    }

    @Override
    public final void onChanged(Object t) {
        OrderDetailsPresenter fragment = this.fragment;
        Result states = (Result) t;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unlike the other observers, a null state is not rejected here: it fails every instanceof
        // test and returns without effect.
        if (!(states instanceof Result.Loading)) {
            if (states instanceof Result.Success) {
                fragment.hideProgress();
                Result.Success success = (Result.Success) states;
                ChatAction chatAction = (ChatAction) success.value;
                if (chatAction instanceof ChatAction.GetActiveChat) {
                    ChatAction.GetActiveChat activeChat = (ChatAction.GetActiveChat) chatAction;
                    String number = activeChat.data.getChatId();
                    String value;
                    // A null or blank chat id, such as "  ", is stored as an empty string, so the
                    // stored value is never null after this branch.
                    if (number == null || StringsKt.isBlank(number)) {
                        value = "";
                    } else {
                        value = activeChat.data.getChatId();
                        Intrinsics.checkNotNull(value);
                    }
                    // The chat id is kept in the presenter's currentLanguage field.
                    fragment.currentLanguage = value;
                    fragment.getWhatsAppTextView().setEnabled(true);
                    fragment.getWhatsAppTextView().setImageResource(R.drawable.whatsapp);
                    fragment.getSenderWhatsAppView().setEnabled(true);
                    fragment.getSenderWhatsAppView().setImageResource(R.drawable.whatsapp);
                    return;
                }
                return;
            }
            if (states instanceof Result.Error) {
                fragment.getWhatsAppTextView().setEnabled(false);
                fragment.getWhatsAppTextView().setImageResource(R.drawable.whatsapp_disable);
                fragment.getSenderWhatsAppView().setEnabled(false);
                fragment.getSenderWhatsAppView().setImageResource(R.drawable.whatsapp_disable);
                fragment.hideProgress();
                return;
            }
            return;
        }
        fragment.showProgress();
    }
}
