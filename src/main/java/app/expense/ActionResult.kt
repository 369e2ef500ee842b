package app.expense

/** What every local workflow returns: [Success] with the affected id, or [Rejected] with its issues. */
sealed interface ActionResult {
    companion object {
        fun Success(id: String, message: String): Success = app.expense.Success(id, message)

        fun Rejected(issues: List<ValidationIssue>): Rejected = app.expense.Rejected(issues)
    }
}

typealias SuccessResult = Success
typealias RejectedResult = Rejected
typealias ValidationIssue = app.expense2.ValidationIssue

/** A workflow run as one call, so that callers can hand it to `withTransaction`. */
interface RepositoryAction : suspend () -> ActionResult {
    override suspend fun invoke(): ActionResult
}

/** The claim states; [claimAction] moves a claim between them. */
enum class ClaimStatus { DRAFT, SUBMITTED, APPROVED, RETURNED, REJECTED, PAID, CANCELLED }
