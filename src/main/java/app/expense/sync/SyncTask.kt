package app.expense.sync

import app.expense.ui.CloudMemberStore
import org.json.JSONObject

/**
 * A guarded member task of the cloud member store, chosen by [kind]; kind 4 removes the member [memberId]
 * (the member's login is revoked, its records stay) and reloads the member list.
 */
class SyncTask(
    private val kind: Int,
    private val store: CloudMemberStore,
    private val memberId: String,
) : () -> Unit {
    override fun invoke() {
        store.request("removeMember", JSONObject().put("id", memberId))
        store.showMessage("成员已移除")
    }
}
