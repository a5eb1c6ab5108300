/*
 * Builds a MsgCaseViewModel around the given SupportChatView for ViewModelProvider.
 */
package app.support.chat.models;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MsgCaseViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final SupportChatView msgCase;

    public MsgCaseViewModelFactory(SupportChatView supportChatView) {
        this.msgCase = supportChatView;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is ignored and a MsgCaseViewModel is always returned, so this
        // factory suits only that type.
        return (T) new MsgCaseViewModel(this.msgCase);
    }
}
