/*
 * Shows the signed-in user's profile. It reads the name, national id, phone and email from
 * SharedPrefs into text views and draws name, national id and phone as a 400x400 QR code. The send
 * button is faded unless the email field holds a matching address. onCreateView must run before
 * onViewCreated, because it creates profileVM, which onViewCreated observes. It also asks
 * profileVM.profileCase for bank info and completed shipments. viewCache holds views from the
 * current hierarchy and is emptied in onDestroyView.
 */
package com.solsato.zalsavio.plus.features.profile.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core.ZalsavioApiClient
import app.gamification.AccountRepository
import api.response.BaseFragment
import app.profile.listeners.ComingSoonDialogListener
import app.profile.listeners.ProfileFragmentStateObserver
import app.profile.listeners.SendButtonRevealListener
import app.profile.viewmodel.ProfileViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.settings.SharedPrefs
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.solsato.zalsavio.plus.R
import java.util.LinkedHashMap
import java.util.regex.Pattern

class ProfielFragment : BaseFragment() {
    /**
     * Built when the fragment is constructed, so each instance gets its own AccountRepository over
     * the shared ZalsavioApiClient.instance.
     */
    val viewModelFactory = ProfileViewModelFactory(AccountRepository(ZalsavioApiClient.instance))
    lateinit var profileVM: ProfileViewModel
    /**
     * These three are assigned only in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bankInfoView : TextView
    lateinit var ibanView : TextView
    lateinit var completeShipmentView : TextView
    /**
     * Stays null until the end of onCreateView, and stays null if the fragment has no context
     * then.
     */
    var title8: String? = null

    companion object {
        const val defaultCode = 0
    }

    @JvmField
    var loaded: Boolean = false

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    val userPreferences: SharedPrefs
        get() = getInstance()

    // Looks the view up in the fragment's root once and caches it by id
    fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }

        // Returns null when the fragment has no root view yet or no longer has one; misses are not
        // cached, so the same id is searched again on the next call.
        val view = view ?: return null
        val found = view.findViewById<View>(id)
        if (null != found) {
            viewCache[id] = found
            return found
        }
        return null
    }

    @SuppressLint("SimpleDateFormat")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_profile, container, false)

        val nameView = rootView.findViewById<TextView>(R.id.name_text_view)
        val idView = rootView.findViewById<TextView>(R.id.national_id_text_view)
        val emailView = rootView.findViewById<TextView>(R.id.email_text_view)
        val phoneView = rootView.findViewById<TextView>(R.id.phone_text_view)
        val sendButton = rootView.findViewById<Button>(R.id.send_btn)
        bankInfoView = rootView.findViewById(R.id.bank_info)
        ibanView = rootView.findViewById(R.id.iban_number)
        completeShipmentView = rootView.findViewById(R.id.complete_shipment)
        sendButton.setOnClickListener(ComingSoonDialogListener(this))
        // Render the user's details as a black-on-white QR code
        try {
            val content = StringBuilder().append("Name: ").append(userPreferences.name).append("\nNational Id: ")
                .append(userPreferences.nationalId).append("\nPhone: ").append(userPreferences.phone).toString()
            // A WriterException is rethrown as is and any other exception is wrapped in one. The
            // outer catch takes both, so a failed encode only leaves imageView2 without a bitmap.
            val bitMatrix = try {
                MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400, null)
            } catch (e: WriterException) {
                throw e
            } catch (e: Exception) {
                throw WriterException(e)
            }
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Pixels are packed row by row, so with width 400 the module at x=3, y=2 lands at
            // index 2*400+3 = 803; set modules become black and all others white.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // A stride of width matches the row-by-row packing above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            val imageView = rootView.findViewById<ImageView>(R.id.imageView2)
            imageView.setImageBitmap(bitmap)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        val change_password_linear_layout = rootView.findViewById<LinearLayout>(R.id.change_password_linear_layout)
        val editText = rootView.findViewById<AutoCompleteTextView>(R.id.upper_box)
        nameView.text = userPreferences.name
        idView.text = userPreferences.nationalId
        emailView.text = userPreferences.sharedPreferences.getString("user_email", null)
        phoneView.text = userPreferences.phone
        editText.hint = "  " + userPreferences.sharedPreferences.getString("user_email", null)
        change_password_linear_layout.setOnClickListener(SendButtonRevealListener(this, editText))
        // Created before the text watcher and the profileCase calls below, which both rely on it.
        profileVM = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text returns early, so the button keeps whatever alpha it last
                // had.
                if (s == null || s.isEmpty()) return
                val pattern = Pattern.compile(
                    "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE
                )
                val matcher = pattern.matcher(s.toString())
                val alpha = if (matcher.matches()) 1f else 0.7f
                (findCachedView(R.id.send_btn) as Button).alpha = alpha
            }
        })

        // Both requests are keyed by the stored user id as a string.
        profileVM.profileCase.getUserBankInfo(userPreferences.userId.toString())
        profileVM.profileCase.getCompleteShipments(userPreferences.userId.toString())

        title8 = context?.getString(R.string.profile)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so a new view must repopulate the cache.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner so the observer stops when this view is destroyed.
        profileVM.state.observe(viewLifecycleOwner, ProfileFragmentStateObserver(this))

    }

    override fun isBackButtonShown(): Boolean = false

    override fun isCashOutScreen(): Boolean = true

    override fun loadData() {}

    override fun getTitle(): String? {
        return title8
    }

}
