/*
 * Deferred step that asks the fragment's view model to load the messages of the chat whose id is
 * stored on the fragment. It reads chatID when it runs, not when it is built, so the id set just
 * before posting is the one used.
 */
package app.whatsapp.args;

import app.whatsapp.chat.ChatViewModel;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChatIdRequestTask implements Runnable {

    public final whatsAppMassageFragment fragment;

    public ChatIdRequestTask(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        ChatViewModel whatsappVM = whatsappmassagefragment.getWhatsAppVM();
        String chatId = whatsappmassagefragment.chatID;
        Intrinsics.checkNotNullParameter(chatId, "chatID");
        whatsappVM.messageCase.loadChatMessages(chatId);
    }
}
