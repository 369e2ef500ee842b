/*
 * Record that links one expense to a claim with its requested amount.
 */
package app.expense

data class ClaimItemEntity(
    @JvmField val claimId: String, @JvmField val expenseId: String,
    @JvmField val requestedAmountCents: Long, @JvmField val differenceReason: String, @JvmField val version: Long
) {
    /**
     * Takes the amount first; the reason starts empty and the version starts at 1.
     */
    constructor(requestedAmountCents: Long, claimId: String, expenseId: String) :
        this(claimId, expenseId, requestedAmountCents, "", 1L)
}
