/*
 * Shows the agent's pool shipments as a list beside a Google map. It requests the shipments
 * through MyPoolViewModel and centers the map on the device position or on an address typed into
 * the search field. onCreateView builds the filter from the selections held in SourceListAdapter
 * and ChallengeAdapter, sends the pool request and asks for the map. onViewCreated then attaches
 * RouteStateObserver to poolState, and onMapReady stores the map, places the current-position
 * marker and wires MapClickListener. The helper classes in app.optimalroute.dialogs receive the
 * fragment itself, so its public fields and getters are shared state.
 */
package com.solsato.zalsavio.plus.features.optimalRoute.fragments

import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LocationService
import app.core.ZalsavioApiClient
import app.shipment.api.ShipmentApiClient
import api.response.BaseFragment
import app.filter.list.ChallengeAdapter
import app.filter.list.SourceListAdapter
import app.shipment.model.ChallengeFilter
import app.pool.view.BusRouteRepository
import app.pool.view.MyPoolViewModel
import app.route.adapter.OptimalRouteAdapter
import app.optimalroute.dialogs.MapClickListener
import app.optimalroute.dialogs.RouteStateObserver
import app.optimalroute.dialogs.ShowRouteClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.solsato.zalsavio.plus.R

@SuppressLint("MissingPermission")
class OptimalRouteFragment : BaseFragment(), OnMapReadyCallback {

    lateinit var myPoolVM: MyPoolViewModel
    lateinit var recyclerView: RecyclerView
    /**
     * Exposed as a plain Java field for other classes; this class never assigns it.
     */
    @JvmField var adapter: OptimalRouteAdapter? = null
    private var title: String? = null
    lateinit var nextBtn: Button
    lateinit var noShipmentNow: TextView
    lateinit var searchView: EditText
    private lateinit var mMap: GoogleMap
    // The same map as mMap, under the name the app.optimalroute.dialogs classes read
    lateinit var googleMap: GoogleMap
    @JvmField var searchEnabled = false
    lateinit var   shipmentsLinearLayout: LinearLayout
    lateinit var  mapLinearLayout: LinearLayout
    @JvmField var mapReady = false
    private lateinit var locationHelper: LocationService
    /**
     * Both positions start at the same fixed coordinate and keep it until onMapReady or a search
     * replaces them; lastLocation follows the last point the camera was moved to.
     */
    @JvmField var lastLocation: LatLng = LatLng(24.774265, 46.738586)
    @JvmField var currentLocation: LatLng = LatLng(24.774265, 46.738586)
    /**
     * Passed as the ViewModelProvider factory, so MyPoolViewModel is built on a ShipmentApiClient
     * over the shared ZalsavioApiClient instance.
     */
    private val viewModelFactory =
        BusRouteRepository(ShipmentApiClient(ZalsavioApiClient.getInstance()))


    /**
     * Centers the map on the first geocoding result at zoom 15, clearing every earlier marker, and
     * records that point in lastLocation. Callers must pass a non-empty list and call it only
     * after onMapReady has set mMap.
     */
    fun showAddresses(addresses: List<Address>) {
        var addressResult: Address

        addressResult = addresses[0]
        addressResult.longitude
        addressResult.latitude

        val latLng = LatLng(addressResult.latitude, addressResult.longitude)
        // maxAddressLineIndex is -1 when the address has no lines, so the text then starts with an
        // empty line, as in ", country".
        val addressText = String.format(
            "%s, %s",
            if (addressResult.maxAddressLineIndex >= 0) addressResult.getAddressLine(0) else "",
            addressResult.countryName
        )
        mMap.clear()
        // The marker keeps the address text as its title but is added hidden.
        mMap.addMarker(MarkerOptions().position(latLng).visible(false).title(addressText))
        lastLocation = latLng
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15.toFloat()))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_optimal_route, container, false)

        myPoolVM = ViewModelProvider(this, viewModelFactory)
            .get(MyPoolViewModel::class.java)

        // The filter copies the selections held statically by SourceListAdapter and
        // ChallengeAdapter at the moment the view is built, with showActiveOnly set to 1; the
        // answer arrives through poolState, whose observer is attached only in onViewCreated.
        val sourcesSelected = ChallengeFilter()
        sourcesSelected.agentId = getInstance().userId.toString()
        sourcesSelected.organizationId = SourceListAdapter.selectedSources
        sourcesSelected.challenges = ChallengeAdapter.selectedIds
        sourcesSelected.showActiveOnly = 1
        myPoolVM.getPrivatePool(sourcesSelected)
        title = context?.getString(R.string.optimal_route)


        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = linearLayoutManager

        noShipmentNow = view.findViewById(R.id.noShipmentNow)

        mapLinearLayout = view.findViewById(R.id.mapLinearLayout)
        shipmentsLinearLayout = view.findViewById(R.id.shipmentsLinearLayout)
        searchView = view.findViewById(R.id.idSearchView)

        // The screen opens on the shipment list with the map container gone.
        mapLinearLayout.visibility=View.GONE
        shipmentsLinearLayout.visibility=View.VISIBLE

        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map_frag_optimalRoute) as SupportMapFragment
        // onMapReady runs later, once the map is available, and mMap and googleMap stay
        // uninitialized until then.
        mapFragment.getMapAsync(this)

        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Clearing the field leaves the map where it is. Any other text is geocoded on
                // each change, asking for up to 3 matches of which only the first is used.
                if (p0.toString().isEmpty()) {
                } else {
                    val location = p0.toString()
                    val addresses: List<Address>?
                    val geocoder = Geocoder(requireContext())
                    try {
                        addresses = geocoder.getFromLocationName(
                            location,

                            3
                        )
                        if (addresses != null && addresses.size > 0) {
                            showAddresses(addresses)
                        }
                    } catch (e: Exception) {
                        // Geocoder failures, and any exception thrown inside showAddresses, are
                        // printed and otherwise ignored.
                        e.printStackTrace()
                    }


                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        nextBtn=view.findViewById(R.id.next_button)
        nextBtn.setOnClickListener(
            ShowRouteClickListener(this)
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * TableRow.VISIBLE is the inherited View.VISIBLE constant, so this equals 0.
         */
        const val DEFAULT_INDEX = TableRow.VISIBLE
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        this.googleMap = googleMap

        googleMap.uiSettings.isZoomControlsEnabled = true
        // Requires location permission at run time; the class-level annotation only silences the
        // lint check and grants nothing.
        mMap.setMyLocationEnabled(true)
        mMap.uiSettings.isMyLocationButtonEnabled=true
        mMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.map_style
            )
        )
        locationHelper = LocationService(context!!)

        // stays at 0,0 when no location can be obtained
        var latitude = 0.0
        var longitude = 0.0
        // If location is null, the latitude and longitude the helper already held are read instead
        // of being refreshed.
        if (locationHelper.canGetLocation) {
            locationHelper.location?.let {
                locationHelper.latitude = it.latitude
            }
            latitude = locationHelper.latitude
            locationHelper.location?.let {
                locationHelper.longitude = it.longitude
            }
            longitude = locationHelper.longitude
        }

        currentLocation = LatLng(latitude, longitude)
        // Location updates stop after this single reading, so the marker does not follow later
        // movement.
        locationHelper.stopUsingGPS()



        
        mMap.addMarker(
            MarkerOptions()
                .position( currentLocation)
                .visible(true)
                .title("Marker")
        )
        // The camera opens on the device position at the same zoom 15 that searches use.
        lastLocation = currentLocation
        mMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom( lastLocation, 15f)
        )

        // Map taps are handed to MapClickListener together with the fragment.
        mMap.setOnMapClickListener(MapClickListener(this@OptimalRouteFragment))



    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses viewLifecycleOwner so the observer is removed when the view is destroyed; myPoolVM
        // is always set by then because onCreateView runs first.
        myPoolVM.poolState.observe(viewLifecycleOwner, RouteStateObserver(this))
    }


    /**
     * BaseFragment hooks: this screen shows no back button, and its title is the string set in
     * onCreateView, which is null if the context was missing at that point.
     */
    override fun isBackButtonShown(): Boolean {
        return false
    }
    override fun getTitle(): String? {
        return title
    }
    override fun isCashOutScreen(): Boolean {
        return true
    }

    // The dialogs and the route observer read these views by these names
    fun getShipmentsLayout(): LinearLayout = shipmentsLinearLayout
    fun getNextButton(): Button = nextBtn

    // The pool is requested in onCreateView; nothing to reload when the view is destroyed
    override fun loadData() {
    }


}
