package app.web

/** The merchant invoicing page's session: the QR invoicing flow's view model. */
typealias WebSession = app.invoice.CameraSession
