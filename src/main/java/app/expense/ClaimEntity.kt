package app.expense

/**
 * submittedAt, paidAt and applicationId may be null; totalCents is whole cents.
 */
data class ClaimEntity(
    val id: String, val number: String, val title: String,
    val totalCents: Long, val status: String, val submittedAt: Long?, val version: Long, val createdAt: Long,
    val applicationId: String?, val purpose: String, val payee: String, val paymentReference: String,
    val paidAt: Long?, val fieldsJson: String
)
