/*
 * Supplies ViewModelProvider with ChatViewModel instances built around the ChatMessageCase given
 * to this factory, so every model it creates shares that case and its state.
 */
package app.whatsapp.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ChatViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final ChatMessageCase messageCase;

    public ChatViewModelFactory(ChatMessageCase msgCase) {
        super();
        messageCase = msgCase;
    }

    /**
     * Ignores modelClass and always builds a ChatViewModel.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T)(new ChatViewModel(messageCase));
    }
}
