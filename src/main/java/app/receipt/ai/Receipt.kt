package app.receipt.ai

/** A receipt recognised by the vision model; amounts in cents. */
data class Receipt(
    val category: String,
    val merchant: String,
    val amountCents: Long,
    val invoiceNumber: String,
    val note: String,
    val confidence: Double,
    val missingFields: List<String>,
    val source: String,
    val invoiceType: String,
)
