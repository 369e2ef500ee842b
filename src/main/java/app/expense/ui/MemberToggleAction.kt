/*
 * Runs a guarded member task from a dialog callback after closing the dialog. Kind 0 submits
 * SyncTask variant 4 for the member id with a removing message. Any other kind submits
 * SetMemberActiveTask with the inverted active flag. The identity and role arguments are unused.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.sync.SyncTask

class MemberToggleAction(
    private val store: CloudMemberStore,
    private val member: CloudMemberUi,
    private val dialog: MutableState<String?>,
    private val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(identity: String, role: String) {
        dialog.value = null
        when (kind) {
            0 -> {
                val memberId = member.id
                store.runGuarded(SyncTask(4, store, memberId), "正在移除成员")
            }
            else -> {
                val memberId = member.id
                val active = member.active
                // Example: an active member gets the deactivating message and a task with false.
                val message = if (!active) "正在启用成员" else "正在停用成员"
                store.runGuarded(SetMemberActiveTask(memberId, store, !active), message)
            }
        }
    }
}
