/*
 * Wraps one of several UI actions in a no-argument function object, chosen by the integer kind
 * fixed at construction. Each branch casts the untyped first and second slots to the types it
 * expects, so a caller must pair kind with matching arguments or invoke throws ClassCastException.
 * Every branch but kind 7 returns Unit.
 */
package app.expense.sync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.expense.shared.StateSetters
import app.expense.ui.AccountViewModel
import app.expense.ui.ChoiceOption
import app.expense.ui.ReimbursementUi
import app.update.UpdateState
import app.update.UpdateStatus
import app.update.UpdateViewModel
import com.smd.aiexpense.MainActivity
import org.json.JSONObject

class ActionCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            // Clears the flag in second first, then deletes the app database file and recreates
            // the activity so it restarts against a new, empty database.
            0 -> {
                (this.second as MutableState<Boolean>).value = false
                val activity = this.first as MainActivity
                activity.applicationContext.deleteDatabase("ai-expense.db")
                activity.recreate()
                Unit
            }
            1 -> {
                // The flag is cleared before the String callback in first is invoked with a fixed
                // action key.
                StateSetters.setFlag(this.second as MutableState<Boolean>, false)
                (this.first as (String) -> Unit).invoke("scan_invoice")
                Unit
            }
            2 -> {
                (this.first as (ReimbursementUi) -> Unit).invoke(this.second as ReimbursementUi)
                Unit
            }
            3 -> {
                (this.first as ClipboardManager).setText(AnnotatedString("user@mail.example"))
                (this.second as AssistantViewModel).setErrorMessage("邮箱已复制")
                Unit
            }
            4 -> {
                val json = JSONObject().put("id", this.second as String)
                val accountViewModel = this.first as AccountViewModel
                accountViewModel.runAction("removeMember", json)
                accountViewModel.setMessage("成员已移除，历史资料保留")
                Unit
            }
            5 -> {
                val viewModel = this.first as AssistantViewModel
                val id = this.second as String
                // Runs PreflightCheck for the id in second through runBusy, which also receives a
                // status message.
                viewModel.runBusy(
                    task = { PreflightCheck(viewModel, id).check() },
                    message = "正在检查提交条件",
                )
                Unit
            }
            6 -> {
                (this.second as MutableState<String>).value = this.first as String
                Unit
            }
            7 -> {
                val v = this.first as JSONObject
                // Returns a new state holding the JSON's date field, or second when that key is
                // missing.
                mutableStateOf(v.optString("date", this.second as String))
            }
            8 -> {
                val name = (this.first as ChoiceOption).name
                (this.second as MutableState<String>).value = name
                Unit
            }
            else -> {
                // Any kind other than 0 to 8 ends up here, including negative values.
                val updateState = this.first as UpdateState
                val status = updateState.phase
                val viewModel = this.second as UpdateViewModel
                // Rechecks unless an update is available or a failed attempt still has a manifest:
                // FAILED with no manifest rechecks, while FAILED with a manifest retries the
                // download.
                if (status != UpdateStatus.AVAILABLE &&
                    (status != UpdateStatus.FAILED || updateState.manifest == null)
                ) {
                    viewModel.checkForUpdate(true)
                } else {
                    viewModel.downloadUpdate()
                }
                Unit
            }
        }
    }
}
