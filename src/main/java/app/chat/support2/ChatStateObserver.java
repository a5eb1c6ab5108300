/*
 * Reacts to each state the fragment's view model publishes for support chat requests. Loading
 * states are ignored, and an error hides the loader and shows the exception. On success the
 * response type picks the next step: StartSupportChat asks for the current user's chats through
 * msgCase.getSupportChatsByAgent, and GetActiveChatByAgentId loads those chats into the adapter,
 * records the chat id, launches a follow-up coroutine and connects the STOMP client. The stored
 * supportChatId is what SocketMessageListener later builds its topic path from, and this code sets
 * it before calling connect.
 */
package app.chat.support2;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.chat.click.MessageAdapter;
import app.net.stomp.StompManager;
import app.support.chat.models.MsgCaseViewModel;
import app.support.chat.models.SupportChatMessage;

import api.response.Result;
import api.response.SupportChatAction;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.List;

public final class ChatStateObserver implements Observer {

    public final SupportChatFragment supportChatFragment;

    public ChatStateObserver(SupportChatFragment supportChatFragment) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void onChanged(Object t) {
        SupportChatFragment this$0 = supportChatFragment;
        Result states = (Result) t;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(states, "states");
        // Loading results take no action, so the loader stays as it is until a Success or Error
        // arrives.
        if (!(states instanceof Result.Loading)) {
            if (states instanceof Result.Success) {
                this$0.hideLoading();
                // Success carries the SupportChatAction in its value field; action types other
                // than the two handled below reach the empty else and are ignored.
                SupportChatAction response = (SupportChatAction) ((Result.Success) states).value;
                Log.d("a", Intrinsics.stringPlus("response is coming ", response));
                if (response instanceof SupportChatAction.StartSupportChat) {
                    MsgCaseViewModel viewModel = this$0.getViewModel();
                    // The current user's id is turned into a string, e.g. 17 becomes "17", and
                    // sent as the agent id.
                    String agentId = String.valueOf(this$0.getCurrentUser().getUserId());
                    Intrinsics.checkNotNullParameter(agentId, "agentID");
                    viewModel.msgCase.getSupportChatsByAgent(agentId);
                } else if (response instanceof SupportChatAction.GetActiveChatByAgentId) {
                    SupportChatAction.GetActiveChatByAgentId data = (SupportChatAction.GetActiveChatByAgentId) response;
                    int index = 0;
                    // An empty list means no active chat: isUserChat becomes false, nothing is
                    // added, no connection is made, and only the progress bar is hidden below.
                    if (data.data.size() == 0) {
                        this$0.isUserChat = false;
                    } else {
                        this$0.isUserChat = true;
                        Iterable iterable;
                        List data_list = data.data;
                        if (data_list == null) {
                            iterable = null;
                        } else {
                            // Messages are ordered with MessageDateComparator first, so the
                            // adapter receives them in that order.
                            iterable = CollectionsKt.sortedWith(data_list, new MessageDateComparator());
                        }
                        if (iterable != null) {
                            for (Object obj : iterable) {
                                // index only counts iterations; the negative check throws if the
                                // count wraps past Integer.MAX_VALUE.
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                SupportChatMessage supportChatMessage = (SupportChatMessage) obj;
                                String id = String.valueOf(supportChatMessage.getSupportChatId());
                                Intrinsics.checkNotNullParameter(id, "<set-?>");
                                // Overwritten on each pass, so after the loop it holds the chat id
                                // of the last message in sorted order; for chat ids 5, 5, 9 it
                                // ends as "9".
                                this$0.supportChatId = id;
                                MessageAdapter messageAdapter = this$0.adapter;
                                if (messageAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                Intrinsics.checkNotNullParameter(supportChatMessage, "message");
                                messageAdapter.messages.add(supportChatMessage);
                                // Each appended message triggers a full list refresh.
                                messageAdapter.notifyDataSetChanged();
                                index = nextIndex;
                            }
                        }
                        // Launched in GlobalScope, so the coroutine is not cancelled along with
                        // the fragment.
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> HandleSuccessContinuationKt.HandleSuccessContinuation(this$0, continuation));

                        StompManager manager = StompManager.INSTANCE;
                        // Connecting only after supportChatId is set lets SocketMessageListener
                        // subscribe to this chat's topic.
                        StompManager.getInstance().connect();
                    }

                    ProgressBar progressBar = this$0.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }

                    // Runs for both empty and non-empty results, after any connection has been
                    // started.
                    progressBar.setVisibility(View.GONE);
                } else {
                }
            } else if (states instanceof Result.Error) {
                this$0.hideLoading();
                // Error carries the failure in its exception field, which showError presents.
                this$0.showError(((Result.Error) states).exception);
            }
        }
    }
}
