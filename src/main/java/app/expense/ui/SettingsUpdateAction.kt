/*
 * Runs one of two settings updates when called with two strings, reading its real inputs from
 * three shared Compose state holders rather than from the arguments. The variant fixed at
 * construction picks the branch: 0 starts a SelfReviewPolicyJob through an AssistantViewModel, and
 * any other value starts an ActionTask through an AuthViewModel. Both branches clear the loading
 * flag first, and only the second empties the inputs afterward.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.expense.sync.AssistantViewModel
import app.expense.sync.SelfReviewPolicyJob

class SettingsUpdateAction : (String, String) -> Unit {
    private val owner: ViewModel
    private val loading: MutableState<Boolean>
    private val firstInput: MutableState<Any?>
    private val secondInput: MutableState<Any?>
    private val thirdInput: MutableState<Any?>
    /**
     * The owner and the three states must hold the types the chosen branch casts them to, or
     * invoke throws ClassCastException.
     */
    private val variant: Int
    constructor(
        owner: ViewModel,
        loading: MutableState<Boolean>,
        firstInput: MutableState<Any?>,
        secondInput: MutableState<Any?>,
        thirdInput: MutableState<Any?>,
        variant: Int
    ) {
        this.owner = owner
        this.loading = loading
        this.firstInput = firstInput
        this.secondInput = secondInput
        this.thirdInput = thirdInput
        this.variant = variant
    }

    /**
     * oldPassword and newPassword are never read; the values come from the three input states as
     * they stand at the time of the call.
     */
    override fun invoke(oldPassword: String, newPassword: String) {
        when (this.variant) {
            0 -> {
                this.loading.value = false
                val it = this.firstInput.value as String
                val it2 = this.secondInput.value as Set<String>
                val it3 = this.thirdInput.value as Set<String>
                val owner = this.owner as AssistantViewModel
                // Besides the owner and the three inputs, the job receives a trailing null, and
                // runBusy is given a fixed label string.
                owner.runBusy(SelfReviewPolicyJob(owner, it, it2, it3, null), "正在更新自批策略")
            }
            else -> {
                this.loading.value = false
                val it = this.firstInput.value as String
                val it2 = this.secondInput.value as String
                val it3 = this.thirdInput.value as String
                val owner = this.owner as AuthViewModel
                owner.runGuarded(ActionTask(it, it2, it3, owner, 1), "正在修改登录密码")
                // Clearing the states here does not alter the task, since the three strings were
                // already passed to ActionTask as immutable values.
                this.firstInput.value = ""
                this.secondInput.value = ""
                this.thirdInput.value = ""
            }
        }
    }
}
