package M3

/** The scan-to-invoice view model and its state under the R8 package name the compiled-form files import. */
typealias CameraSession = app.invoice.CameraSession

typealias InvoiceScanState = app.invoice.InvoiceScanState
