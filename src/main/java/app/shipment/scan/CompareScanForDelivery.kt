/*
 * Data holder pairing two mutable nullable Ints, with generated equals and copy.
 */
package app.shipment.scan

data class CompareScanForDelivery(
    var requiresScanUponDelivery: Int?,
    var scannedForDelivery: Int?,
)
