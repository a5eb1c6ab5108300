/*
 * Reacts to a pool response's error code when invoked. Some codes only switch the fragment's
 * progress indicator on. Code 1012 builds and shows a one-button info dialog whose OK button hands
 * that new dialog and a PlayStoreUpdateLambda to ConfirmClickListener2.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.TextView
import api.response.ShipmentResponse
import app.mypool.listeners.PlayStoreUpdateLambda
import app.otp.dialog.ConfirmClickListener2
import com.solsato.zalsavio.plus.R

class ShowErrorDialog(
    private val response: ShipmentResponse,
    private val fragment: MyPoolFragment
) : (Dialog) -> Unit {

    override fun invoke(parentDialog: Dialog) {
        // The cast throws ClassCastException when the response is any other ShipmentResponse
        // subtype.
        val poolResponse = response as ShipmentResponse.PoolResponse
        // Codes not listed below fall through and do nothing.
        when (poolResponse.data.errorCode) {
            1007, 2069, 2005 -> {
                fragment.setProgressVisible(true)
            }
            1012 -> {
                // Needs the fragment's view to still exist, because the !! throws once the view
                // has been destroyed.
                val context = fragment.view?.context!!
                val errorMsg = poolResponse.data.errorMsg.toString()
                val dismissCallBack = PlayStoreUpdateLambda(fragment)
                val title = context.getString(R.string.info)
                val dialog = Dialog(context)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_one_action)
                val message = dialog.findViewById<TextView>(R.id.message_body)

                dialog.findViewById<TextView>(R.id.title).text = title
                message.text = errorMsg

                dialog.findViewById<Button>(R.id.ok_button).setOnClickListener(
                    ConfirmClickListener2(dialog, dismissCallBack)
                )
                dialog.show()
            }
        }
    }
}
