package app.expense.portal

import app.invoice.InvoiceField
import app.invoice.InvoiceMapping
import app.invoice.InvoiceScanState

/** What the scan page captured from a merchant's invoicing page: its mapped form fields. */
typealias PortalCapture = InvoiceScanState

val PortalCapture.fields: List<InvoiceMapping> get() = mappings
val InvoiceMapping.element: InvoiceField get() = field
val InvoiceMapping.type: String get() = kind

/** The label of each kind a field can be mapped to (the kinds InvoiceScanParser asks the model for). */
val fieldTypeLabels = mapOf("COMPANY" to "购买方名称", "TAX_ID" to "纳税人识别号", "EMAIL" to "接收邮箱")
