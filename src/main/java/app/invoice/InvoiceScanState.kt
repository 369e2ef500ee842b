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
    val qrCandidates: List<InvoiceQrLink> = emptyList()
) {
    /** The mapped fields wait for the user's review until they are filled or dismissed. */
    val pendingFields: List<InvoiceMapping> get() = mappings

    /** fill(kind, rows) hands the page the rows with the revision they were mapped from. */
    val rows: List<InvoiceMapping> get() = mappings
    val kind: String get() = revision

    val localState: String? get() = url
    val isLoading: Boolean get() = busy
    val errorMessage: String? get() = message
    val profiles: List<InvoiceQrLink> get() = qrCandidates
}
