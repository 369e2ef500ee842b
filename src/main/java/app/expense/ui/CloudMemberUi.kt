package app.expense.ui

/**
 * requestedRole is held apart from role, beside approvalStatus.
 */
data class CloudMemberUi(
    val id: String,
    val phone: String,
    val name: String,
    val role: String,
    val requestedRole: String,
    val approvalStatus: String,
    val active: Boolean,
    val createdAt: Long,
)

/** A member of the review list as the list's setters hold it (TextStateSetter kinds 13 and 14). */
typealias MemberRow = CloudMemberUi
