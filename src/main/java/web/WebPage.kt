package web

/** The merchant page's messages go to the scan-to-invoice view model (its show()). */
typealias WebMessages = app.invoice.CameraSession

/** The page the merchant WebView loads: the scan state's url. */
typealias WebPage = app.invoice.InvoiceScanState
