/*
 * Applies each emitted Result to the profile list fragment. Loading shows the loading indicator,
 * while Success and Error hide it, and Error also shows a dialog with its exception. A Success
 * value is read as a UserAction: the completed-shipment action sets the delivery count and title,
 * and the agent-challenge action rebuilds the challenge list.
 */
package app.profile.listeners

import androidx.lifecycle.Observer
import api.response.Result
import api.response.UserAction
import app.challenges.ui.ChallengesAdapter
import app.util.AppUtils
import com.google.gson.internal.LinkedTreeMap
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.profile.fragment.ProfileListFragment

class ProfileListStateObserver(private val fragment: ProfileListFragment) :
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

                    is UserAction.GetCompleteShipment -> {
                        if (AppUtils.isNotEmpty(action.data)) {
                            // JSON numbers arrive as Double in the Gson map, so 7.0 is shown as
                            // "7" after toInt().
                            val complete =
                                (AppUtils.getItem(action.data, 0) as LinkedTreeMap<*, *>)["complete"] as Double
                            // This is an exact match, so only "ar" keeps the existing title, and a
                            // code such as "ar-SA" still gets the deliveries string.
                            if (fragment.getInstance().getLanguage() != "ar") {
                                fragment.deliveryTitle.text =
                                    fragment.requireContext().getString(R.string.deliveries)

                            }
                            fragment.delieryCount.text = complete.toInt().toString()
                        }
                    }
                    is UserAction.GetAgentChallenge -> {
                        // The list is cleared before refilling so it mirrors the latest response
                        // instead of piling up entries across emissions.
                        fragment.challenges.clear()
                        for (model in action.data) {
                            fragment.challenges.add(model)
                        }

                        // A fresh adapter is built and attached each time, so the RecyclerView
                        // rebinds from the refilled list.
                        fragment.challengeAdapter = ChallengesAdapter(
                            fragment.challenges,
                            false
                        )
                        fragment.rv_challenges.adapter = fragment.challengeAdapter

                    }
                    else -> {

                    }
                }
            }
            is Result.Error -> {
                fragment.hideLoading()
                fragment.showErrorDialog(states.exception)
            }
            else -> {}
        }
    }

}
