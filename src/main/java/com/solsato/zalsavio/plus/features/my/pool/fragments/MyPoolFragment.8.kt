/*
 * Fragment code that reads a six-digit OTP from a dialog and sends it to the pool view model. The
 * call it makes depends on the shipment status, the collect amount and which payment indicator
 * view is visible. showOtpDialog builds the dialog's header and fee text. In the dialog callback
 * it joins the digit fields, records currentOrderId and sets the shared filterQuery before making
 * a request. Companion fields are shared by every instance of the fragment. setOrderDetailsVisible
 * needs its lateinit recycler view and animation assigned first.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.response.BaseFragment
import app.otp.dialog.DialogFactory
import app.shipment.model.PoolsResponse
import app.shipment.model.Shipment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.solsato.zalsavio.plus.R
import java.util.ArrayList
import java.util.Locale

class MyPoolFragment : BaseFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {


    private var rootView2: View? = null
    var token: String? = ""
    private var accentColor: String? = null

    var currentOrderId = ""
    private var currentPoolId = ""
    /**
     * Like the recycler view below, this is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var animationPop : Animation
    private lateinit var orderDetailsRecyclerviewMyPool : RecyclerView
    /**
     * Only the view16 payment branch of the OTP callback sets this to true; every other payment
     * branch resets it to false.
     */
    private var isMapVisible : Boolean = false

    companion object{
        /**
         * The OTP callback sets this to "dispatched" for confirmed shipments and "delivered"
         * otherwise, then passes it as the last argument of validateOtp or validatePaymentOtp.
         */
        var filterQuery = ""
        lateinit var shipmentDetails : PoolsResponse
        lateinit var shipmentByIdDetails : Shipment
        var flag = false
        var pendingIds: ArrayList<String> = arrayListOf()
        var pendingIds2: ArrayList<String> = arrayListOf()
    }


    fun showOtpDialog(shipment: Shipment) {
        // The accept button is offered when the shipment is confirmed or when there is nothing to
        // collect.
        val showAcceptButton =
            shipment.status == "confirmed" || shipment.collectAmount == 0f
        // Locale.ENGLISH keeps a dot separator, so a collect amount of 12.5 becomes "12.50".
        val shipmentFees = "%.2f".format(Locale.ENGLISH, shipment.collectAmount)
        val headerMessage = "${context!!.getString(R.string.order_id_msg)} ${shipment.billReferenceNo}" +
                "\n${context!!.getString(R.string.customer_name)}: ${shipment.receiverFullName}"

        DialogFactory.showOtpActionDialog(
            context!!, R.drawable.otp_img, headerMessage,  context!!.getString(R.string.validate),
            context!!.getString(R.string.back), showAcceptButton, shipmentFees, shipment.podPayment, shipment.posPayment, shipment.cashPayment,
            shipment.stcpayPayment, shipment.softposPayment,  true
        ) {
            var otp = ""
            // The digits are joined in field order otp1 to otp6; an empty field simply shortens
            // the string.
            otp = otp + findViewById<EditText>(R.id.otp1).text + findViewById<EditText>(R.id.otp2).text + findViewById<EditText>(R.id.otp3).text + findViewById<EditText>(R.id.otp4).text + findViewById<EditText>(R.id.otp5).text + findViewById<EditText>(R.id.otp6).text

            currentOrderId = shipment.shipmentId.toString()

            filterQuery = if(shipment.status == "confirmed"){
                "dispatched"
            }else{
                "delivered"
            }

            // Dispatching, or delivering with a zero collect amount, skips payment selection and
            // validates the OTP directly.
            if (filterQuery == "dispatched" || shipment.collectAmount == 0f) {
                poolViewModel.validateOtp(
                    userDetails.userId.toString(),
                    shipment.shipmentId.toString(), otp,filterQuery
                )
            } else  {
                // The visible indicator view tells which payment method is selected
                if (findViewById<View>(R.id.view15).visibility == View.VISIBLE) {
                    isMapVisible = false
                    var checked = findViewById<CheckBox>(R.id.disclaimerCheckbox)?.isChecked
                    // The request goes out only when the disclaimer is ticked; otherwise an info
                    // dialog is shown and nothing is sent.
                    if (checked!!) {
                        poolViewModel.validateOtp(
                            userDetails.userId.toString(),
                            shipment.shipmentId.toString(), otp,filterQuery

                        )
                    }else{
                        DialogFactory.showMessageDialog(
                            context, context.getString(R.string.check_disckaimer_msg),
                            context.getString(R.string.info)
                        )
                    }
                } else if (findViewById<View>(R.id.view16).visibility == View.VISIBLE) {
                    isMapVisible = true
                    poolViewModel.validateOtp(
                        userDetails.userId.toString(),
                        shipment.shipmentId.toString(), otp,filterQuery
                    )
                } else if (findViewById<View>(R.id.view18).visibility == View.VISIBLE) {

                    isMapVisible = false

                    // The button label decides the action: "RESEND" asks for a new payment OTP,
                    // "OK" validates the entered one, and any other text does nothing.
                    if (findViewById<TextView>(R.id.textView19).text == "RESEND") {
                        poolViewModel.resendPaymentOtp(
                            shipment.shipmentId.toString()
                        )
                    } else if (findViewById<TextView>(R.id.textView19).text == "OK") {

                        poolViewModel.validatePaymentOtp(
                            userDetails.userId.toString(), shipment.shipmentId
                                .toString(),
                            otp,filterQuery
                        )
                    }
                } else {
                    isMapVisible = false
                    // If no payment indicator is visible, the user is asked to choose a method and
                    // no request is made.
                    DialogFactory.showMessageDialog(
                        context, context.getString(R.string.choose_payment_method),
                        context.getString(R.string.info)
                    )
                }

            }
        }
    }

    fun setOrderDetailsVisible(visibility: Boolean) {
        if(visibility == true){
            orderDetailsRecyclerviewMyPool.visibility = View.VISIBLE
            // The pop animation plays only when the list is shown; hiding uses GONE, so the list
            // takes no layout space.
            orderDetailsRecyclerviewMyPool.startAnimation(animationPop)
        } else{
            orderDetailsRecyclerviewMyPool.visibility = View.GONE
        }
    }


}
