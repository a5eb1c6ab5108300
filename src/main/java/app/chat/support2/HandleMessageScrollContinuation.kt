/*
 * Scrolls the fragment's message list to its last item; with three items it scrolls to position 2.
 */
package app.chat.support2

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment

fun HandleMessageScrollContinuation(fragment: SupportChatFragment) {
    fragment.recyclerMessages.scrollToPosition(fragment.adapter.itemCount - 1)
}
