package app.shipment.model

/**
 * A my-pool query: whose pool, the status and type ids it is narrowed to, and the page. Every
 * field starts unset.
 */
data class MyPoolsRequest(
    var poolId: String? = null,
    var statusIds: List<String>? = null,
    var typeIds: List<String>? = null,
    var page: Int? = null
)
