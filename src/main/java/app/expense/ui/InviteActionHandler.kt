/*
 * Runs one invite-related action with the text in roleState, chosen by kind: kind 0 submits it,
 * kind 1 confirms it, and others start a busy SendInvite job with a fixed status message.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.sync.AssistantViewModel
import app.expense.sync.SendInvite

class InviteActionHandler(
    val viewModel: AssistantViewModel,
    val roleState: MutableState<String>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val model = viewModel
        val state = roleState
        when (kind) {
            0 -> {
                val value = state.value
                // The state is emptied before submit runs, so submit gets the old text while the
                // state already reads "". Kind 1 leaves the text in place.
                state.value = ""
                model.submit(value)
            }
            1 -> {
                model.confirm(state.value, null)
            }
            else -> {
                val role = state.value
                model.runBusy(SendInvite(model, null, role), "正在创建成员邀请")
            }
        }
    }
}
