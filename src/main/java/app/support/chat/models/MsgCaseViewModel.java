/*
 * ViewModel holding a SupportChatView and exposing that view's state as a SingleLiveEvent. The
 * cast requires getState to return a SingleLiveEvent; otherwise construction throws
 * ClassCastException.
 */
package app.support.chat.models;

import androidx.lifecycle.ViewModel;

import api.response.Result;
import api.response.SupportChatAction;
import app.settings.SingleLiveEvent;

public final class MsgCaseViewModel extends ViewModel {
    public final SupportChatView msgCase;
    public final SingleLiveEvent<Result<SupportChatAction>> state;

    public MsgCaseViewModel(SupportChatView supportChatView) {
        this.msgCase = supportChatView;
        this.state = (SingleLiveEvent<Result<SupportChatAction>>) (SingleLiveEvent) supportChatView.getState();
    }
}
