/*
 * Runs a screen that pairs a horizontal list of pool items with a map and a search box that
 * belongs to the host activity. onViewCreated wires everything in one pass. It sets the visibility
 * of the filter and view-toggle icons on activity views, binds the adapter to the pool view model
 * and batchVM, and registers three state observers plus scroll and text listeners. Scrolling the
 * list or typing a query looks entries up in mMyPoolsHashmap and passes delivery or pickup
 * coordinates, chosen by getMapMode(), to mMap. onDestroyView detaches the search watcher because
 * the box outlives this fragment's view.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import api.response.BaseFragment
import app.shipment.model.PoolsResponse
import app.main.android.core.features.common.model.Shipment
import app.mypool.holder.MyPoolAdapter
import app.mypool.listeners.FabShowClickListener
import app.mypool.listeners.MyPoolStateHandler
import app.mypool.listeners.MyPoolStateObserver
import app.mypool.listeners.MyPoolStateObserver2
import app.mypool.listeners.OptimalRouteClickListener
import app.mypool.listeners.RefreshClickListener
import app.mypool.listeners.ShowOrdersClickListener
import app.mypool.listeners.SortClickListener
import com.google.android.gms.maps.model.LatLng
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment
import d.d.a.b.j.b_2
import d.d.a.b.j.d_2
import d.d.a.b.j.i.i_2

class MyPoolFragment : BaseFragment(), d_2, b_2.d_2 {

    /**
     * The scroll and search paths both end in calls on this lateinit field; if it is unset there,
     * the access throws inside their try blocks and is only logged.
     */
    private lateinit var mMap: b_2
    private lateinit var rootView: View
    private lateinit var rootView2: View

    private lateinit var orderDetailsRecyclerviewMyPool: RecyclerView

    private lateinit var appContext: Context

    private lateinit var currentPoolId: String

    /**
     * Built at construction with a null sessionStore; ViewModelProvider uses it only when no
     * BatchViewOrderViewModel is already stored for this fragment.
     */
    private val filterViewModelFactory = BatchViewOrderViewModelFactory(sessionStore = null)
    private lateinit var batchVM: BatchViewOrderViewModel

    /**
     * Kept in a field so onDestroyView can remove exactly the instance that was added to the
     * activity's searchBox.
     */
    private var searchWatcher: TextWatcher? = null

    /**
     * Pools keyed by id string. The scroll listener matches keys against adapter item ids, and the
     * search watcher scans the values.
     */
    private var mMyPoolsHashmap: HashMap<String, PoolsResponse> = HashMap()

    private val orderAdapter = MyPoolAdapter {
    }

    /**
     * When invoked, empties the searchBox found under rootView.
     */
    private val batchObserver = FragmentListener {

        rootView.findViewById<AutoCompleteTextView>(R.id.searchBox).setText("")
    }


    /**
     * Held in the companion, so both values are shared by every instance of the fragment and
     * survive view recreation.
     */
    companion object {

        var filterQuery = ""
        var currentOrder: Shipment? = null

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // isFilterApplied() is asserted non-null with !!, so a null result throws here. Exactly
        // one of filter_img and filter_clicked ends up visible.
        if (!getInstance().isFilterApplied()!!)
        {

            activity!!.findViewById<ImageView>(R.id.filter_img).visibility =
                View.VISIBLE

            activity!!.findViewById<ImageView>(R.id.filter_clicked).visibility =
                View.INVISIBLE

        }else{

            activity!!.findViewById<ImageView>(R.id.filter_clicked).visibility =
                View.VISIBLE

            activity!!.findViewById<ImageView>(R.id.filter_img).visibility =
                View.INVISIBLE

        }


        // Both view models are set before the adapter is attached at the apply below. batchVM is
        // assigned here first.
        batchVM = ViewModelProvider(this, filterViewModelFactory).get(BatchViewOrderViewModel::class.java)
        orderAdapter.setPoolViewModel(getPoolViewModel())
        orderAdapter.sessionStore = batchVM

        // A tapped item is selected with zoom 3 and switchView true; the search path below makes
        // the same call with switchView false.
        orderAdapter.itemClickListener = {

            selectPoolItem(
                it.id.toString(),
                3,
                true
            )

        }

        // Both filter lists are walked without using their entries
        for (filter in GeneralPoolFragment.sourceFilters) {
        }
        GeneralPoolFragment.challengeFilters.forEach {
        }


        // The scroll listener casts layoutManager back to LinearLayoutManager, so with any other
        // layout manager type every onScrolled call would fail into its catch.
        orderDetailsRecyclerviewMyPool.apply {

            adapter = orderAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        }

        (activity!!.findViewById<ImageButton>(R.id.listToMap)).visibility = View.INVISIBLE
        (activity!!.findViewById<ImageView>(R.id.toListIcon)).visibility = View.VISIBLE

        (activity!!.findViewById<ImageView>(R.id.toListIcon)).setOnClickListener(
            ShowOrdersClickListener(this)
        )

        (activity!!.findViewById<ImageView>(R.id.toMapIcon)).setOnClickListener(
            FabShowClickListener(this)
        )

        val snapHelper = c.u.b.u()

        snapHelper.a(orderDetailsRecyclerviewMyPool)


        // All three observers are tied to this fragment's view lifecycle and stop with it.
        getScanItemsViewModel().state.observe(viewLifecycleOwner, MyPoolStateObserver2(this))


        getPoolViewModel().poolState.observe(viewLifecycleOwner, MyPoolStateHandler(this))


        batchVM.state.observe(viewLifecycleOwner, MyPoolStateObserver(this))


        // Moves the map to the item that is visible in the list
        orderDetailsRecyclerviewMyPool.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                try {

                    val layout: LinearLayoutManager =
                        orderDetailsRecyclerviewMyPool
                            .layoutManager as LinearLayoutManager

                    // A value of -1 is turned into 0 inside the loop, so the first adapter item is
                    // used. With an empty mMyPoolsHashmap the loop body never runs and mMap is not
                    // called.
                    var pos = layout.j1()


                    // Every entry is compared with the same adapter item at pos, so mMap.c runs
                    // once for each key equal to that item's id.
                    mMyPoolsHashmap.toList().forEachIndexed { index, pair1 ->

                        if (pos == -1) pos = 0


                        val pair = pair1

                        val x =
                            orderAdapter.items[pos]


                        if (x.id == pair.first) {

                            // "destination" selects delivery_latitude/longitude, and any other
                            // mode selects pickup. A null coordinate makes !! throw, which the
                            // catch logs.
                            val latLng: LatLng?

                            latLng = if (getInstance().getMapMode() == "destination") {
                                LatLng(
                                    x.delivery_latitude?.toDouble()!!,
                                    x.delivery_longitude?.toDouble()!!
                                )

                            } else {
                                LatLng(
                                    x.pickup_latitude?.toDouble()!!,
                                    x.pickup_longitude?.toDouble()!!
                                )

                            }

                            // Passes the position with 15f; the search path uses 12f for its
                            // matches.
                            mMap.c(
                                d.d.a.b.c.a.K(
                                    latLng,
                                    15f
                                )
                            )

                        }
                    }

                } catch (e: Exception) {
                    // An index beyond orderAdapter.items, a null coordinate or an unset lateinit
                    // ends here, is logged under "test00", and scrolling goes on.
                    Log.e("test00", "Error: " + e.message)
                }
            }
        })

        searchWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    var hasDataItem: PoolsResponse? = null

                    // An empty box returns at once, so clearing the search moves nothing and
                    // selects nothing.
                    if (s.toString().isEmpty()) return

                    // Example: typing "Main" gives the query "main", which matches a
                    // delivery_address of "12 Main St" once that text is lowercased too.
                    val query = s.toString().toLowerCase()

                    // Stops at the first value whose id text equals the query exactly; a partial
                    // id does not count here.
                    for (currentItem in mMyPoolsHashmap.values) {


                        if (currentItem.id.toString() == query) {
                            hasDataItem = currentItem
                            break
                        }
                    }


                    if (hasDataItem != null) {
                        // Selection happens only while the nav controller's current destination is
                        // myPoolFragment. On any other destination, or a null one, an exact match
                        // does nothing, and the substring branch is not tried either.
                        val getPositionItem =
                            findNavController().currentDestination

                        if (getPositionItem != null) {
                            if (getPositionItem.id == R.id.myPoolFragment) {
                                selectPoolItem(
                                    itemId = hasDataItem.id!!,
                                    zoom = 3,
                                    switchView = false
                                )
                            }
                        }
                    } else {
                        // No exact id match: focus the map on every item that matches the query
                        for (filterPool in mMyPoolsHashmap) {


                            // Example: the query "lyon" matches when delivery_address,
                            // pickup_address, delivery_city or customer_name contains it after
                            // lowercasing, or when the id text is exactly "lyon". A null field
                            // becomes the text "null", so a query of "nul" matches it.
                            val bool1 = filterPool.value.id.toString() == query.toString()
                            val bool2 =
                                filterPool.value.delivery_address.toString().toLowerCase().contains(query.toString())
                            val bool3 =
                                filterPool.value.pickup_address.toString().toLowerCase().contains(query.toString())
                            val bool4 =
                                filterPool.value.delivery_city.toString().toLowerCase().contains(query.toString())
                            val bool5 =
                                filterPool.value.customer_name.toString().toLowerCase().contains(query.toString())


                            // Each matching entry triggers its own mMap.c call with 12f, in
                            // HashMap iteration order. With three matches, the call for the last
                            // one iterated comes last.
                            if (bool1 || bool2 || bool3 || bool4 || bool5) {


                                // The try sits inside the loop, so a match with missing
                                // coordinates is logged and the remaining matches are still
                                // processed.
                                try {

                                    if (getInstance()
                                            .getMapMode() == "destination"
                                    ) {
                                        mMap
                                            .c(
                                                d.d.a.b.c.a.K(
                                                    LatLng(
                                                        filterPool.value.delivery_latitude
                                                            ?.toDouble()!!,
                                                        filterPool.value.delivery_longitude
                                                            ?.toDouble()!!
                                                    ), 12f
                                                )
                                            )

                                    } else {
                                        mMap
                                            .c(
                                                d.d.a.b.c.a.K(
                                                    LatLng(
                                                        filterPool.value.pickup_latitude
                                                            ?.toDouble()!!,
                                                        filterPool.value.pickup_longitude
                                                            ?.toDouble()!!
                                                    ), 12f
                                                )
                                            )

                                    }

                                } catch (e: Exception) {
                                    Log.e("test00", "Error: " + e.message)
                                }

                            }
                        }
                    }

                }
            }
        // The watcher goes on the activity's searchBox, not on a view of this fragment, which is
        // why onDestroyView must remove it.
        activity!!.findViewById<AutoCompleteTextView>(R.id.searchBox)
            .addTextChangedListener(searchWatcher)

        // filter_img and filter_clicked, toggled at the top of this method, get separate
        // listeners: SortClickListener and RefreshClickListener.
        activity!!.findViewById<ImageView>(R.id.filter_img).setOnClickListener(
            SortClickListener(this)
        )

        activity!!.findViewById<ImageView>(R.id.filter_clicked)
            .setOnClickListener(
                RefreshClickListener(this)
            )

        activity!!.findViewById<ImageView>(R.id.fab).setOnClickListener(
            OptimalRouteClickListener(this)
        )


    }


    /**
     * Removes the watcher before super.onDestroyView(). Without this step, every view recreation
     * would add another watcher to the activity's box, each one holding this fragment. The ?.
     * calls turn the removal into a no-op once no activity is attached.
     */
    override fun onDestroyView() {
        activity?.findViewById<AutoCompleteTextView>(R.id.searchBox)
            ?.removeTextChangedListener(searchWatcher)
        searchWatcher = null
        super.onDestroyView()
    }


    /**
     * Adds the two points in order to i_2's list m, sets n to 10f and o to colorPrimary, then
     * passes the result to mMap.b. The colour is resolved through requireContext(), which throws
     * if the fragment is detached.
     */
    private fun drawRouteBetween(currentLatLng: LatLng, item3: LatLng) {

        val polylineOptions = i_2()
        polylineOptions.m.add(currentLatLng)
        polylineOptions.m.add(item3)
        val map = mMap
        polylineOptions.n = 10f
        polylineOptions.o = ContextCompat.getColor(
            requireContext(), R.color.colorPrimary
        )
        map.b(polylineOptions)

    }

}
