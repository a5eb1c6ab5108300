/*
 * Data holder pairing two mutable nullable Ints, with generated equals and copy.
 */
package app.shipment.scan

data class CompareScanForDispatch(
    var requiresScanBeforeDispatch: Int?,
    var scannedForDispatch: Int?,
)
