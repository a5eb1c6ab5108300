/*
 * Gates app start behind a chain of checks, then starts loading the user's profile. onCreate
 * builds the two view models and observes their state, fades in the logo, and stops with a
 * non-cancelable dialog if any listed package is installed. Otherwise it adds the notification
 * permission on Android 13 and later and calls checkRequirements. That method checks permissions,
 * network and GPS in that order and stops at the first failure with a dialog;
 * onRequestPermissionsResult calls it again so the chain resumes once the user answers. Only when
 * every check passes are the last location and the user info requested.
 */
package com.solsato.zalsavio.plus

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.main.handlers.LocationUpdateListener
import app.main.handlers.SplashStateObserver
import app.main.handlers.SplashStateObserver2
import app.gamification.AccountRepository
import app.pool.view.BusRouteRepository
import app.shipment.api.ShipmentApiClient
import app.core.ZalsavioApiClient
import app.delivery.agent.main.features.base.BaseActivity
import app.filter.list.ChallengeAdapter
import app.filter.list.SourceListAdapter
import app.shipment.model.ChallengeFilter
import app.shipment.model.Shipment
import app.batch.order.viewmodel.CollectionUtils
import app.pool.view.MyPoolViewModel
import app.profile.viewmodel.ProfileViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.detect.AutoClickerPackages
import app.detect.DismissActivityListener
import app.otp.dialog.ConfirmClickListener2
import app.settings.SharedPrefs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

@SuppressLint("CustomSplashScreen")
class SplashActivity: BaseActivity() {

    /**
     * Mutable because onCreate appends POST_NOTIFICATIONS on API 33+ before the first check, so
     * both the ungranted filter and the permission request use the extended list.
     */
    private var requiredPermissions = mutableListOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA
    )

    /**
     * Passed to ActivityCompat.requestPermissions; onRequestPermissionsResult compares requestCode
     * with 100, not with this field, so a result for 101 re-runs the checks.
     */
    private val permissionRequestCode = 101

    /**
     * Set by requestPermissions; once true, a later pass that still finds ungranted permissions
     * and no rationale shows a dialog that closes the activity instead of asking again.
     */
    private var permissionsRequested = false

    /**
     * Reads the SharedPrefs singleton on every access and throws RuntimeException if it has not
     * been set.
     */
    val configInstance: SharedPrefs
        get() = SharedPrefs.instance ?: throw RuntimeException("Please Initialize class first")

    /**
     * Both factories are built at construction, before onCreate, so ZalsavioApiClient must already be
     * usable then.
     */
    private val profileFactory = ProfileViewModelFactory(AccountRepository(ZalsavioApiClient.getInstance()))
    private val poolFactory = BusRouteRepository(ShipmentApiClient(ZalsavioApiClient.getInstance()))
    private lateinit var profileVM: ProfileViewModel
    private lateinit var myPoolVM: MyPoolViewModel

    /**
     * Builds a filter from the user id, SourceListAdapter.selectedSources and
     * ChallengeAdapter.selectedIds, with active-only set to 1, and hands it to getPrivatePool; the
     * result arrives through poolState, observed in onCreate. Must run after onCreate, since
     * myPoolVM is lateinit.
     */
    fun submitPoolRequest() {
        val filter = ChallengeFilter()
        filter.setAgentId(configInstance.userId.toString())
        filter.setOrganizationId(SourceListAdapter.selectedSources)
        filter.setChallenges(ChallengeAdapter.selectedIds)
        filter.setShowActiveOnly(1)

        myPoolVM.getPrivatePool(filter)
    }


    private lateinit var fusedLocationClient: FusedLocationProviderClient
    @JvmField
    var currentLatLng: LatLng? = null
    @JvmField
    var distanceResults: FloatArray? = null
    @JvmField
    var nearestDistance: Float? = null
    @JvmField
    var nearestShipment: Shipment? = null
    companion object {
        const val UNSET_CODE = 0
    }
    @JvmField
    var isChecking = false


    /**
     * Example: location granted and camera denied with a rationale due, so a dialog appears whose
     * OK asks again; when the result comes back this method runs from the top and re-checks every
     * permission.
     */
    private fun checkRequirements() {
        val ungrantedPermissions = requiredPermissions.filter { permissionName ->
            val permission = ContextCompat.checkSelfPermission(this, permissionName)
            permission != PackageManager.PERMISSION_GRANTED
        }
        val onOkAction: (dialog: Dialog) -> Unit
        val title: String
        val msg: String
        if (ungrantedPermissions.isNotEmpty()) {
            var shouldExplain = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The rationale is asked for every required permission, granted or not, and any
                // single true result selects the explaining dialog.
                shouldExplain =
                    requiredPermissions.any { perm -> shouldShowRequestPermissionRationale(perm) }
            }
            // Every branch ends the call here, so the network and GPS checks wait until the
            // permission result re-runs this method.
            return if (shouldExplain) {
                msg = getString(R.string.allow_permissions)
                title = getString(R.string.info)
                onOkAction = { requestPermissions() }
                showMessage(onOkAction, msg, title)
            } else if (permissionsRequested) {
                msg = getString(R.string.allow_permissions)
                title = getString(R.string.info)
                onOkAction = { finish() }
                showMessage(onOkAction, msg, title)
            } else {
                requestPermissions()
            }
        }
        val connectivityManager =
            ContextCompat.getSystemService(this, ConnectivityManager::class.java)
        // activeNetworkInfo is null when there is no default network, and a null manager also
        // gives null, so both count as offline below.
        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            msg = this.getString(R.string.no_internet)
            title = this.getString(R.string.info)
            onOkAction = { finish() }
            showMessage(onOkAction, msg, title)
            return
        }
        if (!CollectionUtils.isGpsEnabled(this)) {
            msg = this.getString(R.string.enable_gps)
            title = this.getString(R.string.info)
            onOkAction = { finish() }
            showMessage(onOkAction, msg, title)
            return
        }

        // Only query the last known location when a location permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Binding the success listener to this activity means it is removed when the activity
            // stops.
            fusedLocationClient.lastLocation.addOnSuccessListener(this, LocationUpdateListener(this))
        }

        // Reached only when every earlier check passed; the outcome is delivered through
        // profileVM.state to SplashStateObserver.
        profileVM.profileCase.getUserInfo()
    }

    // Shows a one-button info dialog whose button runs onOkAction
    private fun showMessage(onOkAction: (dialog: Dialog) -> Unit, msg: String, title: String) {
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_one_action)
        val messageBody = dialog.findViewById<TextView>(R.id.message_body)
        dialog.findViewById<TextView>(R.id.title).text = title
        messageBody.text = msg
        val okButton = dialog.findViewById<Button>(R.id.ok_button)
        // ConfirmClickListener2 receives both the dialog and the action, so the action gets the
        // dialog it was shown in.
        okButton.setOnClickListener(ConfirmClickListener2(dialog, onOkAction))
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // One-element array holding 10.0f.
        distanceResults = floatArrayOf(10.0f)

        // ViewModelProvider keeps the same view models across configuration changes, so the
        // factories only build them the first time.
        profileVM = ViewModelProvider(this, profileFactory)[ProfileViewModel::class.java]
        myPoolVM = ViewModelProvider(this, poolFactory)[MyPoolViewModel::class.java]

        // Both observers are bound to this activity's lifecycle and receive updates only while it
        // is at least started.
        profileVM.state.observe(this, SplashStateObserver(this))
        myPoolVM.poolState.observe(this, SplashStateObserver2(this))

        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 1200

        val splashLogo: ImageView = findViewById(R.id.logo_imageview)
        splashLogo.startAnimation(anim)



        // Check for known auto-clicker and bot packages
        val pm = packageManager
        // any stops at the first installed package. NameNotFoundException marks a package as
        // absent, and any other exception propagates out of onCreate.
        val autoClickerInstalled = AutoClickerPackages.AUTO_CLICKER_PACKAGES.any { packageToCheck ->
            try {
                // API 33+ uses the overload taking PackageInfoFlags; older versions use the int
                // flags overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getPackageInfo(
                        packageToCheck,
                        PackageManager.PackageInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                    )
                } else {
                    pm.getPackageInfo(packageToCheck, PackageManager.GET_ACTIVITIES)
                }
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        // The dialog cannot be cancelled, so its single button, handled by
        // DismissActivityListener, is the only way out; the return skips the permission, network
        // and GPS checks.
        if (autoClickerInstalled) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(getString(R.string.auto_clicker_detected))
            alertDialog.setMessage(getString(R.string.auto_clicker_apps_detected_on_your_device_please_uninstall_them_to_continue_using_this_app))
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(getString(R.string.ok), DismissActivityListener(this))
            alertDialog.create().show()
            return
        }

        // Added at runtime because POST_NOTIFICATIONS only exists as a runtime permission from API
        // 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        checkRequirements()
    }


    private fun requestPermissions() {
        // Set before the call, so even if the request throws and is only logged, the next pass
        // treats permissions as already asked.
        permissionsRequested = true
        try {
            ActivityCompat.requestPermissions(
                this, requiredPermissions.toTypedArray<String>(), permissionRequestCode
            )
        } catch (e: Exception) {
            Log.e("test00", "Error: " + e.message)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Grant results are not read, because checkRequirements re-queries each permission itself.
        // Exceptions are only logged, which leaves the splash screen showing with no dialog.
        if (requestCode != 100) {
            try {
                checkRequirements()
            } catch (e: Exception) {
                Log.e("test00", "Error: " + e.message)
            }
        }
    }
}
