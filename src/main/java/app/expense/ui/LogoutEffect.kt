/*
 * Runs as a suspend block over a coroutine scope: when the account state's lastSuccess equals
 * "password", it passes a LogoutJob for the session to runBusy with a busy message.
 */
package app.expense.ui

import androidx.compose.runtime.State
import app.expense.sync.AssistantViewModel
import app.expense.sync.LogoutJob
import kotlinx.coroutines.CoroutineScope

// Signs out when the account state reports a password login.
class LogoutEffect(val session: AssistantViewModel, val account: State<CloudAccountUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val options = InvoiceOptions.items
        if (account.value.lastSuccess == "password") {
            session.runBusy(LogoutJob(session, null), "正在退出账号")
        }
    }
}
