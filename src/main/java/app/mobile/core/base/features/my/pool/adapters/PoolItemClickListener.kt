package app.mobile.core.base.features.my.pool.adapters

import app.shipment.model.Shipment

/**
 * Callback for a tapped pool row: it receives the row's shipment.
 */
interface PoolItemClickListener {
    fun onClick(pool: Shipment)
}
