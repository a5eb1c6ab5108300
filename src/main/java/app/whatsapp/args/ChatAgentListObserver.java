/*
 * Reacts to each Result for the agent chat list and drives the list fragment. Loading shows the
 * spinner. Success hides it and, for a GetAgentChats payload with at least one chat, replaces the
 * adapter's whole list and redraws it. Error hides the spinner and shows an error dialog with the
 * exception. The observer holds only the fragment and reads its listAdapter, which must be set
 * before a non-empty success arrives.
 */
package app.whatsapp.args;

import androidx.lifecycle.Observer;
import api.response.ChatAction;
import api.response.Result;
import app.whatsapp.chat.ChatDetails;
import app.chat.message.ChatUserAdapter;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.WhatsppUserListFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatAgentListObserver implements Observer {

    public final WhatsppUserListFragment fragment;

    public ChatAgentListObserver(WhatsppUserListFragment whatsppUserListFragment) {
        this.fragment = whatsppUserListFragment;
    }

    @Override // c.q.q
    public void onChanged(Object obj) {
        WhatsppUserListFragment whatsppUserListFragment = this.fragment;
        Result result = (Result) obj;
        int initialIndex = WhatsppUserListFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsppUserListFragment, "this$0");
        if (result instanceof Result.Loading) {
            whatsppUserListFragment.showLoading();
        } else if (result instanceof Result.Success) {
            whatsppUserListFragment.hideLoading();
            ChatAction chatAction = (ChatAction) ((Result.Success) result).value;
            if (chatAction instanceof ChatAction.GetAgentChats) {
                ChatAction.GetAgentChats getAgentChats = (ChatAction.GetAgentChats) chatAction;
                // An empty list leaves the rows already on screen; the spinner has still been
                // hidden above.
                if (!getAgentChats.data.isEmpty()) {
                    ChatUserAdapter adapter = whatsppUserListFragment.listAdapter;
                    if (adapter != null) {
                        List<ChatDetails> list = getAgentChats.data;
                        Intrinsics.checkNotNullParameter(list, "agentChats");
                        // Clearing before addAll makes this a full replacement, so the same list
                        // emitted twice never duplicates rows.
                        adapter.messages.clear();
                        adapter.messages.addAll(list);
                        int size = adapter.messages.size();
                        adapter.notifyDataSetChanged();
                    } else {
                        // An unset adapter raises the uninitialized-property error instead of
                        // dropping the data.
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                }
            }
        } else if (result instanceof Result.Error) {
            whatsppUserListFragment.hideLoading();
            whatsppUserListFragment.showErrorDialog(((Result.Error) result).exception);
        }
    }
}
