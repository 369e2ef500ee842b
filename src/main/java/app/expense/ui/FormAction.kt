/*
 * Bundles three click handlers into one callable, and the kind fixed at construction decides how
 * payload and the three states are cast and used on each invoke. Kind 0 copies a policy into the
 * states and raises a Boolean flag. Kind 1 clears the pending state and hands a review action to
 * the view model. Any other kind checks the note and submits a JSON entry, writing failures to
 * resultState. The casts are unchecked, so callers must pass states of the types their branch
 * reads.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.ApprovalSelfReviewPolicy
import app.expense2.ExpenseTypes
import org.json.JSONObject

/**
 * 表单与审核对话框的点击动作，按 kind 区分：
 * 0 回填自审策略，1 处理注册申请，其余为提交费用条目。
 */
internal class FormAction(
    private val kind: Int,
    private val payload: Any,
    private val valueState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val resultState: Any
) : () -> Unit {
    /**
     * Fixes kind to 1 and moves the arguments: the view model becomes payload and the member is
     * kept in resultState, where branch 1 reads it back as CloudMemberUi.
     */
    constructor(
        viewModel: AccountViewModel,
        member: CloudMemberUi,
        pendingState: MutableState<*>,
        approveState: MutableState<*>,
        roleState: MutableState<*>
    ) : this(1, viewModel, pendingState, approveState, roleState, member)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val form = payload as ApprovalSelfReviewPolicy
                (valueState as MutableState<Any?>).value = form.mode
                (secondState as MutableState<Any?>).value = form.roles
                (thirdState as MutableState<Any?>).value = form.documentTypes
                (resultState as MutableState<Boolean>).value = true
            }
            1 -> {
                // 先关闭待处理的申请，再按通过/拒绝提交
                (valueState as MutableState<Any?>).value = null
                val member = resultState as CloudMemberUi
                // The approve and role values are read when the click happens, after the pending
                // state is cleared, so changes made before the click take effect.
                val approve = secondState.value as Boolean
                val role = thirdState.value as String
                val viewModel = payload as AccountViewModel
                val message = if (approve) "正在通过注册申请" else "正在拒绝注册申请"
                viewModel.runAction(MemberReviewAction(member.id, role, viewModel, approve), message)
            }
            else -> {
                val add = payload as (JSONObject) -> Unit
                // runCatching covers the blank-note check, parseAmountCents and the casts, so add
                // runs only when all succeed. The thrown message is shown, with the amount hint
                // used only when an exception has no message.
                runCatching {
                    // isBlank also rejects a note of only spaces.
                    require(!(valueState.value as String).isBlank()) { "请填写用途" }
                    add(
                        JSONObject()
                            .put("category", secondState.value as String)
                            .put("amountCents", ExpenseTypes.parseAmountCents(thirdState.value as String))
                            .put("note", valueState.value as String)
                    )
                }.onFailure { (resultState as MutableState<String?>).value = it.message ?: "请输入正确金额" }
            }
        }
    }
}
