/*
 * Hosts a map screen for the user's pool together with a bottom sheet shared with MainActivity.
 * onCreateView gets three view models from their factories, adds a state callback to the bottom
 * sheet behavior held statically on MainActivity, and requests the map asynchronously. The map
 * arrives later in d, which stores it in mMap, creates the cluster manager and registers listeners
 * and a location request. The sheet callback swaps the activity's toolbars and, when the sheet is
 * hidden, reloads clusterItems into the clusters, so it relies on d having already run.
 * onDestroyView removes that callback, and fetchPool sends the pool, batch and agent-pool requests
 * through poolViewModel.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galvevik.mpossdk.api.MPOSService
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import api.response.BaseFragment
import api.response.MapMarker
import app.filter.list.ChallengeListAdapter
import app.filter.list.SourceAdapter
import app.shipment.model.ChallengeFilter
import app.pool.view.BusRouteRepository
import app.pool.view.MyPoolViewModel
import app.order.ui.OrderDetailsPresenter
import app.scan.items.ScanItemsViewModel
import app.scan.items.ScanItemsViewModelFactory
import d.d.a.b.j.b_2
import d.d.a.b.j.d_2

/**
 * Fragment passed to getMapAsync as the map-ready callback and passed to mMap.m as a listener;
 * most state is set in onCreateView and d rather than at construction, so the lateinit fields
 * throw if read before those run.
 */
class MyPoolFragment : BaseFragment(), d_2, b_2.d_2 {
    /**
     * Starts null and is set in onCreateView to the home string resource, staying null if no
     * context is attached then.
     */
    var currentPoolId: String? = null
    lateinit var poolViewModel: MyPoolViewModel
    lateinit var batchViewModel: BatchViewOrderViewModel
    private lateinit var mMap: b_2

    lateinit var mapViewModel: ScanItemsViewModel

    private val mainPresenter = BusRouteRepository()

    private val mapViewModelFactory = ScanItemsViewModelFactory()

    /**
     * Markers handed to clusterManager each time the bottom sheet reaches the hidden state.
     */
    private var clusterItems = ArrayList<MapMarker>()
    private var isActivityMap = false
    private lateinit var orderDetailsRecyclerviewMyPool: RecyclerView
    private val filterViewModelFactory = BatchViewOrderViewModelFactory()
    lateinit var accentColor: String
    private lateinit var fusedLocationClient: d.d.a.b.i.a
    lateinit var rootView: View
    lateinit var mapView: View
    lateinit var handler: Handler
    lateinit var tempActivity: Activity
    private lateinit var animationPop: Animation
    private var clusterManager: d.d.d.a.b.c_2<MapMarker>? = null
    /**
     * Kept so onDestroyView can remove exactly the callback this view added to the activity-wide
     * behavior.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {


        rootView = inflater.inflate(R.layout.fragment_my_pool, container, false)

        poolViewModel = ViewModelProvider(this, mainPresenter)
            .get(MyPoolViewModel::class.java)

        mapViewModel = ViewModelProvider(this, mapViewModelFactory)
            .get(ScanItemsViewModel::class.java)

        batchViewModel = ViewModelProvider(this, filterViewModelFactory)
            .get(BatchViewOrderViewModel::class.java)

        MPOSService.getInstance(context)
        // initialize FusedLocationClient
        fusedLocationClient = d.d.a.b.i.a(context!!)

        setPeekHeightDp(195.0f)

        MainActivity.bottomSheetBehavior!!.M(5)
        val backBtnDetails: ImageView = activity!!.findViewById(R.id.back_button_detail)
        backBtnDetails.setOnClickListener(RefreshClickListener2(this))

        // Initialize Bottom sheet
        val bottomSheetBehavior = MainActivity.bottomSheetBehavior!!
        // Only the expanded, collapsed and hidden states are handled; dragging, settling and any
        // other state fall through the when with no effect.
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // activity!! throws once the fragment is detached; the catch turns that into a
                // null searchView, and the later searchView!! in the expanded and collapsed
                // branches then throws into their own catch, so those branches log instead of
                // crashing.
                val searchView: View? = try {
                    activity!!.findViewById(R.id.search_view_id)
                } catch (e: Exception) {
                    Log.d(" ", "Error: " + e.message)
                    null
                }
                when (newState) {
                    // Expanded shows the detail toolbar in place of the main one and hides the
                    // search view; collapsed shows the main toolbar and also hides the search
                    // view.
                    BottomSheetBehavior.STATE_EXPANDED -> try {
                        searchView!!.visibility = View.GONE
                        activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.GONE
                        activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        Log.d("test00", "Error: " + e.message)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> try {
                        searchView!!.visibility = View.GONE
                        activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.VISIBLE
                        activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.GONE
                    } catch (e: Exception) {
                        Log.d("test00", "Error: " + e.message)
                    }

                    // Unlike the other branches this one has no try/catch and goes through mMap
                    // and tempActivity, so the sheet must not reach the hidden state before d has
                    // stored mMap.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        mMap.d()
                        MainActivity.slideOffset = 1.0f
                        setUpClusterManager()
                        clusterManager!!.d(clusterItems)
                        clusterManager!!.f()
                        tempActivity.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.VISIBLE
                        tempActivity.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.GONE
                        // The search view comes back only while no order details view is flagged
                        // active.
                        if (!OrderDetailsPresenter.isActive) {
                            tempActivity.findViewById<View>(R.id.search_view_id).visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d("", "bottomsgeet offset   " + slideOffset)
            }
        }
        // The behavior is static on MainActivity and outlives this view, which is why the callback
        // is also stored for removal in onDestroyView.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        sheetCallback = bottomSheetCallback

        // Map
        handler = Handler(Looper.getMainLooper())
        // The cast fails if the layout has no child fragment with this id; the map itself is
        // delivered later through d.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_frag_myPool) as SupportMapFragment
        mapFragment.getMapAsync(this)
        mapView = mapFragment.view!!

        animationPop = AnimationUtils.loadAnimation(requireContext(), R.anim.fadein)
        AnimationUtils.loadAnimation(requireContext(), R.anim.fadeout)
        currentPoolId = context?.getString(R.string.home)

        // These lookups search the inflated fragment layout, which is the view this method
        // returns.
        orderDetailsRecyclerviewMyPool = rootView.findViewById(R.id.orderDetailsRecyclerviewMyPool)
        whiteBackground = rootView.findViewById(R.id.whiteBackground)
        val pgBar2: ProgressBar = rootView.findViewById(R.id.progressBar22)
        val paymentTV: TextView = rootView.findViewById(R.id.paymentTV2)
        val currency: String
        accentColor = "#9871E0"
        // Picks a currency label by exact, case-sensitive code: "bhd" selects R.string.bhd, while
        // "BHD" or any other code matches no branch and leaves currency unassigned.
        when {
            instance.getCurrency() == "sar" -> {
                currency = getString(R.string.sar)
            }

            instance.getCurrency() == "bhd" -> {
                currency = getString(R.string.bhd)
            }

            instance.getCurrency() == "omr" -> {
                currency = getString(R.string.omr)
            }

            instance.getCurrency() == "kwd" -> {
                currency = getString(R.string.KWD)
            }
        }


        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = activity as MainActivity
        if (OrderDetailsPresenter.isActive) {

            // Clearing the flag first means this restore path runs once per setting of the flag,
            // and it also lets the hidden-state branch show the search view again.
            OrderDetailsPresenter.isActive = false
            activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.GONE
            activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.VISIBLE

            this.selectPoolItem(MainActivity.selectedPoolItem, 3, false)

            // A new local Handler on the calling thread's looper, separate from the handler field,
            // so the search view is hidden 100 ms later rather than immediately.
            val handler = Handler()
            handler.postDelayed(HideSearchViewRunnable(this), 100)
        }
        return rootView

    }


    override fun onDestroyView() {
        // Without this, each recreated view would add another callback to the shared behavior, and
        // old callbacks would keep touching this fragment's stale views.
        sheetCallback?.let { MainActivity.bottomSheetBehavior?.removeBottomSheetCallback(it) }
        sheetCallback = null
        super.onDestroyView()
    }

    private lateinit var whiteBackground: View

            /**
             * Builds the filter from the agent id and the ids currently selected in SourceAdapter
             * and ChallengeListAdapter, both read from class-level state, and asks for active
             * entries only through showActiveOnly = 1.
             */
            fun fetchPool() {
                val poolRequest = ChallengeFilter()
                poolRequest.agentId = instance.getAgentId().toString()
                poolRequest.organizationId = SourceAdapter.selectedIds
                poolRequest.challenges = ChallengeListAdapter.selectedIds

                poolRequest.showActiveOnly = 1
                // Three separate requests keyed by the same agent id; none of their results are
                // returned here.
                poolViewModel.getPrivatePool(poolRequest)
                poolViewModel.getPrivateBatch(instance.getAgentId().toString())
                poolViewModel.myPoolCase.loadAgentPool(instance.getAgentId().toString())
            }

            /**
             * Receives the map object requested by getMapAsync in onCreateView; anything that uses
             * mMap or clusterManager must run after this.
             */
            override fun d(googleMap: b_2) {

                mMap = googleMap

                clusterManager = d.d.d.a.b.c_2(requireContext(), mMap)

                mMap.d()

                mMap.h(
                    d.d.a.b.j.i.d_2.e(
                        context,
                        R.raw.map_style
                    )
                )

                mMap.f().b(true)

                // the map's built-in views with ids 1 and 2
                val location = mapView.findViewById<View>("1".toInt())
                // If the lookup finds nothing, the button keeps its default placement.
                if (location != null) {
                    val locationParent = location.parent as View

                    val locationButton = locationParent.findViewById<View>("2".toInt())

                    val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
                    // position at the bottom
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    // Margins are in pixels, 30 on the right and bottom edges, so the visible gap
                    // changes with screen density.
                    rlp.setMargins(0, 0, 30, 30)
                }


                mMap.f().c(true)

                mMap.k(CameraIdleListener(this))

                mMap.m(this)

                mMap.i(true)

                mMap.f().a(false)

                mMap.f().c(false)

                mMap.h(
                    d.d.a.b.j.i.d_2.e(
                        context,
                        R.raw.map_style
                    )
                )

                val sydney = LatLng(24.774265, 46.738586)

                // The result comes back asynchronously to LastLocationListener, which is given
                // this fragment.
                fusedLocationClient.c()
                    .e(
                        requireActivity(),
                        LastLocationListener(this)
                    )


                mMap.l(MapClickListener(this))


            }
        }
