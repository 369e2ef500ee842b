package app.expense

/**
 * One approval action on a claim, with the acting role and creation time.
 */
data class ApprovalEntity(
    val id: String,
    val claimId: String,
    val action: String,
    val comment: String,
    val actorRole: String,
    val createdAt: Long
)
