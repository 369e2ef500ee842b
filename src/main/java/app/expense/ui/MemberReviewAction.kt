package app.expense.ui

import org.json.JSONObject

/** Approves (with a role) or rejects a member's registration request, then reloads the members. */
class MemberReviewAction(
    private val memberId: String,
    private val role: String,
    private val viewModel: AccountViewModel,
    private val approve: Boolean,
) : () -> Unit {
    override fun invoke() {
        viewModel.signedRequest("reviewRegistration", JSONObject().put("id", memberId).put("role", role).put("approved", approve))
        viewModel.loadMembers(if (approve) "已通过注册申请" else "已拒绝注册申请")
    }
}
