/*
 * Looks up a device location once, while the object is being constructed, and exposes it through
 * public fields. The init block checks which providers are enabled, asks for location permission
 * if neither fine nor coarse is granted, registers this object for network updates and reads the
 * network's last known fix, then falls back to the GPS provider only when that fix is null.
 * Latitude and longitude are copied from the last known location only; the listener callbacks are
 * empty, so later updates leave the fields as they were. Call stopUsingGPS to unregister the
 * listener.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * mContext is used for the system service and the permission checks, and is cast to Activity when
 * permission is missing; a non-Activity context then throws ClassCastException, which the init
 * catch block absorbs.
 */
public class LocationService(val mContext: Context) : Service(), LocationListener {

    //flag for GPS status
    var isGpsEnabled = false

    // flag for network status
    var isNetworkEnabled = false

    // flag for whether any location provider is enabled
    var canGetLocation = false
    /**
     * Last known fix from the network provider, or from GPS when the network gave none; stays null
     * when neither has one.
     */
    var location: Location? = null

    // latitude
    var latitude = 0.0

    // longitude
    var longitude = 0.0

    // Min distance change before updates (10 meters)
    private val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 10

    // Min time between updates in milliseconds (1 minute)
    private val MIN_TIME_BETWEEN_UPDATES = 1000 * 60 * 1.toLong()

    // Declaring a Location Manager
    protected var locationManager: LocationManager? = null

    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(arg0: Intent): IBinder? {
        return null
    }

    init {
        try {
            // Getting location service
            locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Provider flags are read once here and are not refreshed if a provider is toggled
            // afterwards.
            isGpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isNetworkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (isGpsEnabled || isNetworkEnabled) {
                this.canGetLocation = true
                //First get location from Network Provider
                if (isNetworkEnabled) {
                    if (ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // requestPermissions only shows the request and returns at once, so the
                        // code below runs before the user answers; without a grant,
                        // requestLocationUpdates throws SecurityException and control jumps to the
                        // catch block.
                        ActivityCompat.requestPermissions(
                            mContext as Activity,
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ), 101
                        )
                    }
                    // Updates are asked for at most every 60000 ms (1000 * 60 * 1) and 10 metres,
                    // with the Long 10 widened to 10.0f here.
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BETWEEN_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(),
                        this
                    )
                    Log.d("Network", "Network")
                    if (locationManager != null) {
                        // getLastKnownLocation can return null when the provider has no cached
                        // fix, leaving latitude and longitude at 0.0.
                        location =
                            locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (location != null) {
                            latitude = location!!.latitude
                            longitude = location!!.longitude
                        }
                    }
                }

                //get the location by gps
                if (isGpsEnabled) {
                    // GPS is consulted only when the network step produced no fix; for example,
                    // network enabled with a cached fix means GPS updates are never registered.
                    if (location == null) {
                        if (ContextCompat.checkSelfPermission(
                                mContext,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                mContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(
                            mContext as Activity,
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ), 101
                        )
                        locationManager!!.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BETWEEN_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(),
                            this
                        )
                        Log.d("GPS Enabled", "GPS Enabled")
                        if (locationManager != null) {
                            location =
                                locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            if (location != null) {
                                latitude = location!!.latitude
                                longitude = location!!.longitude
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure leaves the other fields at whatever was set before it. canGetLocation
            // is cleared when no location was read.
            if (location == null) canGetLocation = false
            e.printStackTrace()
        }
    }

    /**
     * Takes this listener off the location manager, so the updates asked for in init stop.
     */
    fun stopUsingGPS() {
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }



}
