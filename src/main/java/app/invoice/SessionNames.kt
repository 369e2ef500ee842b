package app.invoice

/** The page script's bridge (fill, preferEmail, release) reports through the scan-to-invoice view model. */
typealias JsInterface = CameraSession

/** The page's fill results refresh the view model's mapping. */
typealias InvoiceFillState = CameraSession

typealias InvoiceScanViewModel = CameraSession

/** The buyer value filled in for each kind a page field is mapped to (row.choice). */
val choiceValues: Map<String, String> get() = InvoiceParser.labelAliases
