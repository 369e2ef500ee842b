package app.expense

/**
 * Amounts are Long cents; topCategory may be null.
 */
data class LocalAnalysis(
    val monthTotalCents: Long,
    val availableCents: Long,
    val claimCount: Int,
    val pendingApprovalCount: Int,
    val topCategory: String?
)
