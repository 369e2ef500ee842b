package app.expense

data class ClaimItemEntity(
    val claimId: String, val expenseId: String,
    val requestedAmountCents: Long, val differenceReason: String, val version: Long
) {
    /**
     * Takes the amount first, unlike the primary constructor. Starts with an empty
     * differenceReason and version 1.
     */
    constructor(requestedAmountCents: Long, claimId: String, expenseId: String) :
        this(claimId, expenseId, requestedAmountCents, "", 1L)
}
