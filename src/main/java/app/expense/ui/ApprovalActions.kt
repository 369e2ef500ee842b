/*
 * Packs approval-screen callbacks into one two-argument function whose kind picks the behaviour.
 * Kind 0 stages a member review by writing the member, the approve flag and a starting role into
 * three states. Kind 1 and any other kind read a pending status from selectedState and clear it.
 * They then hand an expense-application or claim review to the view model's runBusy with a
 * progress message.
 */
package app.expense.ui

import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.common.statusLabel
import app.expense.sync.AssistantViewModel
import app.expense.sync.ReviewClaimTask
import app.expense.sync.ReviewExpenseTask
import androidx.compose.runtime.MutableState

class ApprovalActions : Function2<Any?, Any?, Unit> {
    val kind: Int
    val holderState: Any?
    val commentState: Any?
    val selectedState: MutableState<Any?>

    constructor(viewModel: AssistantViewModel, target: Any?, selectedState: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.holderState = viewModel
        this.commentState = target
        this.selectedState = selectedState
    }

    /**
     * Always builds kind 0; holderState and commentState must be MutableStates here because invoke
     * casts them.
     */
    constructor(selectedState: MutableState<Any?>, holderState: MutableState<Any?>, commentState: MutableState<Any?>) {
        this.kind = 0
        this.selectedState = selectedState
        this.holderState = holderState
        this.commentState = commentState
    }

    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0 -> {
                val member = a as CloudMemberUi
                val approve = b as Boolean
                // The role written to commentState falls back twice: a blank requestedRole uses
                // role, and a result outside memberRoles becomes EMPLOYEE, e.g. requestedRole ""
                // with an unlisted role gives EMPLOYEE.
                selectedState.value = member
                (holderState as MutableState<Any?>).value = approve
                (commentState as MutableState<Any?>).value = member.requestedRole.ifBlank { member.role }.takeIf {
                    it in memberRoles
                } ?: "EMPLOYEE"
            }
            1 -> {
                // The second argument is not read in this kind.
                val comment = a as String
                val status = selectedState.value as String
                // The pending status is cleared before the task starts, so a later call without a
                // new status reads an empty string.
                selectedState.value = ""
                // A blank comment is replaced by the status label, so the review always carries
                // some text.
                val finalComment = if (comment.isBlank()) statusLabel(status) else comment
                val viewModel = holderState as AssistantViewModel
                val application = commentState as ApplicationEntity
                viewModel.runBusy(
                    ReviewExpenseTask(viewModel, application, status, finalComment, null),
                    "正在校验申请状态",
                )
            }
            else -> {
                val reason = a as String
                val ref = b as String
                val status = selectedState.value as String
                selectedState.value = ""
                val finalComment = if (reason.isBlank()) statusLabel(status) else reason
                val viewModel = holderState as AssistantViewModel
                val claim = commentState as ClaimEntity
                viewModel.runBusy(
                    ReviewClaimTask(viewModel, claim, status, finalComment, ref, null),
                    "正在重新校验单据与生效规则",
                )
            }
        }
    }
}
