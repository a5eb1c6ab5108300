/*
 * Hosts the agent's main screen: a navigation-graph container with a toolbar, a side drawer, pool
 * tabs and a bottom sheet for order details. onCreate wires the views, view models and click
 * handlers, then starts a one-minute location refresh that onDestroy cancels. Drawer selections
 * and toolbar handlers move between destinations through the NavController. The AppView setters
 * switch the toolbar controls between list, detail, camera and keyboard states. Companion fields
 * hold the bottom-sheet presenters and the payment-button state shared with fragments and
 * handlers, and onActivityResult routes payment-app results back into the OrderDetailsPresenter
 * stored there.
 */
package com.solsato.zalsavio.plus

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment
import app.main.handlers.ActivityActionListener
import app.main.handlers.BottomSheetExpandListener
import app.main.handlers.BottomSheetToggleListener
import app.main.handlers.CameraModeClickListener
import app.main.handlers.ClearPoolClickListener
import app.main.handlers.DialogDismissListener
import app.main.handlers.DrawerCloseListener
import app.main.handlers.DrawerToggleListener
import app.main.handlers.GeneralPoolClickListener
import app.main.handlers.GeneralPoolNavigationListener
import app.main.handlers.KeyboardModeClickListener
import app.main.handlers.LanguageToggleClickListener
import app.main.handlers.LocationReceiveListener
import app.main.handlers.LocationSuccessListener
import app.main.handlers.MainActivityStateObserver
import app.main.handlers.MainRefreshTask
import app.main.handlers.MainStateObserver
import app.main.handlers.MainStateObserver2
import app.main.handlers.MainViewClickListener
import app.main.handlers.MyPoolNavListener
import app.main.handlers.MyPoolNavigationListener
import app.main.handlers.NotificationBadgeObserver
import app.main.handlers.NotificationNavClickListener
import app.main.handlers.OrderMenuClickListener
import app.main.handlers.OrdersDestinationCheckListener
import app.main.handlers.PickupRadioListener
import app.main.handlers.PoolStateObserver
import app.main.handlers.SecureFlagClearClickListener
import app.main.handlers.ViewClickListener
import app.constants.AppConstants
import batch.actions.BatchActionsRepository
import app.pages.PageViewModel
import app.shipment.api.ShipmentApiClient
import app.user.remote.UserProfileStore
import app.delivery.agent.main.features.base.AppView
import app.delivery.agent.main.features.base.BaseActivity
import api.response.LogoutState
import api.response.Result
import app.batch.order.action.BatchShipmentView
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import app.batch.order.viewmodel.CollectionUtils
import app.credentials.cases.LogoutViewModel
import app.credentials.cases.LogoutViewModelFactory
import app.notification.model.NotificationsViewModel
import app.notification.model.NotificationsViewModelFactory
import app.order.ui.OrderDetailsPresenter
import app.mypool.holder.MyPoolAdapter
import app.pool.view.BusRouteRepository
import app.pool.view.MyPoolViewModel
import app.core.ZalsavioApiClient
import support.options.SupportOptionsDialog
import app.otp.dialog.CancelDialogFunction
import app.otp.dialog.DialogActionListener
import app.otp.dialog.DialogFactory
import app.settings.LocaleHelper
import app.settings.SharedPrefs
import app.util.AppUtils
import app.text.style.span.CustomTypefaceSpan
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Acts as the AppView whose setters the observers, presenters and handler classes call. It is also
 * the drawer's item-selection listener, which onCreate registers on mNavView.
 */
class MainActivity : BaseActivity(), AppView, NavController.OnDestinationChangedListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Process-wide state shared between this activity, its fragments and the handler classes. It
     * outlives any one activity instance, so onDestroy nulls the entries that point at views.
     */
    companion object {
        /**
         * Reset to 1.0 in onCreate and at the start of each drawer selection.
         */
        @JvmField
        var fontScale = 1.0f

        /**
         * Presenter for the single-order bottom sheet, created in onCreate with a callback that
         * hides the sheet. onActivityResult dereferences it with !!, so it must be set before any
         * activity result arrives.
         */
        @JvmField
        var bottomSheetHelper: OrderDetailsPresenter? = null
        /**
         * Batch counterpart of bottomSheetHelper; onCreate builds it the same way and onDestroy
         * clears it with the others.
         */
        var secondarySheetHelper: BatchShipmentView? = null

        /**
         * The sheet view and its behavior are kept so collapseBottomSheet and other callers can
         * change the sheet state. onDestroy compares this reference with its own view before
         * clearing both.
         */
        @JvmField
        var standardBottomSheet: ConstraintLayout? = null
        @JvmField
        var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

        var canShowDialog = true
        /**
         * Order id taken from the ORDER_ID extra of the launching intent. When it is non-null at
         * the end of onCreate, the activity opens the my-pool destination.
         */
        @JvmStatic
        var pendingOrderId: String? = null
        var canRefresh = true
        var lastRequestId: Int = 0
        var lastResultId: Int = 0



        /**
         * Drops the pending order id, so any later read of pendingOrderId sees no order.
         */
        @JvmStatic
        fun clearPendingOrderId(context: String?) {
            pendingOrderId = null
        }


        var cameraPosition: CameraPosition? = null
        @JvmStatic
        var lastCameraPosition: CameraPosition? = null
        // The cash payment screen's SoftPOS (primary) and payment-link (secondary) button
        // backgrounds; that screen and its observers read and write them.
        @JvmField
        var primaryBackground: Drawable? = null
        @JvmField
        var secondaryBackground: Drawable? = null
        // The same two buttons' visibility and clickability, kept here beside their backgrounds
        // so the cash payment screen restores them when its view is created again.
        @JvmField
        var softPayVisibility = View.VISIBLE
        @JvmField
        var softPayClickable = true
        @JvmField
        var linkPayVisibility = View.VISIBLE
        @JvmField
        var linkPayClickable = true
        @JvmStatic
        var navigationTag: String = ""
        /**
         * Label for the payment-link button. It is set from a string resource each time the cash
         * payment item is chosen in the drawer.
         */
        @JvmField
        var cashLinkText: String? = null
    }

    /**
     * The pool tab buttons and the progress bar are found in onCreate; updatePoolTabs,
     * setClickable and the click handlers depend on them being set first.
     */
    lateinit var myPoolBtn_: Button
    private lateinit var generalPoolBtn: Button
    private lateinit var progressBar: ProgressBar


    lateinit var myPoolViewModel: MyPoolViewModel
    lateinit var batchVM: BatchViewOrderViewModel
    lateinit var notificationsVM: NotificationsViewModel
    lateinit var logoutVM: LogoutViewModel

    lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    lateinit var mDrawerLayout: DrawerLayout


    /**
     * Resolved when the activity object is constructed. If SharedPrefs has not been initialized,
     * the constructor throws, so initialization must happen before this activity is created.
     */
    @JvmField
    val sessionManager = SharedPrefs.getInstance()
        ?: throw RuntimeException("Please Initialize class first")

    lateinit var mainHandler: Handler
    /**
     * Built with no argument at construction and linked to myPoolViewModel in onCreate through
     * attachAddressViewModel.
     */
    @JvmField
    val authHolder = MyPoolAdapter(null)
    /**
     * Each factory wraps a repository around the shared ZalsavioApiClient instance.
     * ViewModelProviders uses them in onCreate, so the view models survive configuration changes.
     */
    private val notificationsFactory = NotificationsViewModelFactory(
        PageViewModel(ZalsavioApiClient.getInstance())
    )
    private val myPoolFactory = BusRouteRepository(
        ShipmentApiClient(ZalsavioApiClient.getInstance()),
    )
    private val batchFactory = BatchViewOrderViewModelFactory(
        BatchActionsRepository(ZalsavioApiClient.getInstance()),
    )
    private val logoutFactory = LogoutViewModelFactory(
        UserProfileStore(ZalsavioApiClient.getInstance()),
    )
    lateinit var view: View


    private lateinit var mainToolbar: Toolbar


    private lateinit var locationClient: FusedLocationProviderClient

    // Re-reads the last known location every minute.
    private val refreshLocationTask = object : Runnable {
        // Runs on mainHandler. onCreate posts the first run, and each run schedules the next one.
        override fun run() {
            val activity = this@MainActivity
            // Hides the progress bar before the location request, because setClickable(false) maps
            // to View.GONE.
            activity.setClickable(false)
            val client = LocationServices.getFusedLocationProviderClient(activity.context)
            activity.locationClient = client
            // Passing the activity ties the success listener to its lifecycle, so the fused
            // location client drops the callback once the activity stops.
            client.lastLocation.addOnSuccessListener(activity, LocationSuccessListener(activity))
            // 60,000 ms is one minute. onDestroy removes this runnable from mainHandler, which
            // ends the loop with the activity.
            mainHandler.postDelayed(this, 60_000L)
        }
    }

    lateinit var mNavView: NavigationView


    // ─── Drawer actions ──────────────────────────────────────────────

    // State 5 hides the bottom sheet.
    fun collapseBottomSheet() {
        bottomSheetBehavior!!.state = 5
    }

    /**
     * Marks the active pool tab from the current destination's label by showing an underline under
     * the active button and swapping the colours of the two buttons. For example, the label
     * GeneralPoolFragment shows the general underline, colours generalPoolBtn tiffany and colours
     * myPoolBtn_ with the selected-pubel colour; MyPoolFragment does the reverse. Any other label,
     * or no destination at all, returns without changes.
     */
    fun updatePoolTabs() {
        val button: Button
        val color: Int
        if (navController.currentDestination?.label == "GeneralPoolFragment") {
            findViewById<View>(R.id.line_under_myPool).visibility = View.GONE
            findViewById<View>(R.id.line_under_generalPool).visibility = View.VISIBLE
            generalPoolBtn.setTextColor(resources.getColor(R.color.tiffany))
            button = myPoolBtn_
            color = resources.getColor(R.color.pubel_color_selected)
        } else {
            if (navController.currentDestination?.label != "MyPoolFragment") {
                return
            }
            findViewById<View>(R.id.line_under_myPool).visibility = View.VISIBLE
            findViewById<View>(R.id.line_under_generalPool).visibility = View.GONE
            generalPoolBtn.setTextColor(resources.getColor(R.color.pubel_color_selected))
            button = myPoolBtn_
            color = resources.getColor(R.color.tiffany)
        }
        // Both branches colour myPoolBtn_ here; only the colour differs between them.
        button.setTextColor(color)
    }

    /**
     * Handles a drawer tap. Most entries navigate to a destination; the others open a dialog or
     * another activity. A path that throws nothing ends by closing the drawers, and any exception
     * is logged instead of thrown. It returns true in every case, which tells NavigationView to
     * show the item as selected.
     */
    @SuppressLint("SetTextI18n")
    override fun onNavigationItemSelected(myMenu: MenuItem): Boolean {

        // The to-list icon is hidden on every selection, before the chosen action runs.
        findViewById<ImageView>(R.id.toListIcon).visibility = View.GONE




        try {
            fontScale = 1.0f
            when (myMenu.itemId) {

                R.id.user_manual -> {
                    val showUserManual = Intent(this, OnboardingActivity::class.java)
                    // The activity finishes before starting the onboarding screen, so leaving that
                    // screen does not return to this instance.
                    finish()
                    startActivity(showUserManual)
                }

                R.id.profile_menu -> {
                    val existing = navController.currentDestination
                    // Navigating only when the current destination differs keeps a repeated tap
                    // from stacking a second copy of the same screen. A null current destination
                    // also navigates. The same guard repeats for each destination below.
                    if (existing == null || existing.id != R.id.profileListFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_profileListFragment))
                    }
                }

                R.id.my_wallet_menu -> {
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.walletFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_walletFragment))
                    }
                }

                R.id.order_history_menu -> {
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.orderHistoryFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_orderHistoryFragment))
                    }
                }

                R.id.onhand_orders_menu -> {
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.ReturnsFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_ReturnsFragment))
                    }
                }

                R.id.whatsapp_userList -> {
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.whatsappUserListFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_whatsappUserListFragment))
                    }
                }

                // Shows a two-option dialog; the lambda receives the index of the chosen option.
                R.id.customer_support -> {
                    val supportListener: (Int) -> Unit = { option ->
                        if (option == 0) {
                            // Option 0 dials the stored support number with every '+' removed, so
                            // '+12345' becomes 'tel:12345', and a missing preference gives an
                            // empty number. Any other index opens support chat, behind the same
                            // duplicate guard.
                            val number = sessionManager.preferences
                                .getString("call_support_number", "")!!
                                .replace("+", "")
                            val intent = Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse("tel:$number")
                            }
                            this.startActivity(intent)
                        } else {
                            val existing = navController.currentDestination
                            if (existing == null || existing.id != R.id.supportChatFragment) {
                                navController.navigate(ActionOnlyNavDirections(R.id.to_supportChatFragment))
                            }
                        }
                    }
                    SupportOptionsDialog(supportListener).show(supportFragmentManager, "SupportOptionListDialogFragment")
                }

                R.id.cash_payment -> {
                    // These statics are set before navigating so the cash payment screen reads the
                    // link label and backgrounds when its view is built. Both buttons get the same
                    // pink drawable resource.
                    cashLinkText = getText(R.string.cash_fragment_link_pay) as String
                    primaryBackground = resources.getDrawable(R.drawable.rectangle_with_curves_pink)
                    secondaryBackground = resources.getDrawable(R.drawable.rectangle_with_curves_pink)
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.CashPaymentFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_CashPaymentFragment))
                    }
                }

                R.id.cash_out_menu -> {
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.cashOutFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_cashOutFragment))
                    }
                }

                R.id.custody_menu -> {
                    val existing = navController.currentDestination
                    if (existing == null || existing.id != R.id.custodyFragment) {
                        navController.navigate(ActionOnlyNavDirections(R.id.to_custodyFragment))
                    }
                }

                R.id.logout -> {
                    // Logout starts only after the user confirms the dialog. Its result comes back
                    // through logoutVM.state to the observers registered on it.
                    DialogFactory.instance.showInfoDialog(
                        this,
                        this.getString(R.string.logout_msg)
                    ) {
                        val userId = sessionManager.userId.toString()
                        logoutVM.logoutCase.logout(userId)
                    }
                }

                R.id.language -> {
                    // A theme id of 0 lets BottomSheetDialog use its default theme. The sheet
                    // holds the language toggle and the pickup/destination choice that is stored
                    // as showOrders.
                    val languageDialog = BottomSheetDialog(this, 0)
                    languageDialog.setContentView(R.layout.dialog_settings)
                    val window = languageDialog.window
                    val langLabel = languageDialog.findViewById<TextView>(R.id.lagTXT)
                    val pickUpRadio = languageDialog.findViewById<RadioButton>(R.id.pickUpRB)
                    val destRadio = languageDialog.findViewById<RadioButton>(R.id.destinationRB)

                    // Any showOrders value other than 'destination', including null, checks the
                    // pickup button.
                    if (sessionManager.showOrders == "destination") {
                        destRadio?.isChecked = true
                        pickUpRadio?.isChecked = false
                    } else {
                        destRadio?.isChecked = false
                        pickUpRadio?.isChecked = true
                    }

                    // The listeners are attached after the initial checked state is set, so that
                    // setup does not fire them.
                    destRadio?.setOnCheckedChangeListener(
                        OrdersDestinationCheckListener(destRadio, pickUpRadio, this, languageDialog)
                    )
                    pickUpRadio?.setOnCheckedChangeListener(
                        PickupRadioListener(destRadio, pickUpRadio, this, languageDialog)
                    )

                    // The label offers the other language. Arabic sessions see the
                    // change-to-English text, and any other language value sees change-to-Arabic.
                    if (sessionManager.language == "ar") {
                        langLabel?.text = this.getString(R.string.change_to_english)
                    } else {
                        langLabel?.text = this.getString(R.string.change_to_arabic)
                    }

                    langLabel?.setOnClickListener(LanguageToggleClickListener(this))
                    // -2 is WRAP_CONTENT for both width and height. The !! relies on the dialog
                    // having a window after setContentView.
                    window!!.setLayout(-2, -2)
                    languageDialog.show()
                }
            }
            // Runs after any branch, including the user manual branch that has already finished
            // the activity, and also when no branch matched.
            mDrawerLayout.closeDrawers()
        } catch (e: Exception) {
            AppUtils.logError(e, "Error: ", "test00")
        }
        return true
    }

    // ─── Navigation helpers ──────────────────────────────────────────

    @JvmName("openNavigationToDestination")
    fun openNavigationToDestination() {
        try {
            val navUri: String
            val label: String
            // Uses the open single order when it has a shipmentId; otherwise it uses the cached
            // batch order's receiver coordinates. With no cached batch, both coordinates become
            // the string 'null'.
            if (ViewOrderDetailsFragment.currentOrder.shipmentId != null) {
                val o_ = ViewOrderDetailsFragment.currentOrder
                navUri = "geo:" + o_.receiverLat + "," + o_.receiverLong
                label  = o_.receiverLat + "," + o_.receiverLong
            } else {
                navUri = "geo:" +
                        BatchViewOrderFragment.cachedBatchOrder?.info?.receiverLat + "," +
                        BatchViewOrderFragment.cachedBatchOrder?.info?.receiverLong
                label  = BatchViewOrderFragment.cachedBatchOrder?.info?.receiverLat.toString() +
                        "," + BatchViewOrderFragment.cachedBatchOrder?.info?.receiverLong
            }
            // Builds a geo URI that carries the same coordinates as its query label, with zoom 16.
            // For example, lat 24.7 and long 46.6 give 'geo:24.7,46.6?q=24.7%2C46.6&z=16', since
            // Uri.encode escapes the comma. A failure to start a map activity is caught and
            // logged.
            val mapIntent = Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(navUri + "?q=" + Uri.encode(label) + "&z=16")
            )
            ContextCompat.startActivity(this, mapIntent, null)
        } catch (e: Exception) {
            AppUtils.logError(e, "Error: ", "test00")
        }
    }

    /**
     * Works like openNavigationToDestination but reads the sender coordinates of the single order
     * or the cached batch.
     */
    @JvmName("openNavigationToPickup")
    fun openNavigationToPickup() {
        try {
            val navUri: String
            val label: String
            if (ViewOrderDetailsFragment.currentOrder.shipmentId != null) {
                val o_ = ViewOrderDetailsFragment.currentOrder
                navUri = "geo:" + o_.senderLat + "," + o_.senderLong
                label  = o_.senderLat.toString() + "," + o_.senderLong
            } else {
                navUri = "geo:" +
                        BatchViewOrderFragment.cachedBatchOrder?.info?.senderLat.toString() + "," +
                        BatchViewOrderFragment.cachedBatchOrder?.info?.senderLong.toString()
                label  = BatchViewOrderFragment.cachedBatchOrder?.info?.senderLat.toString() +
                        "," + BatchViewOrderFragment.cachedBatchOrder?.info?.senderLong.toString()
            }
            val mapIntent = Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(navUri + "?q=" + Uri.encode(label) + "&z=16")
            )
            ContextCompat.startActivity(this, mapIntent, null)
        } catch (e: Exception) {
            AppUtils.logError(e, "Error: ", "test00")
        }
    }

    // ─── UI state helpers ────────────────────────────────────────────

    fun handleLogoutResult(result: Result<LogoutState>) {
        // Consumes logout results; Loading does nothing. A success whose response
        // AppUtils.isLoggedOut accepts clears the stored user, wallet, call and organisation data,
        // then replaces this activity with the login screen. A rejected response, or a state other
        // than LogoutResponse, changes nothing.
        when (result) {
            is Result.Loading -> return
            is Result.Success -> {
                result.value.let { state ->
                    if (state is LogoutState.LogoutResponse) {
                        val response = state.data
                        if (AppUtils.isLoggedOut(response)) {
                            sessionManager.setUserJoinDate("")
                            // The token is cleared through AppUtils.saveString. The two keys
                            // further down use their own editors with apply(), which writes to
                            // disk asynchronously.
                            AppUtils.saveString(sessionManager.preferences, "editor", "user_token", "")
                            sessionManager.setWalletCarryBalance(0f)
                            sessionManager.setWalletCommissionBalance(0f)
                            sessionManager.setUserWalletId("")
                            sessionManager.setIbanNumber("")
                            sessionManager.userName               = ""
                            val editor1 = sessionManager.preferences.edit()
                            editor1.putString("last_called_number_duratuon", "")
                            editor1.apply()
                            sessionManager.setLastCalledNumber("")
                            sessionManager.setLastCalledNumberOrderId("")
                            val editor2 = sessionManager.preferences.edit()
                            editor2.putString("user_orgnazation_id", "")
                            editor2.apply()
                            finish()
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                    }
                }
            }
            is Result.Error -> {
                val error = result.exception
                // On error the progress bar is hidden first, then CollectionUtils shows the error.
                setClickable(false)
                CollectionUtils.showError(this, error)
            }
        }
    }

    /**
     * A true flag puts the toolbar into a detail layout: camera, search, burger and filter are
     * hidden, the options text and back arrow are shown, and the drawer is locked closed (lock
     * mode 1 is LOCK_MODE_LOCKED_CLOSED). A false flag changes nothing.
     */
    override fun setEmpty(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ImageView>(R.id.cameraIcon).visibility = View.GONE
            findViewById<View>(R.id.search_view_id).visibility  = View.GONE
            findViewById<ImageButton>(R.id.burger_menu).visibility = View.GONE
            findViewById<ImageButton>(R.id.filter_img).visibility  = View.GONE
            findViewById<TextView>(R.id.options_menu_toolbar).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.back_button).visibility         = View.VISIBLE
            mDrawerLayout.setDrawerLockMode(1)
        }
    }

    /**
     * Only a false flag acts, hiding the to-map icon and the clicked-filter button. True leaves
     * both as they are.
     */
    override fun setError(isLoading: Boolean) {
        if (!isLoading) {
            findViewById<ImageView>(R.id.toMapIcon).visibility       = View.GONE
            findViewById<ImageButton>(R.id.filter_clicked).visibility = View.GONE
        }
    }

    /**
     * Builds the order options popup anchored at the given view. It hides items based on the
     * status of the open single order or, when there is none, the cached batch. Besides showing
     * the popup, each call binds the back button and both pool buttons to listeners other than
     * those onCreate set, re-applies the drawer font and registers MainStateObserver on
     * logoutVM.state.
     */
    fun showOptionsMenu(anchor: View) {
        val popupMenu = PopupMenu(this, anchor)
        popupMenu.menuInflater.inflate(R.menu.options_menu, popupMenu.menu)

        if (ViewOrderDetailsFragment.currentOrder.shipmentId != null) {
            val orderStatus = ViewOrderDetailsFragment.currentOrder.statusCode
            // For orders that are new, on hold or rejected after dispatch, the cancel, call and
            // cancel-shipment items are hidden. Other statuses keep what the menu resource
            // declares.
            if (orderStatus == "new" || orderStatus == "onhold" ||
                orderStatus == "rejected_by_customer_after_dispatch"
            ) {
                popupMenu.menu.findItem(R.id.cancel_menu).isVisible           = false
                popupMenu.menu.findItem(R.id.call_customer).isVisible         = false
                popupMenu.menu.findItem(R.id.cancel_shipment_menu).isVisible  = false
            }
            // For example, status 'confirmed' shows both resend OTP and reset location and titles
            // the cancel item Hold. 'assigned' shows reset location only and also gets Hold.
            // 'dispatched' shows both items with the cancel-order title.
            popupMenu.menu.findItem(R.id.resendOtp_menu).isVisible =
                orderStatus == "dispatched" || orderStatus == "confirmed" ||
                orderStatus == "rejected_by_customer_after_dispatch"
            popupMenu.menu.findItem(R.id.resetLocation_menu).isVisible =
                orderStatus == "dispatched" || orderStatus == "confirmed" || orderStatus == "assigned"

            val cancelItem = popupMenu.menu.findItem(R.id.cancel_menu)
            if (orderStatus == "assigned" || orderStatus == "confirmed") {
                cancelItem.setTitle(this.getString(R.string.Hold))
            } else {
                cancelItem.setTitle(this.getString(R.string.cancel_the_order))
            }
        } else {
            val batchRef = BatchViewOrderFragment.cachedBatchOrder?.info?.batchRefNumber.toString()
            // Opening the menu for a batch also calls getBatchDetails every time. With no cached batch
            // order, the reference sent is the string "null".
            batchVM.getBatchDetails(batchRef)

            popupMenu.menu.findItem(R.id.call_customer).isVisible = false

            // For a batch, the pickup and destination items show only for status new or assigned,
            // and cancel shows only for assigned. A missing cached batch gives a null status,
            // which hides all three.
            val pickupItem = popupMenu.menu.findItem(R.id.to_picku_menu)
            val pickupStatus = BatchViewOrderFragment.cachedBatchOrder?.info?.statusCode
            pickupItem.isVisible = pickupStatus == "new" || pickupStatus == "assigned"

            val destItem = popupMenu.menu.findItem(R.id.to_destination_menu)
            val destStatus = BatchViewOrderFragment.cachedBatchOrder?.info?.statusCode
            destItem.isVisible = destStatus == "new" || destStatus == "assigned"

            popupMenu.menu.findItem(R.id.resendOtp_menu).isVisible    = false
            popupMenu.menu.findItem(R.id.resetLocation_menu).isVisible = false
            popupMenu.menu.findItem(R.id.cancel_shipment_menu).isVisible = false

            val cancelBatchItem = popupMenu.menu.findItem(R.id.cancel_menu)
            val batchStatus = BatchViewOrderFragment.cachedBatchOrder?.info?.statusCode
            cancelBatchItem.isVisible = batchStatus == "assigned"
        }

        popupMenu.setOnMenuItemClickListener(OrderMenuClickListener(this))
        popupMenu.show()

        findViewById<ImageView>(R.id.back_button)
            .setOnClickListener(SecureFlagClearClickListener(this))
        applyArabicFontToMenu(findViewById(R.id.navView))
        myPoolBtn_.setOnClickListener(MyPoolNavListener(this))
        generalPoolBtn.setOnClickListener(GeneralPoolNavigationListener(this))

        // ViewModelProviders returns the same LogoutViewModel instance that onCreate created,
        // because both calls use this activity as the owner.
        val logoutViewModelTemp = ViewModelProviders.of(this, logoutFactory).get(LogoutViewModel::class.java)
        logoutVM = logoutViewModelTemp
        logoutVM.state.observe(this, MainStateObserver(this))
    }

    /**
     * True gives the detail toolbar: the back arrow is the only control left visible and the
     * drawer is locked closed. False restores the list toolbar with search, burger, filter and the
     * app title, and hides the back arrow.
     */
    override fun setEnabled(isLoading: Boolean) {
        if (isLoading) {
            findViewById<TextView>(R.id.options_menu_toolbar).visibility  = View.GONE
            findViewById<View>(R.id.search_view_id).visibility            = View.GONE
            findViewById<ImageButton>(R.id.burger_menu).visibility        = View.GONE
            findViewById<ImageView>(R.id.back_button).visibility          = View.VISIBLE
            findViewById<ImageButton>(R.id.filter_img).visibility         = View.GONE
            mDrawerLayout.setDrawerLockMode(1)
        } else {
            findViewById<TextView>(R.id.options_menu_toolbar).visibility  = View.GONE
            findViewById<View>(R.id.search_view_id).visibility            = View.VISIBLE
            findViewById<ImageButton>(R.id.burger_menu).visibility        = View.VISIBLE
            findViewById<ImageButton>(R.id.filter_img).visibility         = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvTitle).text            = getString(R.string.zalsavioPlus)
            findViewById<ImageView>(R.id.back_button).visibility          = View.GONE
        }
    }

    /**
     * The options text is hidden either way; the flag only decides whether the search view is
     * shown.
     */
    override fun setChecked(isLoading: Boolean) {
        if (isLoading) {
            findViewById<TextView>(R.id.options_menu_toolbar).visibility = View.GONE
            findViewById<View>(R.id.search_view_id).visibility           = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.options_menu_toolbar).visibility = View.GONE
            findViewById<View>(R.id.search_view_id).visibility           = View.GONE
        }
    }

    /**
     * Routes results from external payment apps by request code. Each branch either returns or
     * falls through to handleBillReference at the end. Only a successful TYPE_PRIMARY result, and
     * a TYPE_TERTIARY result whose registered terminal id contains the agent's id, fall through.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var resultDescription: String
        super.onActivityResult(requestCode, resultCode, data)
        // Read before any branch, so a result that arrives while bottomSheetHelper is null throws
        // here.
        val presenter = bottomSheetHelper!!

        if (requestCode == AppConstants.TYPE_PRIMARY) {
            val status = data?.getStringExtra("status")
            // A missing intent or result extra ends handling with no message. A non-null result
            // must be valid JSON, or the JSONObject constructor throws.
            val result = data?.getStringExtra("result") ?: return
            val resultJson = JSONObject(result)
            resultJson.optInt("code")
            val message = resultJson.optString("message")

            // The status check ignores case, and a missing status counts as failure. On failure,
            // the message from the result JSON is shown in a dialog whose OK button dismisses it.
            if (status?.lowercase(Locale.getDefault()) != "success") {
                val dialogContext = presenter.context!!
                resultDescription = dialogContext.getString(R.string.info)
                val dialog = Dialog(dialogContext)
                val messageBody = AppUtils.bindMessageLayout(
                    dialog.window, 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body
                ) as TextView
                dialog.findViewById<TextView>(R.id.title).text = resultDescription
                messageBody.text  = message
                val okButton      = dialog.findViewById<Button>(R.id.ok_button)
                okButton.setOnClickListener(
                    DialogActionListener(dialog, CancelDialogFunction.INSTANCE)
                )
                dialog.show()
                return
            }
        } else if (requestCode == AppConstants.FORMAT_REQUEST_CODE) {
            val status = data?.getStringExtra("status")
            val result = data?.getStringExtra("result") ?: return
            val resultJson = JSONObject(result)
            resultJson.optInt("code")
            val message = resultJson.optString("message")

            if (status?.lowercase(Locale.getDefault()) != "success") {
                val dialogContext = presenter.context!!
                resultDescription = dialogContext.getString(R.string.info)
                val dialog = Dialog(dialogContext)
                val messageBody = AppUtils.bindMessageLayout(
                    dialog.window, 0, dialog, 1,
                    R.layout.dialog_message_layout, R.id.message_body
                ) as TextView
                dialog.findViewById<TextView>(R.id.title).text = resultDescription
                messageBody.text  = message
                val okButton      = dialog.findViewById<Button>(R.id.ok_button)
                okButton.setOnClickListener(
                    DialogActionListener(dialog, CancelDialogFunction.INSTANCE)
                )
                dialog.show()
                return
            }
            // A successful format result makes the presenter start the purchase.
            presenter.startPurchase()
            return
        } else if (requestCode == AppConstants.TYPE_TERTIARY) {
            val status = data?.getStringExtra("status")
            val result = data?.getStringExtra("data")
            data?.getStringExtra("code")

            // Here the status must equal 'Success' exactly, unlike the case-insensitive checks
            // above. Any other status, or a registration_status that is false or missing, makes
            // the presenter restart registration.
            if (status != "Success") {
                presenter.startRegistration()
                return
            }
            val dataJson = JSONObject(result)
            val registered = dataJson.optBoolean("registration_status")
            val registeredId = dataJson.optString("terminal_id")
            if (!registered) {
                presenter.startRegistration()
                return
            }
            // The agent's terminal id must be set, and the returned terminal_id must contain it as
            // a substring. For example, terminal_id 'T1,T2' with agent id 'T2' passes and falls
            // through to handleBillReference. With agent id 'T3', a chooser for the format action
            // opens instead, and its result comes back under FORMAT_REQUEST_CODE.
            val terminalId = presenter.agentInfo.terminalId!!
            if (!registeredId.contains(terminalId)) {
                val shareIntent = Intent()
                shareIntent.setAction("geidea.net.softpos.FORMAT")
                shareIntent.setType("text/plain")
                presenter.activity.startActivityForResult(
                    Intent.createChooser(shareIntent, null), AppConstants.FORMAT_REQUEST_CODE
                )
                return
            }
        } else {
            // TYPE_SECONDARY always returns after its branch. -1 is Activity.RESULT_OK; any other
            // result code shows a generic error dialog.
            if (requestCode == AppConstants.TYPE_SECONDARY) {
                if (resultCode == -1) {
                    val status = data?.getStringExtra("status")
                    data?.getStringExtra("code")
                    data?.getStringExtra("message")
                    // 'Approved' copies the transaction fields into presenter.bookingJson and
                    // sends them with depositBySoftPos. 'Aborted' asks the presenter for the
                    // registration status. Any other status marks the cash as not collected.
                    if (status == "Approved") {
                        val result = data?.getStringExtra("result")
                        try {
                            // isCashCollected is set to 1 only when a result is present. A JSON
                            // failure below is logged and resets it to 0.
                            if (result != null) {
                                ViewOrderDetailsFragment.currentOrder.isCashCollected = 1
                                val resultJson = JSONObject(result)
                                // optString turns missing keys into empty strings, so the deposit
                                // is still sent when some fields are absent.
                                presenter.bookingJson.put("order_id",             resultJson.optString("ORDER_ID"))
                                presenter.bookingJson.put("amount",               resultJson.optString("formatted_amount"))
                                presenter.bookingJson.put("rrn",                  resultJson.optString("rrn"))
                                presenter.bookingJson.put("merchant_bank",        resultJson.optString("acq_id"))
                                presenter.bookingJson.put("terminal_id",          resultJson.optString("terminal_id"))
                                presenter.bookingJson.put("pan",                  resultJson.optString("pan"))
                                presenter.bookingJson.put("card_expiry_date",     resultJson.optString("card_expiry_date"))
                                presenter.bookingJson.put("card_name",            resultJson.optString("card_name"))
                                presenter.bookingJson.put("auth_code",            resultJson.optString("auth_code"))
                                presenter.myPoolViewModel.depositBySoftPos(
                                    presenter.agentInfo.userId.toString(),
                                    presenter.bookingId,
                                    presenter.bookingJson.toString()
                                )
                            }
                        } catch (exception: Exception) {
                            ViewOrderDetailsFragment.currentOrder.isCashCollected = 0
                            AppUtils.logError(exception, "Error: ", "test00")
                            return
                        }
                    } else if (status == "Aborted") {
                        data?.getStringExtra("reason")
                        presenter.launchRegistrationStatus()
                    } else {
                        ViewOrderDetailsFragment.currentOrder.isCashCollected = 0
                        val result = data?.getStringExtra("result")
                        if (result != null) JSONObject(result)
                        data?.getStringExtra("reason")
                    }
                } else {
                    val dialogContext = presenter.context!!
                    val message = dialogContext.getString(R.string.error)
                    val dialogTitle = dialogContext.getString(R.string.info)
                    val dialog = Dialog(dialogContext)
                    val messageBody = AppUtils.bindMessageLayout(
                        dialog.window, 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body
                    ) as TextView
                    dialog.findViewById<TextView>(R.id.title).text = dialogTitle
                    messageBody.text  = message
                    val okButton      = dialog.findViewById<Button>(R.id.ok_button)
                    okButton.setOnClickListener(
                        DialogActionListener(dialog, CancelDialogFunction.INSTANCE)
                    )
                    dialog.show()
                }
                return
            }

            // A non-OK result code shows an error dialog. A status other than 'Success' makes the
            // presenter start the purchase.
            if (requestCode == AppConstants.TYPE_QUATERNARY) {
                if (resultCode != -1) {
                    val dialogContext = presenter.context!!
                    resultDescription = AppUtils.resolveString(
                        presenter.context,
                        R.string.error,
                        "mContext.getString(R.string.error)",
                        dialogContext,
                        "context",
                        "setMessage"
                    )
                    val dialogTitle = dialogContext.getString(R.string.info)
                    val dialog = Dialog(dialogContext)
                    val messageBody = AppUtils.bindMessageLayout(
                        dialog.window, 0, dialog, 1,
                        R.layout.dialog_message_layout, R.id.message_body
                    ) as TextView
                    dialog.findViewById<TextView>(R.id.title).text = dialogTitle
                    messageBody.text  = resultDescription
                    val okButton      = dialog.findViewById<Button>(R.id.ok_button)
                    okButton.setOnClickListener(
                        DialogActionListener(dialog, CancelDialogFunction.INSTANCE)
                    )
                    dialog.show()
                    return
                }

                val status = data?.getStringExtra("status")
                val result = data?.getStringExtra("result")

                if (status != "Success") {
                    presenter.startPurchase()
                    data?.getStringExtra("code")
                    data?.getStringExtra("message")
                    return
                }
                // The 'message' field holds a JSON array encoded as a string, so it is parsed a
                // second time. Every entry with transaction_status 'Approved' overwrites
                // bookingJson and sends its own deposit. Two approved entries therefore give two
                // depositBySoftPos calls and leave the second entry's values in bookingJson.
                if (result != null) {
                    val resultJson    = JSONObject(result)
                    val messageArray  = JSONArray(resultJson.getString("message"))
                    var approved      = false
                    var i             = 0
                    while (true) {
                        val length = messageArray.length()
                        if (i >= length) break
                        val orderDetails = JSONObject(messageArray.get(i).toString())
                        // getString throws for any missing key, unlike the optString reads in the
                        // TYPE_SECONDARY branch.
                        if (orderDetails.getString("transaction_status") == "Approved") {
                            presenter.bookingJson.put("order_id",         orderDetails.getString("order_id"))
                            presenter.bookingJson.put("amount",           orderDetails.getString("formatted_amount"))
                            presenter.bookingJson.put("rrn",              orderDetails.getString("rrn"))
                            presenter.bookingJson.put("merchant_bank",    orderDetails.getString("bank_id"))
                            presenter.bookingJson.put("terminal_id",      orderDetails.getString("terminal_id"))
                            presenter.bookingJson.put("pan",              orderDetails.getString("pan"))
                            presenter.bookingJson.put("card_expiry_date", orderDetails.getString("card_expiry_date"))
                            presenter.bookingJson.put("card_name",        orderDetails.getString("card_label_name"))
                            presenter.bookingJson.put("auth_code",        orderDetails.getString("auth_response_code"))
                            presenter.myPoolViewModel.depositBySoftPos(
                                presenter.agentInfo.userId.toString(),
                                presenter.bookingId,
                                presenter.bookingJson.toString()
                            )
                            approved = true
                        }
                        i += 1
                    }
                    // With no approved entry, or no result at all, the presenter starts the
                    // purchase.
                    if (approved) return
                }
                presenter.startPurchase()
            }
            // Any request code not matched above ends here with no further work.
            return
        }

        // Reached only by the two fall-through cases. The open single order must have a
        // billReferenceNo, or the !! throws.
        val billRef = ViewOrderDetailsFragment.currentOrder.billReferenceNo!!
        presenter.handleBillReference(billRef)
    }

    /**
     * On either pool screen, back asks before closing the app, and confirming finishes the
     * activity. On any other screen, back pops the navigation stack instead of leaving the
     * activity.
     */
    override fun onBackPressed() {
        val currentDest = navController.currentDestination?.label
        if (currentDest == "GeneralPoolFragment" || currentDest == "MyPoolFragment") {
            val closeMessage = this.getString(R.string.close_app)
            DialogFactory.instance.showInfoDialog(this, closeMessage) {
                finish()
            }
            return
        }
        // Nothing more happens when the back stack has no entry left to pop.
        navController.popBackStack()
    }

    // ─── Lifecycle ───────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Shows the reward dialog when the launching intent carries either reward key; onNewIntent
        // does the same for later intents.
        val extras = this.intent?.extras
        if (extras != null && (extras.get("reward_en") != null || extras.get("reward_ar") != null)) {
            showRewardDialog(extras)
        }

        // Read on every creation, so a relaunch without the extra clears any earlier pending
        // order.
        pendingOrderId = this.intent.getStringExtra("ORDER_ID")
        fontScale = 1.0f
        standardBottomSheet = findViewById(R.id.standard_bottom_sheet)
        // The sheet must be found and its behavior obtained before collapseBottomSheet, whose !!
        // would otherwise throw. The sheet starts hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(standardBottomSheet!!)
        collapseBottomSheet()

        val mainLooper = Looper.myLooper()
        // MainRefreshTask runs once, 15 minutes (900,000 ms) after creation. This handler is not
        // kept in a field.
        Handler(mainLooper!!).postDelayed(MainRefreshTask(this), 900_000L)

        // Delayed shipments are requested now. The badge observer is attached further down, and
        // LiveData passes it the latest value once it is registered and the activity is started.
        val notificationsViewModelTemp = ViewModelProviders.of(this, notificationsFactory)
            .get(NotificationsViewModel::class.java)
        notificationsVM = notificationsViewModelTemp
        notificationsVM.notificationsCase.getDelayedShipments()


        // The presenter hides the sheet through its callback and drives the progress bar through
        // onResult.
        bottomSheetHelper = OrderDetailsPresenter(this, this) {
            collapseBottomSheet()
        }.also { it.onResult = { value -> setClickable(value) } }


        val detailsLauncher: () -> Unit = {
            collapseBottomSheet()
        }

        // detailsLauncher gives the batch view the same hide-the-sheet behavior as the
        // single-order presenter.
        secondarySheetHelper = BatchShipmentView(this, this, detailsLauncher).also {
            it.progressListener = { value -> setClickable(value) }
        }

        // Both order-info cards use shared listener instances rather than new ones per activity.
        findViewById<CardView>(R.id.orderInfoCard)
            .setOnClickListener(BottomSheetExpandListener.instance)

        findViewById<CardView>(R.id.orderInfoCardBatch)
            .setOnClickListener(BottomSheetToggleListener.instance)

        findViewById<ImageView>(R.id.back_button_detail)
            .setOnClickListener(ActivityActionListener(this))

        // Mirrors the stored showOrders choice on any matching radio buttons in this layout; the
        // ?. calls skip buttons that the layout does not contain.
        if (sessionManager.showOrders == "destination") {
            findViewById<RadioButton>(R.id.destinationRB)?.isChecked = true
            findViewById<RadioButton>(R.id.pickUpRB)?.isChecked      = false
        } else {
            findViewById<RadioButton>(R.id.destinationRB)?.isChecked = false
            findViewById<RadioButton>(R.id.pickUpRB)?.isChecked      = true
        }

        // navController must be assigned here, before updatePoolTabs and the pending-order
        // navigation further down use it.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = navHostFragment.navController
        navController = controller

        val mainContainer   = findViewById<View>(R.id.bottom_view_main_container)
        val toolbarCard     = findViewById<CardView>(R.id.toolbar_card_container)
        val bottomNavView   = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        mainToolbar         = findViewById(R.id.my_toolbar)
        val slidingContent  = findViewById<FrameLayout>(R.id.sliding_content_view)

        setSupportActionBar(mainToolbar)
        supportActionBar?.title = null

        findViewById<View>(R.id.toolbar_card_container)

        mDrawerLayout = findViewById(R.id.drawer_layout)
        myPoolBtn_ = findViewById(R.id.myPoolBtn)
        generalPoolBtn = findViewById(R.id.generalPoolBtn)
        progressBar  = findViewById(R.id.progressBar)

        // Sets MyPoolFragment's static flag. The my-pool label shows the stored pool count: with a
        // count of 3, the button reads the my_pool string followed by ' (3)'.
        MyPoolFragment.flag = true
        myPoolBtn_.text = StringBuilder()
            .append("")
            .append(resources.getText(R.string.my_pool))
            .append(" (")
            .append(sessionManager.poolCount)
            .append(')')
            .toString()

        // The toolbar_menu layout replaces the action bar title as a custom view that fills the
        // bar (-1 is MATCH_PARENT).
        val toolbarRoot = layoutInflater.inflate(R.layout.toolbar_menu, null)

        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(toolbarRoot, ActionBar.LayoutParams(-1, -1))

        mNavView = findViewById(R.id.navView)
        val headerView = mNavView.getHeaderView(0)
        mNavView.setNavigationItemSelectedListener(this)
        headerView.findViewById<ImageButton>(R.id.navheader_close_button)
            .setOnClickListener(DrawerCloseListener(this))

        // The greeting uses the first space-separated word of the stored user name; a null name
        // throws here.
        headerView.findViewById<TextView>(R.id.agent_name_text_view).text =
            this.getString(R.string.hi_) + ", " + sessionManager.userName!!.split(" ")[0]

        // Called once here, and again after navigating to my pool when a pending order exists.
        updatePoolTabs()

        applyArabicFontToMenu(findViewById(R.id.navView))

        findViewById<ImageButton>(R.id.burger_menu)
            .setOnClickListener(DrawerToggleListener(this))

        findViewById<FrameLayout>(R.id.notification)
            .setOnClickListener(NotificationNavClickListener(this))

        findViewById<ImageView>(R.id.cameraIcon)
            .setOnClickListener(CameraModeClickListener(this))

        findViewById<ImageView>(R.id.keyboardIcon)
            .setOnClickListener(KeyboardModeClickListener(this))

        try {
            findViewById<TextView>(R.id.options_menu_toolbar)
                .setOnClickListener(MainViewClickListener(this))
            findViewById<TextView>(R.id.options_menu_toolbar_detail)
                .setOnClickListener(ViewClickListener(this))
        } catch (exception: Exception) {
            Log.d("a", "Exceptionis receving $exception")
        }

        findViewById<ImageView>(R.id.back_button)
            .setOnClickListener(ClearPoolClickListener(this))

        applyArabicFontToMenu(findViewById(R.id.navView))
        myPoolBtn_.setOnClickListener(MyPoolNavigationListener(this))

        if (pendingOrderId != null) {
            navController.navigate(ActionOnlyNavDirections(R.id.to_myPoolFragment))
            updatePoolTabs()
        }

        generalPoolBtn.setOnClickListener(GeneralPoolClickListener(this))

        val logoutViewModelTemp = ViewModelProviders.of(this, logoutFactory)
            .get(LogoutViewModel::class.java)
        logoutVM = logoutViewModelTemp
        logoutVM.state.observe(this, MainStateObserver2(this))

        // The pool view model is linked to authHolder right after it is created.
        myPoolViewModel = ViewModelProviders.of(this, myPoolFactory)
            .get(MyPoolViewModel::class.java)
        authHolder.attachAddressViewModel(myPoolViewModel)


        batchVM = ViewModelProviders.of(this, batchFactory)
            .get(BatchViewOrderViewModel::class.java)

        // All three observers use this activity as their lifecycle owner, so delivery stops when
        // the activity is destroyed.
        notificationsVM.state.observe(this, NotificationBadgeObserver(this))
        myPoolViewModel.poolState.observe(this, PoolStateObserver(this))
        batchVM.state.observe(this, MainActivityStateObserver(this))

        val appTitle = getString(R.string.app_name)
        myPoolViewModel.getConstantsByCode("allowed_whatsApp")

        // This first last-location read goes to LocationReceiveListener. refreshLocationTask,
        // posted at the end, issues another read right away through LocationSuccessListener and
        // repeats it every minute.
        val client = LocationServices.getFusedLocationProviderClient(context)
        locationClient = client
        client.lastLocation.addOnSuccessListener(this, LocationReceiveListener(this))

        findViewById<TextView>(R.id.notification_badge).visibility = View.GONE

        // mainHandler is assigned before the first post. onDestroy checks isInitialized because
        // onCreate may stop before it reaches this point.
        val locationHandler = Handler(Looper.getMainLooper())
        mainHandler = locationHandler
        locationHandler.post(refreshLocationTask)
    }

    /**
     * True hides the search, burger, filter, list, options and camera controls, shows the keyboard
     * icon and back arrow, and locks the drawer closed. False hides both the keyboard and camera
     * icons.
     */
    override fun setKeyboardVisible(isLoading: Boolean) {
        if (isLoading) {
            findViewById<View>(R.id.search_view_id).visibility            = View.GONE
            findViewById<ImageButton>(R.id.burger_menu).visibility        = View.GONE
            findViewById<ImageButton>(R.id.filter_img).visibility         = View.GONE
            findViewById<ImageView>(R.id.toListIcon).visibility           = View.GONE
            findViewById<TextView>(R.id.options_menu_toolbar).visibility  = View.GONE
            findViewById<ImageView>(R.id.keyboardIcon).visibility         = View.VISIBLE
            findViewById<ImageView>(R.id.back_button).visibility          = View.VISIBLE
            findViewById<ImageView>(R.id.cameraIcon).visibility           = View.GONE
            mDrawerLayout.setDrawerLockMode(1)
        } else {
            findViewById<ImageView>(R.id.keyboardIcon).visibility         = View.GONE
            findViewById<ImageView>(R.id.cameraIcon).visibility           = View.GONE
        }
    }

    override fun setMessage(title: String) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = title
    }

    /**
     * Shows the progress bar for true and hides it for false. The presenters' progress callbacks,
     * the location task and the error paths call it.
     */
    override fun setClickable(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Shows the notification frame for true and hides it for false; the to-list icon is hidden in
     * both cases.
     */
    override fun setFocusable(isLoading: Boolean) {
        if (!isLoading) {
            findViewById<FrameLayout>(R.id.notification).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.notification).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.toListIcon).visibility = View.GONE
    }

    /**
     * For true, starts the logout request and opens the login screen at once, without waiting for
     * the request's result. False does nothing.
     */
    override fun setSubmitting(isLoading: Boolean) {
        if (isLoading) {
            val userId = sessionManager.userId.toString()
            logoutVM.logoutCase.logout(userId)
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * Replaces the item title with a copy spanned end to end with the arabic_primary font.
     * SPAN_INCLUSIVE_INCLUSIVE makes the span also cover text inserted at either end.
     */
    fun applyArabicFont(item: MenuItem) {
        val spString = SpannableString(item.title)
        val typeface = ResourcesCompat.getFont(applicationContext, R.font.arabic_primary)
        val fontSpan = if (typeface == null) null else CustomTypefaceSpan("arabic_primary", typeface)
        spString.setSpan(
            fontSpan,
            0,
            spString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        item.title = spString
    }

    /**
     * Applies the font to each top-level drawer item and to one level of submenu items; deeper
     * submenus are not walked. Items whose submenu is empty skip the inner loop.
     */
    fun applyArabicFontToMenu(view: NavigationView) {
        val menu = view.menu
        val size = menu.size()
        var i = 0
        while (i < size) {
            val menuItem = menu.getItem(i)
            val subMenu  = menuItem.subMenu
            if (subMenu != null && subMenu.size() > 0) {
                val subSize = subMenu.size()
                var j = 0
                while (j < subSize) {
                    applyArabicFont(menu.getItem(i).subMenu!!.getItem(j))
                    j += 1
                }
            }
            applyArabicFont(menuItem)
            i += 1
        }
    }

    fun switchLanguage(currentLanguage: String?) {
        // Any value other than 'ar', including null, switches to Arabic; 'ar' switches to English.
        val newLanguage = if (currentLanguage == "ar") "en" else "ar"

        LocaleHelper.instance.setLanguage(this, newLanguage)

        val recreateIntent = Intent(this, MainActivity::class.java)
        // The clear-task and new-task flags empty the back stack and start a new MainActivity, so
        // every screen is created again under the new language. finish then ends this instance.
        recreateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        recreateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(recreateIntent)
        finish()
    }

    /**
     * Shows a reward message built from intent extras. The dialog cannot be dismissed by back or
     * by taps outside it, only by the close button. Feature 1 is Window.FEATURE_NO_TITLE.
     */
    fun showRewardDialog(extras: Bundle?) {
        val rewardDialog = Dialog(this, R.style.ThemeWithCorners)
        rewardDialog.requestWindowFeature(1)
        rewardDialog.setCancelable(false)
        rewardDialog.setContentView(R.layout.dialogue_challenge_achievment)

        val titleLabel  = rewardDialog.findViewById<TextView>(R.id.title_message)
        val bodyTitle   = rewardDialog.findViewById<TextView>(R.id.title)
        val rewardText  = rewardDialog.findViewById<TextView>(R.id.message)
        val closeButton = rewardDialog.findViewById<TextView>(R.id.close)

        // Only 'en' selects the English keys; any other language, including null, uses the Arabic
        // ones.
        val isEnglish = sessionManager.language == "en"

        val titleKey:  String
        val bodyKey:   String
        val rewardKey: String

        if (!isEnglish) {
            titleKey  = "title_ar"
            bodyKey   = "body_ar"
            rewardKey = "reward_ar"
        } else {
            titleKey  = "title_en"
            bodyKey   = "body_en"
            rewardKey = "reward_en"
        }

        // The title_* extra goes to the view with id title, and body_* goes to title_message. A
        // key that is absent from the extras is shown as 'null'.
        bodyTitle.text  = extras!!.get(titleKey).toString()
        titleLabel.text = extras.get(bodyKey).toString()
        rewardText.text = extras.get(rewardKey).toString()

        closeButton.setOnClickListener(DialogDismissListener(rewardDialog))
        rewardDialog.show()
    }

    /**
     * Handles intents delivered to an existing instance. Only the reward dialog is acted on;
     * pendingOrderId is not read from these intents.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extras = intent?.extras
        if (extras != null && (extras.get("reward_en") != null || extras.get("reward_ar") != null)) {
            showRewardDialog(extras)
        }
    }

    override fun onDestroy() {
        if (::mainHandler.isInitialized) {
            mainHandler.removeCallbacks(refreshLocationTask)
        }
        // Clears the shared sheet references only when they still point at this instance's view.
        // After switchLanguage, a new MainActivity may already have stored its own sheet and
        // presenters, and this check keeps them.
        if (standardBottomSheet != null &&
            standardBottomSheet === findViewById<ConstraintLayout>(R.id.standard_bottom_sheet)
        ) {
            standardBottomSheet = null
            bottomSheetBehavior = null
            bottomSheetHelper = null
            secondarySheetHelper = null
        }
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        try {
            (sessionManager.language == "en")
        } catch (e: Exception) {
            AppUtils.logError(e, "Error: ", "test00")
        }
        return super.onPrepareOptionsMenu(menu)
    }

    fun showSlidingPanelWith(view: View) {
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
    }
}
