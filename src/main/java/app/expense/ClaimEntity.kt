package app.expense

/**
 * submittedAt, paidAt and applicationId may be null; totalCents is whole cents.
 */
data class ClaimEntity(
    @JvmField val claimId: String, @JvmField val claimNumber: String, @JvmField val claimTitle: String,
    @JvmField val totalCents: Long, @JvmField val status: String, @JvmField val submittedAt: Long?, @JvmField val version: Long, @JvmField val createdAt: Long,
    @JvmField val applicationId: String?, @JvmField val purpose: String, @JvmField val payee: String, @JvmField val paymentReference: String,
    @JvmField val paidAt: Long?, @JvmField val fieldsJson: String
) {
    // The claim's id, number and title under the short names some readers use.
    val id: String get() = claimId
    val number: String get() = claimNumber
    val title: String get() = claimTitle
}
