/*
 * Enables or disables one member. A blank id is rejected with IllegalArgumentException. Otherwise
 * it sends a signed setMemberActive request with the id and flag, then reloads members with a
 * message matching the new state.
 */
package app.expense.ui

import app.expense.ui.AccountViewModel
import org.json.JSONObject

class SetMemberActiveAction(
    @JvmField val memberId: String,
    @JvmField val memberApi: AccountViewModel,
    @JvmField val active: Boolean,
) : () -> Unit {
    override fun invoke() {
        val memberId = memberId

        if (memberId.isBlank()) {
            throw IllegalArgumentException("成员信息已失效，请刷新后重试")
        }

        val payload = JSONObject()
            .put("id", memberId)
            .put("active", active)

        memberApi.signedRequest("setMemberActive", payload)
        memberApi.loadMembers(if (active) "成员已启用" else "成员已停用")
    }
}

/** The enable/disable task under the name the member toggle builds. */
typealias SetMemberActiveTask = SetMemberActiveAction
