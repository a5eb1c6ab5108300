/*
 * Applies each emitted Result to the profile fragment. Loading shows the loading indicator, while
 * Success and Error hide it, and Error also shows a dialog with its exception. A Success value is
 * read as a UserAction, and only bank-info and completed-shipment actions change views; the
 * password actions and any other action do nothing.
 */
package app.profile.listeners

import androidx.lifecycle.Observer
import api.response.Result
import api.response.UserAction
import app.util.AppUtils
import com.google.gson.internal.LinkedTreeMap
import com.solsato.zalsavio.plus.features.profile.fragment.ProfielFragment

class ProfileFragmentStateObserver(private val fragment: ProfielFragment) :
    Observer<Any> {
    override fun onChanged(states: Any?) {
        val states = states as Result<*>?
        when (states) {
            is Result.Loading -> {
                fragment.showLoading()
            }

            is Result.Success -> {
                fragment.hideLoading()
                when (val action = states.value as UserAction?) {
                    is UserAction.RequestRestPassword -> {
                    }
                    is UserAction.SubmitRestPassword -> {
                    }
                    is UserAction.RequestBankInfo -> {
                        if (AppUtils.isNotEmpty(action.data)) {
                            val banks = action.data?.response
                            // Only the first bank entry is shown; a null or empty list returns
                            // before any view is touched.
                            val bank = banks?.firstOrNull() ?: return
                            // A prefix check, so "ar" or "ar-SA" both show the Arabic bank name
                            // and every other language shows the English one.
                            if (fragment.getInstance().getLanguage()
                                    .startsWith(("ar"))
                            ) {
                                fragment.bankInfoView.text = bank.bankNameAr
                            } else {
                                fragment.bankInfoView.text = bank.bankNameEn
                            }
                            fragment.ibanView.text = bank.ibanNum
                        }
                    }
                    is UserAction.GetCompleteShipment -> {
                        if (AppUtils.isNotEmpty(action.data)) {
                            // Gson parses JSON numbers in a LinkedTreeMap as Double, so toInt()
                            // turns 12.0 into "12" and truncates 12.9 to "12".
                            val complete =
                                (AppUtils.getItem(action.data, 0) as LinkedTreeMap<*, *>)["complete"] as Double
                            fragment.completeShipmentView.text = complete.toInt().toString()
                        }
                    }
                    else -> {

                    }
                }
            }
            is Result.Error -> {
                // The loader is hidden before the error dialog appears so the two don't overlap.
                fragment.hideLoading()
                fragment.showErrorDialog(states.exception)
            }
            else -> {}
        }
    }

}
