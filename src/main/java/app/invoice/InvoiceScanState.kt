package app.invoice

/**
 * revision is the page revision that the current mappings were parsed from.
 */
data class InvoiceScanState(
    val url: String? = null,
    val busy: Boolean = false,
    val message: String? = null,
    val mappings: List<InvoiceMapping> = emptyList(),
    val revision: String = "",
    val qrLinks: List<String> = emptyList()
)
