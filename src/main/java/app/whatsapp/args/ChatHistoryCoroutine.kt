package app.whatsapp.args

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment

/**
 * Launched after messages were added to the chat (the loaded history, or one live message): shows
 * the newest one.
 */
suspend fun ChatHistoryCoroutine(fragment: whatsAppMassageFragment) {
    // Scroll to the last message after a short delay
    kotlinx.coroutines.delay(100)
    // RecyclerView must be touched on the main thread, whatever dispatcher resumed after delay.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        fragment.rv_messages.scrollToPosition(fragment.adapter.itemCount - 1)
    }
}
