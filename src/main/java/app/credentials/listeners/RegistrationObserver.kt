/*
 * Turns each registration request result into changes on the registration screen. Loading is
 * ignored and errors go to CollectionUtils.showError. Each successful OnboardingResponse subtype
 * either fills shared fields on the RegistrationActivity (cities, tcEntries, countryNames, uuid,
 * englishName, pending) or opens a dialog. When AppUtils.hasData reports nothing usable, an info
 * dialog shows the server error instead. The OTP steps depend on order: the phone and email OTP
 * responses store request ids that a later successful CheckOtp copies into the user profile.
 * Whether CheckOtp submits the email or opens the terms dialog depends on the pending and
 * loadingFlag fields.
 */
package app.credentials.listeners

import android.app.Dialog
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import api.response.OnboardingResponse
import api.response.Result
import app.batch.order.viewmodel.CollectionUtils
import app.util.AppUtils
import app.otp.dialog.CancelDialogFunction
import app.otp.dialog.CloseDialogClickListener
import app.otp.dialog.ConfirmClickListener2
import app.otp.dialog.DialogActionListener
import app.otp.dialog.DialogFactory
import app.otp.dialog.OkClickListener
import app.otp.dialog.ToggleBackgroundClickListener
import app.settings.LocaleHelper
import app.shipment.model.ZoneInfo
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.internal.LinkedTreeMap
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity
import java.util.Locale

/**
 * Holds the activity for its whole life and reads and writes its public fields and views directly,
 * so every call must run on the main thread while the activity's views exist.
 */
class RegistrationObserver(private val activity: RegistrationActivity) : Observer<Result<*>> {
    /**
     * Picks a branch first by Result state, then by the concrete response type. A Success whose
     * value matches none of the listed subtypes falls through every check and changes nothing.
     */
    override fun onChanged(states: Result<*>) {
        if (states is Result.Loading) {
            // nothing to do while loading
        } else if (states is Result.Success<*>) {
            // The value is untyped at this point, so each is-check below both selects the branch
            // and smart-casts response so that its data can be read.
            val response = states.value
            if (response is OnboardingResponse.RegisterResponse) {
                // AppUtils.hasData splits each response type into a success path and an
                // error-dialog path. Only some branches hide loadingPanel, so the spinner stays
                // visible after terms, CheckOtp, domains and zones-success results.
                if (AppUtils.hasData(response.data)) {
                    activity.findViewById<RelativeLayout>(R.id.loadingPanel).visibility = View.GONE
                    // The success dialog uses dialog_one_action. Its OK button runs
                    // GoToLoginAction through ConfirmClickListener2, unlike the error dialogs,
                    // which only close.
                    val dialog = Dialog(activity)
                    val onClickListener: GoToLoginAction = GoToLoginAction(activity)
                    val string = activity.getString(R.string.create_agent_successfully)
                    val string2 = activity.getString(R.string.info)

                    // inflateDialogLayout returns the view with id message_body. The cast throws
                    // ClassCastException if the given layout's message_body is not a TextView.
                    val messageTextView: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog.window, 0, dialog,
                            1, R.layout.dialog_one_action, R.id.message_body
                        ) as TextView
                    dialog.findViewById<TextView>(R.id.title).text = string2
                    messageTextView.text = string
                    (dialog.findViewById<View>(R.id.ok_button) as Button).setOnClickListener(
                        ConfirmClickListener2(
                            dialog,
                            onClickListener
                        )
                    )
                    dialog.show()
                } else {
                    activity.findViewById<RelativeLayout>(R.id.loadingPanel).visibility = View.GONE
                    // The error text is built from response.data by AppUtils.getErrorMessage. The
                    // same call shape repeats in every error branch below.
                    val errorMessage = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog2 = Dialog(activity)
                    val messageTextView2: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog2.window,
                            0, dialog2, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog2.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView2.text = errorMessage
                    // DialogActionListener with CancelDialogFunction.INSTANCE is the shared close
                    // action for every error dialog in this method.
                    dialog2.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(
                            DialogActionListener(
                                dialog2,
                                CancelDialogFunction.INSTANCE
                            )
                        )
                    dialog2.show()
                }
            } else if (response is OnboardingResponse.GetAllZonesResponse) {
                if (AppUtils.hasData(response.data)) {
                    // If the inner response list is null, no zones are added, but the adapter
                    // below is still rebuilt from whatever cities already holds.
                    val listItems = response.data.response
                    if (listItems != null) {
                        for (next in listItems) {
                            // Gson decodes untyped JSON objects as LinkedTreeMap, and any element
                            // of another type is skipped. A missing key gives a null value, and
                            // toString turns it into the text "null".
                            if (next is LinkedTreeMap<*, *>) {
                                val zoneInfo =
                                    ZoneInfo()
                                zoneInfo.setZoneId(next["zone_id"].toString())
                                zoneInfo.nameEn = next["name_en"].toString()
                                zoneInfo.nameAr = next["name_ar"].toString()
                                zoneInfo.setZoneCode(next["zone_code"].toString())
                                // Cities are appended, never cleared, so a second zones response
                                // adds every zone again and the spinner shows duplicates.
                                activity.cities.add(zoneInfo)
                            }
                        }
                    }
                    // The spinner list is built in the same order as cities, so spinner position i
                    // names cities[i]. Language "ar" shows nameAr, and any other value shows
                    // nameEn.
                    val cityNames = if (LocaleHelper.prefs.language == "ar") {
                        activity.cities.map { it.nameAr }
                    } else {
                        activity.cities.map { it.nameEn }
                    }
                    val arrayAdapter2 = ArrayAdapter(
                        activity,
                        android.R.layout.simple_spinner_item,
                        cityNames
                    )
                    // The closed spinner uses simple_spinner_item, while the open drop-down list
                    // uses simple_dropdown_item_1line rows.
                    arrayAdapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
                    activity.findViewById<Spinner>(R.id.spinnerCity).adapter = arrayAdapter2
                } else {
                    activity.findViewById<RelativeLayout>(R.id.loadingPanel).visibility = View.GONE
                    val errorMessage2 = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog3: Dialog = Dialog(activity)
                    val messageTextView3: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog3.window,
                            0, dialog3, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog3.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView3.text = errorMessage2
                    (dialog3.findViewById<View>(R.id.ok_button) as Button).setOnClickListener(
                        DialogActionListener(
                            dialog3,
                            CancelDialogFunction.INSTANCE
                        )
                    )
                    dialog3.show()
                }
            } else if (response is OnboardingResponse.GetTermsResponse) {
                if (AppUtils.hasData(response.data)) {
                    // Only the first item of the data is read. The cast throws if that item is not
                    // a map.
                    val termsEntryObject =
                        AppUtils.getItemAt(response.data, 0) as LinkedTreeMap<*, *>
                    // The list cast is unchecked against its element type. If termsAndConditionDTO
                    // is absent, the null cannot be cast to the non-null ArrayList type and
                    // throws.
                    activity.tcEntries = termsEntryObject["termsAndConditionDTO"]
                            as ArrayList<LinkedTreeMap<String, String>>
                } else {
                    // This error path leaves loadingPanel in its current state.
                    val errorMessage3 = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog4 = Dialog(activity)
                    val messageTextView4: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog4.window,
                            0, dialog4, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog4.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView4.text = errorMessage3
                    dialog4.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(
                            DialogActionListener(
                                dialog4,
                                CancelDialogFunction.INSTANCE
                            )
                        )
                    dialog4.show()
                }
            } else if (response is OnboardingResponse.SendOtpByEmail) {
                if (AppUtils.hasData(response.data)) {
                    // Each non-null entry overwrites englishName, so the last entry's requestUuid
                    // wins. The value is later copied into userProfile.emailOtpUUID.
                    for (next2 in AppUtils.iteratorOf(response.data)) {
                        if (next2 != null) {
                            activity.englishName =
                                (next2 as LinkedTreeMap<*, *>)["requestUuid"].toString()
                        }
                    }
                    // Clearing pending here means a later successful CheckOtp skips the email
                    // submit and goes on to build the profile and show the terms dialog.
                    activity.pending = false
                    // The email OTP dialog hands its result to OtpSubmitAction, while the phone
                    // OTP dialog below uses RegistrationOtpDialogFunction.
                    DialogFactory.instance.showPrmOtpDialog(
                        activity,
                        R.drawable.otp_img,
                        activity.getString(R.string.enter_otp_email),
                        activity.getString(R.string.validate),
                        activity.getString(R.string.back),
                        true,
                        OtpSubmitAction(activity)
                    )
                } else {
                    activity.findViewById<RelativeLayout>(R.id.loadingPanel).visibility = View.GONE
                    val errorMessage4 = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog5 = Dialog(activity)
                    val messageTextView5: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog5.window,
                            0, dialog5, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog5.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView5.text = errorMessage4
                    dialog5.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(
                            DialogActionListener(
                                dialog5,
                                CancelDialogFunction.INSTANCE
                            )
                        )
                    dialog5.show()
                }
            } else if (response is OnboardingResponse.SendOtpByPhone) {
                if (AppUtils.hasData(response.data)) {
                    // Unlike the email branch, there is no null check here, so a null element
                    // makes the cast throw. The last entry's requestUuid ends up in uuid, which
                    // later becomes smsOtpUUID.
                    for (next3 in AppUtils.iteratorOf(response.data)) {
                        activity.uuid =
                            (next3 as LinkedTreeMap<*, *>)["requestUuid"].toString()
                    }
                    // The prompt is the mobile_otp string followed by a space and activity.tcType.
                    DialogFactory.instance.showPrmOtpDialog(
                        activity,
                        R.drawable.otp_img,
                        activity.getString(R.string.mobile_otp)
                                + " " + activity.tcType,
                        activity.getString(R.string.validate),
                        activity.getString(R.string.back),
                        true,
                        RegistrationOtpDialogFunction(activity) as (Dialog) -> Unit
                    )
                } else {
                    activity.findViewById<RelativeLayout>(R.id.loadingPanel).visibility = View.GONE
                    val errorMessage5 = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog6 = Dialog(activity)
                    val messageTextView6: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog6.window,
                            0, dialog6, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog6.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView6.text = errorMessage5
                    dialog6.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(
                            DialogActionListener(
                                dialog6,
                                CancelDialogFunction.INSTANCE
                            )
                        )
                    dialog6.show()
                }
            } else if (response is OnboardingResponse.CheckOtp) {
                if (AppUtils.hasData(response.data)) {
                    // Both flags must be true to submit the email. If either is false, the code
                    // goes straight to building the profile and showing the terms.
                    if (activity.pending && activity.loadingFlag) {
                        // The email is trimmed before it is submitted, matching the trimming
                        // applied to userProfile.email below.
                        val email = activity.findViewById<TextInputEditText>(
                            R.id.user_email_edittext
                        ).text.toString().trim()
                        activity.getRegisterVM().registerCase.submitEmail(email)
                    } else {
                        // The fields below are written on the object returned by
                        // activity.userData. The name and email are trimmed, but the national id
                        // and phone are stored as typed.
                        val userProfile =
                            activity.userData
                        userProfile.name = activity.findViewById<TextInputEditText>(
                            R.id.user_neme_en_edittext
                        ).text.toString().trim()
                        userProfile.nationalId =
                            activity.findViewById<TextInputEditText>(R.id.national_edittext)
                                .text.toString()
                        userProfile.absherPhoneNumber = activity.findViewById<TextInputEditText>(
                            R.id.user_mobile_edittext
                        ).text.toString()
                        userProfile.email = activity.findViewById<TextInputEditText>(
                            R.id.user_email_edittext
                        ).text.toString().trim()
                        // countryId is always set to this fixed value, whatever the user entered.
                        userProfile.countryId = "SaudiArabia"
                        val iterator4 = activity.cities.iterator()

                        // first city whose Arabic or English name matches the spinner
                        var next4: ZoneInfo? = null
                        // The loop stops at the first city where AppUtils.spinnerContains accepts
                        // either name. If none matches, next4 stays null and userProfile.city is
                        // set to null.
                        while (iterator4.hasNext()) {
                            val candidate = iterator4.next()
                            if (AppUtils.spinnerContains(
                                    activity.findViewById<Spinner>(R.id.spinnerCity),
                                    candidate.nameAr
                                ) || AppUtils.spinnerContains(
                                    activity.findViewById<Spinner>(R.id.spinnerCity),
                                    candidate.nameEn
                                )
                            ) {
                                next4 = candidate
                                break
                            }
                        }

                        // The English name is stored even when the match came from the Arabic
                        // name. For example, picking an Arabic entry still records that zone's
                        // nameEn.
                        userProfile.city = next4?.nameEn
                        // Both ids come from the earlier SendOtpByPhone and SendOtpByEmail
                        // branches. If either response never succeeded, the activity's existing
                        // value is used.
                        userProfile.smsOtpUUID = activity.uuid
                        userProfile.emailOtpUUID = activity.englishName
                        val termsText = if (LocaleHelper.prefs.language == "ar")
                            // The !! throws NullPointerException if formData has no "arabic" or
                            // "english" entry for the chosen language.
                            activity.formData["arabic"]!! else activity.formData["english"]!!
                        val termsAction = TermsAlertDialogFunction(activity)
                        val termsDialog = Dialog(activity)
                        val textView = AppUtils.inflateDialogLayout(
                            termsDialog.window,
                            0, termsDialog, 1,
                            R.layout.dialog_terms_conditions,
                            R.id.message_body
                        ) as TextView
                        termsDialog.findViewById<TextView>(R.id.title).text =
                            activity.getString(R.string.terms_and_condittions)
                        textView.text = termsText
                        val okButton = termsDialog.findViewById<Button>(R.id.ok_button)
                        // ScrollingMovementMethod lets long terms text scroll inside its TextView
                        // instead of being cut off.
                        textView.movementMethod = ScrollingMovementMethod()
                        val cancelButton = termsDialog.findViewById<Button>(R.id.cancel_button)
                        val checkBox = termsDialog.findViewById<CheckBox>(R.id.termsCheckBox)
                        // The checkbox listener receives okButton so that ticking the box can
                        // change the button's background and state.
                        checkBox.setOnClickListener(
                            ToggleBackgroundClickListener(
                                checkBox,
                                okButton,
                                activity
                            )
                        )
                        // OK closes through OkClickListener, which pairs the dialog with
                        // TermsAlertDialogFunction.
                        okButton.setOnClickListener(
                            OkClickListener(
                                termsDialog,
                                termsAction
                            )
                        )
                        // This must come after setOnClickListener, because View.setOnClickListener
                        // makes a view clickable again. Setting it false first would leave OK
                        // active before the box is ticked.
                        okButton.isClickable = false
                        // Cancel only closes the terms dialog, and the profile fields already
                        // written stay set.
                        cancelButton.setOnClickListener(
                            CloseDialogClickListener(
                                termsDialog
                            )
                        )
                        termsDialog.show()
                    }
                } else {
                    // A failed CheckOtp shows the error but leaves loadingPanel and the stored OTP
                    // ids unchanged.
                    val errorMessage6 = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog7 = Dialog(activity)
                    val messageTextView7: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog7.window,
                            0, dialog7, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog7.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView7.text = errorMessage6
                    dialog7.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(
                            DialogActionListener(
                                dialog7,
                                CancelDialogFunction.INSTANCE
                            )
                        )
                    dialog7.show()
                }
            } else if (response is OnboardingResponse.GetDomainsResponse) {
                if (AppUtils.hasData(response.data)) {
                    for (next5 in AppUtils.iteratorOf(response.data)) {
                        activity.countryNames.add(
                            (next5 as LinkedTreeMap<*, *>)["domain"].toString().lowercase(
                                Locale.getDefault()
                            )
                        )
                    }
                } else {
                    // This error path also leaves loadingPanel in its current state.
                    val errorMessage7 = AppUtils.getErrorMessage(
                        response.data,
                        activity,
                        "context",
                        "setMessage"
                    )
                    val dialog8 = Dialog(activity)
                    val messageTextView8: TextView =
                        AppUtils.inflateDialogLayout(
                            dialog8.window,
                            0, dialog8, 1,
                            R.layout.dialog_message_layout, R.id.message_body
                        ) as TextView
                    dialog8.findViewById<TextView>(R.id.title).text =
                        activity.getString(R.string.info)
                    messageTextView8.text = errorMessage7
                    dialog8.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(
                            DialogActionListener(
                                dialog8,
                                CancelDialogFunction.INSTANCE
                            )
                        )
                    dialog8.show()
                }
            }
        } else if (states is Result.Error) {
            // Failures that arrive as Result.Error skip every dialog above and go to
            // CollectionUtils.showError. This branch does not touch loadingPanel.
            CollectionUtils.showError(activity, states.exception)
        }
    }
}
