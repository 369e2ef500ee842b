package app.expense

/**
 * Money limits are whole cents in Long, so comparisons never meet floating-point rounding.
 */
data class Action(
    val id: String,
    val attachmentThresholdCents: Long,
    val singleExpenseLimitCents: Long,
    val duplicateInvoiceEnabled: Boolean,
    val merchantRequired: Boolean,
    val noteRequired: Boolean,
    val minimumClaimItems: Int,
    val digitalInvoiceOnly: Boolean,
    val updatedAt: Long,
) {
    /**
     * Lists the fields in constructor order under the label ValidationRulesEntity.
     */
    override fun toString(): String =
        "ValidationRulesEntity(id=$id, attachmentThresholdCents=$attachmentThresholdCents, " +
            "singleExpenseLimitCents=$singleExpenseLimitCents, duplicateInvoiceEnabled=$duplicateInvoiceEnabled, " +
            "merchantRequired=$merchantRequired, noteRequired=$noteRequired, " +
            "minimumClaimItems=$minimumClaimItems, digitalInvoiceOnly=$digitalInvoiceOnly, updatedAt=$updatedAt)"
}
