package app.expense.choice

import app.invoice.CameraSession
import app.invoice.InvoiceQrLink
import app.invoice.InvoiceScanState

/** The scan page's state whose QR links the choice list offers. */
typealias ChoiceDialogState = InvoiceScanState

/** The scan session that opens the chosen link. */
typealias ChoiceHandler = CameraSession

/** The QR links found, one choice each. */
val InvoiceScanState.choices: List<InvoiceQrLink> get() = qrCandidates
