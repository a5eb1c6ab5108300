package app.chat.support2

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment

suspend fun OnCreateViewContinuation(fragment: SupportChatFragment) {
    // Scroll to the last message after a short delay
    kotlinx.coroutines.delay(100)
    // RecyclerView must be touched on the main thread, whatever dispatcher resumed after delay.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        OnCreateViewScrollContinuation(fragment)
    }
}
