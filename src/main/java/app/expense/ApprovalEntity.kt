/*
 * Immutable record of one action taken on a claim, with comment, actor role and timestamp.
 */
package app.expense

data class ApprovalEntity(
    @JvmField
    val createdAt: Long,
    @JvmField
    val id: String,
    @JvmField
    val claimId: String,
    @JvmField
    val action: String,
    @JvmField
    val comment: String,
    @JvmField
    val actorRole: String,
)
