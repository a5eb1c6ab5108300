/*
 * Handles each Result from the chat view model for the message fragment and turns it into UI work.
 * Loading is ignored. On Success, StartChat stores the chat id and schedules a message load one
 * second later, GetChat appends the returned history, starts a history coroutine and connects the
 * shared STOMP client, and SendMessage with data "started" or "ended" builds an info dialog. On
 * Error it builds a not-active dialog bound to a fragment action, then a second dialog with the
 * API error text.
 */
package app.whatsapp.args;

import androidx.lifecycle.Observer;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import api.response.ChatAction;
import api.response.Result;
import app.whatsapp.chat.ChatUpdate;
import app.chat.message.ChatMessageAdapter;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;
import app.net.stomp.StompManager;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public final class ChatStateObserver implements Observer {

    public final whatsAppMassageFragment fragment;

    public ChatStateObserver(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // c.q.q
    public void onChanged(Object obj) {
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        Result states = (Result) obj;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        // Fails fast on a null emission before any branch runs.
        Intrinsics.checkNotNullExpressionValue(states, "states");
        // Loading needs no UI change here; only Success and Error do work, and any other Result
        // subtype falls through untouched.
        if (!(states instanceof Result.Loading)) {
            boolean isSuccess = states instanceof Result.Success;
            if (isSuccess) {
                Result.Success success = (Result.Success) states;
                ChatAction response = (ChatAction) success.value;
                // Every success payload is logged at debug level before being dispatched.
                Log.d("a", Intrinsics.stringPlus("response is coming ", response));
                if (response instanceof ChatAction.StartChat) {
                    // The data is converted to text; an empty string means no chat id, so nothing
                    // is stored and no load is scheduled.
                    boolean hasChatId = ((ChatAction.StartChat) response).data.toString().length() > 0;
                    if (hasChatId) {
                        // chatID must be set before posting, because ChatIdRequestTask reads it
                        // only when it runs.
                        whatsappmassagefragment.chatID = ((ChatAction.StartChat) response).data.toString();
                        // A Handler built this way binds to the calling thread's Looper, so this
                        // observer must run on a Looper thread; the load then waits 1000 ms.
                        new Handler().postDelayed(new ChatIdRequestTask(whatsappmassagefragment), 1000);
                    }
                } else if (response instanceof ChatAction.GetChat) {
                    // An empty history does nothing at all: no rows, no coroutine and no socket
                    // connect.
                    if (!((ChatAction.GetChat) response).data.isEmpty()) {
                        // Existing rows are kept and each item is appended with its own redraw, so
                        // n items cause n full redraws.
                        for (ChatUpdate item : ((ChatAction.GetChat) response).data) {
                            ChatMessageAdapter adapter = whatsappmassagefragment.adapter;
                            if (adapter != null) {
                                Intrinsics.checkNotNullParameter(item, "message");
                                adapter.messages.add(item);
                                adapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        }
                        // Runs ChatHistoryCoroutine with the fragment in GlobalScope, so it is not
                        // tied to the fragment's lifecycle.
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChatHistoryCoroutineKt.ChatHistoryCoroutine(whatsappmassagefragment, continuation));
                        StompManager stompManager = StompManager.INSTANCE;
                        // Connects only when history was non-empty; this is the same singleton
                        // ChatTopicConsumer reads its client from.
                        StompManager.getInstance().connect();
                    }
                } else if (response instanceof ChatAction.SendMessage) {
                    // The data is compared as text; any value other than "started" or "ended"
                    // builds no dialog.
                    if (Intrinsics.areEqual(((ChatAction.SendMessage) response).data.toString(), "started")) {
                        Context requireContext = whatsappmassagefragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        String msg = whatsappmassagefragment.getString(R.string.whatsapp_wait_for_response);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.whatsapp_wait_for_response)");
                        Intrinsics.checkNotNullParameter(requireContext, "context");
                        Intrinsics.checkNotNullParameter(msg, "setMessage");
                        String title = requireContext.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.info)");
                        // This dialog's button uses the shared CancelDialogFunction instance
                        // rather than an action bound to the fragment.
                        CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(requireContext);
                        // The body is inflated from dialog_message_layout and the TextView with id
                        // message_body is returned; the title view is then looked up on the same
                        // dialog.
                        TextView messageView = (TextView) AppUtils.inflateDialogBody(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        TextView textView = (TextView) dialog.findViewById(R.id.title);
                        textView.setText(title);
                        messageView.setText(msg);
                        AppUtils.bindCancelAction(dialog, action, (Button) dialog.findViewById(R.id.ok_button));
                    } else if (Intrinsics.areEqual(((ChatAction.SendMessage) response).data.toString(), "ended")) {
                        Context requireContext2 = whatsappmassagefragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        String message = whatsappmassagefragment.getString(R.string.whatsapp_chat_ended);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.whatsapp_chat_ended)");
                        // ChatEndAction captures the fragment and is handed to the OK button's
                        // listener together with the dialog.
                        ChatEndAction action2 = new ChatEndAction(whatsappmassagefragment);
                        Intrinsics.checkNotNullParameter(requireContext2, "context");
                        Intrinsics.checkNotNullParameter(message, "setMessage");
                        Intrinsics.checkNotNullParameter(action2, "action");
                        String title2 = requireContext2.getString(R.string.info);
                        // Unlike the started branch, this dialog comes from createDialog and uses
                        // dialog_one_action as its body layout.
                        Dialog createDialog = AppUtils.createDialog(title2, "context.getString(R.string.info)", requireContext2);
                        TextView messageView2 = (TextView) AppUtils.inflateDialogBody(createDialog.getWindow(), 0, createDialog, 1, R.layout.dialog_one_action, R.id.message_body);
                        TextView textView2 = (TextView) createDialog.findViewById(R.id.title);
                        textView2.setText(title2);
                        messageView2.setText(message);
                        ((Button) createDialog.findViewById(R.id.ok_button)).setOnClickListener(new ConfirmClickListener2(createDialog, action2));
                        // Shown explicitly here once the title, text and button listener are in
                        // place.
                        createDialog.show();
                    }
                }
            } else if (states instanceof Result.Error) {
                // Two dialogs are built in sequence: first the not-active notice with its own
                // action, then a plain info dialog with the API error text.
                Context requireContext3 = whatsappmassagefragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                String message2 = whatsappmassagefragment.getString(R.string.whatsapp_Not_Active);
                Intrinsics.checkNotNullExpressionValue(message2, "getString(R.string.whatsapp_Not_Active)");
                // NotActiveAction holds the fragment and is passed with the dialog to
                // ConfirmClickListener2 on the OK button.
                NotActiveAction action3 = new NotActiveAction(whatsappmassagefragment);
                Intrinsics.checkNotNullParameter(requireContext3, "context");
                Intrinsics.checkNotNullParameter(message2, "setMessage");
                Intrinsics.checkNotNullParameter(action3, "action");
                String title3 = requireContext3.getString(R.string.info);
                Dialog createDialog2 = AppUtils.createDialog(title3, "context.getString(R.string.info)", requireContext3);
                TextView messageView3 = (TextView) AppUtils.inflateDialogBody(createDialog2.getWindow(), 0, createDialog2, 1, R.layout.dialog_one_action, R.id.message_body);
                TextView textView3 = (TextView) createDialog2.findViewById(R.id.title);
                textView3.setText(title3);
                messageView3.setText(message2);
                ((Button) createDialog2.findViewById(R.id.ok_button)).setOnClickListener(new ConfirmClickListener2(createDialog2, action3));
                createDialog2.show();
                Result.Error error = (Result.Error) states;
                Context requireContext4 = whatsappmassagefragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                String apiErrorMessage = whatsappmassagefragment.getString(R.string.chat_api_error);
                Intrinsics.checkNotNullExpressionValue(apiErrorMessage, "getString(R.string.chat_api_error)");
                Intrinsics.checkNotNullParameter(requireContext4, "context");
                Intrinsics.checkNotNullParameter(apiErrorMessage, "setMessage");
                String title4 = requireContext4.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title4, "context.getString(R.string.info)");
                // Same pattern as the started branch: a plain Dialog with the shared cancel action
                // on its OK button.
                CancelDialogFunction action4 = CancelDialogFunction.INSTANCE;
                Dialog dialog4 = new Dialog(requireContext4);
                TextView messageView4 = (TextView) AppUtils.inflateDialogBody(dialog4.getWindow(), 0, dialog4, 1, R.layout.dialog_message_layout, R.id.message_body);
                ((TextView) dialog4.findViewById(R.id.title)).setText(title4);
                messageView4.setText(apiErrorMessage);
                AppUtils.bindCancelAction(dialog4, action4, (Button) dialog4.findViewById(R.id.ok_button));
            }
        }
    }
}
