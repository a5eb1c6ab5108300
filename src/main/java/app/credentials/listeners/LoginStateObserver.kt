/*
 * Reacts to login screen results: errors go to CollectionUtils.showError, loading is ignored, and
 * a terms response either shows the freelancer terms dialog or, when the response is not
 * successful, an info dialog with its error message. State is shared through the LoginActivity
 * fields versionList, languageStrings and registerInitialized, which this observer reads and
 * writes.
 */
package app.credentials.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import api.response.OnboardingResponse
import api.response.Result
import app.batch.order.viewmodel.CollectionUtils
import app.otp.dialog.CancelDialogFunction
import app.otp.dialog.ConfirmCancelClickListener
import app.settings.SharedPrefs
import app.util.AppUtils
import com.google.gson.internal.LinkedTreeMap
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity

internal class LoginStateObserver(private val activity: LoginActivity) : Observer<Result<*>>{


    override fun onChanged(states: Result<*>) {

        when (states) {
            is Result.Loading -> {
            }
            is Result.Success<*> -> {
                // The success value is cast unconditionally; any value that is not an
                // OnboardingResponse throws ClassCastException.
                states.value.let { workOnVendorResponse(it as OnboardingResponse) }
            }
            is Result.Error -> {
                CollectionUtils.showError(activity, states.exception)
            }
        }
    }


    private fun workOnVendorResponse(onboardingResponse: OnboardingResponse) {

        // Any other OnboardingResponse subtype falls through without effect.
        if (onboardingResponse is OnboardingResponse.GetTermsResponse) {

            if (AppUtils.isSuccessful(onboardingResponse.data)) {

                // Takes the first item of data as a map and stores its termsAndConditionDTO list
                // on the activity; the generic list cast is unchecked, so wrong element types fail
                // only when an element is used.
                activity.versionList = ((AppUtils.getItemAt(onboardingResponse.data, 0) as LinkedTreeMap<*, *>)["termsAndConditionDTO"] as ArrayList<LinkedTreeMap<String, String>>)

                var tcVersions: LinkedTreeMap<String, String>? = activity.versionList.find { it["tcType"] == "Freelancer" }

                // The dialog appears only when a "Freelancer" entry exists and registerInitialized is
                // false.
                if (tcVersions != null && !activity.registerInitialized) {
                    // Repeats the same search; the !! cannot fail here because tcVersions was
                    // non-null.
                    activity.languageStrings = activity.versionList.find { it["tcType"] == "Freelancer" }!!

                    // Language "ar" selects the arabic text and any other value the english text;
                    // a missing key throws NullPointerException through !!.
                    val content: String = (if (SharedPrefs.instance.language == "ar")
                        activity.languageStrings["arabic"]
                    else
                        activity.languageStrings["english"])!!

                    // Terms dialog: only the close button is shown, the accept checkbox is hidden
                    val action: (Dialog) -> Unit = {}
                    val dialog = Dialog(activity)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // requestWindowFeature must come before setContentView, since Android rejects
                    // window features once content is set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_terms_conditions)
                    val messageBody = dialog.findViewById<TextView>(R.id.message_body)
                    val title = dialog.findViewById<TextView>(R.id.title)
                    val buttonsLayout = dialog.findViewById<LinearLayout>(R.id.buttonsLayout)
                    // The terms dialog is read-only: the accept checkbox and the buttons row are
                    // hidden, leaving only the close button.
                    dialog.findViewById<CheckBox>(R.id.termsCheckBox).visibility = View.GONE
                    title.text = activity.getString(R.string.terms_and_condittions)
                    messageBody.text = content
                    val closeButton = dialog.findViewById<Button>(R.id.close_button)
                    buttonsLayout.visibility = View.GONE
                    closeButton.visibility = View.VISIBLE
                    closeButton.isClickable = false
                    // Lets long terms text scroll inside the TextView.
                    messageBody.movementMethod = ScrollingMovementMethod()
                    closeButton.setOnClickListener(ConfirmCancelClickListener(dialog, action))
                    dialog.show()
                }
            } else {
                val message = onboardingResponse.data.errorMsg.toString()
                val title: String = activity.getString(R.string.info)
                // The ok button gets ConfirmCancelClickListener with
                // CancelDialogFunction.INSTANCE, where the terms dialog passes an empty lambda.
                val action = CancelDialogFunction.INSTANCE
                val dialog = Dialog(activity)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_message_layout)
                val messageBody = dialog.findViewById<TextView>(R.id.message_body)
                dialog.findViewById<TextView>(R.id.title).text = title
                messageBody.text = message
                val okButton = dialog.findViewById<Button>(R.id.ok_button)
                okButton.setOnClickListener(ConfirmCancelClickListener(dialog, action))
                dialog.show()
            }
        }
    }

}
