package app.expense

/**
 * Amounts are Long cents; topCategory may be null.
 */
data class LocalAnalysis(
    val totalCents: Long,
    val pendingReimbursementCents: Long,
    val claimCount: Int,
    val pendingApprovalCount: Int,
    val topCategory: String?
) {
    // The figures under the names the home header reads.
    val pendingReimbursement: Long get() = pendingReimbursementCents
    val monthExpense: Long get() = totalCents
}

/** The month summary as the repository builds it and the view model shows it. */
typealias DashboardSummary = LocalAnalysis
typealias MonthlySummary = LocalAnalysis
