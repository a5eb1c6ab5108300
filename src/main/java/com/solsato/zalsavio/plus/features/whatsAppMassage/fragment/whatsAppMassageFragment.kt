/*
 * Shows one customer chat: the fragment reads its navigation arguments, binds the message list,
 * input, send button and full-screen image views, then opens a STOMP client through the shared
 * StompManager. Lifecycle events from that client go to ChatTopicConsumer, and the chat view model
 * either loads an existing chat or creates a new one. Changes to the view model's state reach
 * ChatStateObserver and then redraw the list. onCreateView must run before onViewCreated because
 * it sets whatsAppVM and adapter, which the observer uses. onPause disconnects the client, and the
 * next onCreateView builds a new one.
 */
package com.solsato.zalsavio.plus.features.whatsAppMassage.fragment

import app.core.Hosts
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.session.ChatViewModel as ChatRepository
import api.response.BaseFragment
import app.chat.message.ChatMessageAdapter
import app.whatsapp.args.ChatStateObserver
import app.whatsapp.args.ChatTopicConsumer
import app.whatsapp.args.CloseImageListener
import app.whatsapp.args.SendMessageClickListener
import app.whatsapp.args.WhatsAppMessageFragmentArgs
import app.whatsapp.chat.ChatViewModel
import app.whatsapp.chat.ChatViewModelFactory
import app.core.ZalsavioApiClient
import app.net.stomp.StompManager
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.dto.LifecycleEvent

class whatsAppMassageFragment : BaseFragment(){


    lateinit var btnSend: Button
    lateinit var rv_messages: RecyclerView
    lateinit var adapter: ChatMessageAdapter
    lateinit var imageViewFull: ImageView
    lateinit var layoutImageFull: RelativeLayout
    var chatTitle: String? = null
    lateinit var customerName: String
    lateinit var customerMobile: String
    lateinit var shipmentId: String
    lateinit var organizationAr: String
    lateinit var organizationEn: String
    lateinit var whatsAppVM : ChatViewModel

    companion object {
        /**
         * Used as the index of the first, preferred locale in the configuration's locale list.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * An empty value means no chat exists yet, so onCreateView creates one instead of loading
     * messages.
     */
    @JvmField
    var chatID = ""

    /**
     * Built when the fragment instance is created, with a repository that wraps the API client
     * singleton, so every ViewModelProvider lookup in this fragment uses the same factory.
     */
    val viewModelFactory: ChatViewModelFactory = ChatViewModelFactory(ChatRepository(ZalsavioApiClient.getInstance()))

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View =  inflater.inflate(R.layout.fragment_message, container, false)

        // Stores the shipment id on MainActivity, so the activity can see which shipment's chat is
        // open.
        MainActivity.navigationTag = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).shipmentId

        customerMobile = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).customerMobile
        customerName = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).customerName
        shipmentId = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).shipmentId
        organizationAr = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).organizationAr
        organizationEn = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).organizationEn
        chatID = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).chatId

        var btnBack: ImageView = view.findViewById(R.id.image_view_full_close)
        btnBack.setOnClickListener(CloseImageListener(this))
        imageViewFull = view.findViewById(R.id.image_view_full)
        layoutImageFull = view.findViewById(R.id.layout_image_full)
        var messageInput: EditText = view.findViewById(R.id.et_message)
        rv_messages = view.findViewById(R.id.rv_messages)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv_messages.layoutManager = layoutManager

        btnSend = view.findViewById(R.id.btn_send)
        val locale = ConfigurationCompat.getLocales(resources.configuration)
        val languageCode = locale[DEFAULT_VALUE]?.language
        // Only Arabic, read from the first locale, swaps the send button background to
        // btn_send_ar; other languages keep the background set by the layout.
        if (languageCode == "ar") {
            btnSend.background = resources.getDrawable(R.drawable.btn_send_ar)
        }

        chatTitle = WhatsAppMessageFragmentArgs.fromBundle(arguments!!).customerName

        whatsAppVM = ViewModelProvider(this, viewModelFactory)
            .get(ChatViewModel::class.java)

        // Both blocks lock on the StompManager instance, as onPause does, so replacing the client
        // here and disconnecting it there do not overlap.
        StompManager.getInstance().run {
            synchronized (this){
                try {
                    // If building the client throws, the message is printed and the code below
                    // subscribes on whatever stompClient the manager already holds.
                    stompClient = Stomp.over(
                        Stomp.ConnectionProvider.OKHTTP,
                        Hosts.url("wss://203.0.113.10:8081/chat-ws")
                    )
                }catch (e:Exception){
                    println(e.message)
                }
            }

            // The lock covers only reading the client; the subscription itself is made after the
            // lock is released.
            synchronized (this){
                stompClient
            }.lifecycle().subscribe({ evt ->
                ChatTopicConsumer(this@whatsAppMassageFragment).accept(evt)
                when (evt.type) {
                    LifecycleEvent.Type.OPENED -> {
                        Log.d("WebSocket", "Stomp connection opened")
                    }
                    LifecycleEvent.Type.ERROR -> {
                        Log.e(
                            "WebSocket",
                            "Error",
                            evt.exception
                        )

                    }
                    LifecycleEvent.Type.CLOSED -> {
                        Log.d("WebSocket", "Stomp connection closed")
                    } else -> {

                    }
                }
            }, {

            })
        }

        whatsAppVM.run {
            // With a chat id from the arguments, the messages are loaded; otherwise a chat is
            // created from the agent's name, mobile and id plus the customer, shipment and
            // organization arguments.
            if (chatID.isNotEmpty()) {
                messageCase.loadChatMessages(chatID)
            } else{
                messageCase.createChat(
                    getInstance().agentName.toString(), getInstance().agentMobile.toString(), customerName, customerMobile, shipmentId, getInstance().agentId.toString(), organizationAr, organizationEn
                )
            }
        }

        // The adapter receives the full-screen image views so it can show an image from a message
        // in them.
        adapter =  ChatMessageAdapter(requireContext(), imageViewFull, layoutImageFull)
        rv_messages.adapter = adapter

        btnSend.setOnClickListener(SendMessageClickListener(this))

        // Closing the full-screen image restores the list and send button at once, shows the input
        // 100 ms later, and hides the image layout.
        imageViewFull.setOnClickListener {
            rv_messages.visibility = View.VISIBLE
            btnSend.visibility = View.VISIBLE
            Handler().postDelayed({
                messageInput.visibility = View.VISIBLE
            }, 100)
            layoutImageFull.visibility = View.GONE
        }

        // Keeps the newest message visible when the keyboard opens or closes
        KeyboardVisibilityEvent.setEventListener(activity!!, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(visible: Boolean) {
                try {
                    GlobalScope.launch {
                        // The 100 ms wait lets the layout settle after the keyboard change; the
                        // scroll then runs on the main thread because it touches the view.
                        delay(100)
                        withContext(Dispatchers.Main) {
                            rv_messages.scrollToPosition(adapter.itemCount - 1)

                        }
                    }
                } catch (e: Exception) {
                    Log.d("a", "Exceptionis receving $e")
                }
            }
        })

        // Scrolls to the last item 500 ms after the view is built, giving the first messages time
        // to arrive.
        Handler().postDelayed({
            rv_messages.scrollToPosition(adapter.itemCount - 1)
        }, 500)

        return view
    }

    override fun onPause() {
        StompManager.getInstance().run {
            synchronized (this){
                // Disconnects under the same lock that onCreateView uses to replace the client.
                stompClient.disconnect()
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each state change is handled by ChatStateObserver, then the whole list is redrawn and
        // scrolled to its last item.
        whatsAppVM.state.observe(this) {
            ChatStateObserver(this).onChanged(it)
            adapter.notifyDataSetChanged()
            rv_messages.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun loadData() {
    }

    /**
     * Tells BaseFragment not to show a back button on this screen.
     */
    override fun isBackButtonShown(): Boolean {
        return false
    }

     override fun isCashOutScreen(): Boolean {
        return true
    }

    /**
     * Returns the customer name from the arguments; it stays null until onCreateView has run.
     */
    override fun getTitle(): String? {
        return chatTitle
    }

}
