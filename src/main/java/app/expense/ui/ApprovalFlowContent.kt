/*
 * Draws the form where a user describes a change to an expense template or an approval flow and
 * submits it, either bare (kind 0) or inside a titled panel (other kinds), which composes a kind-0
 * copy built from the same fields. The kind-0 path reads requirementState for the text field and
 * for the button's enabled flag, and reads flowState for the busy flag and for AI availability. It
 * hands submission to RequirementSubmitAction along with the view model, the title and that state.
 * isNewTemplate picks the helper text, the example hint and the panel title, so both kinds see the
 * same choice.
 */
package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.expense.common.AppBuilders
import app.expense.design.AppButtons
import app.expense.design.AppText
import app.expense.design.AppTypography
import app.expense.design.LocalAppTypography
import app.expense.design.description
import app.expense.runtime.ComposableLambdaFactory
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

/** Kind 0 draws the change request form; any other kind wraps it in a titled panel. */
class ApprovalFlowContent(
    @JvmField val isNewTemplate: Boolean,
    @JvmField val requirementState: MutableState<String>,
    @JvmField val flowState: AppUiState,
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                // arg1 is unused; arg2 must be the Composer and arg3 the changed flags, or these
                // casts throw ClassCastException.
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                // The whole body is skipped only when bit 0x10 of the flags is set, bit 0x01 is
                // clear and the composer allows skipping: flags 16 give 16 and skip, while flags
                // 17 give 17 and redraw.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val newTemplate = isNewTemplate
                    // The helper text depends on isNewTemplate and uses the description style read
                    // from LocalAppTypography at this point in the composition.
                    AppText(
                        if (newTemplate) {
                            "新增费用类型、调整字段名称、必填项和选项，确认后直接应用到填单页面。"
                        } else {
                            "添加、调整或移除节点，并指定本企业成员。每个节点中任一指定人员通过后，进入下一节点。"
                        },
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalAppTypography) as AppTypography).description,
                        composer, 0, 0, 65534,
                    )
                    val requirement = requirementState.value
                    // The change handler sits in its own replace group so its remembered slot
                    // stays paired with this call site. It is rebuilt only when the
                    // requirementState instance itself changes, not when its value changes, and it
                    // writes each typed string straight back into that state.
                    composer.startReplaceGroup(2065650500)
                    val stateChanged = composer.changed(requirementState)
                    var onValueChange = composer.rememberedValue()
                    if (stateChanged || onValueChange === Composer.Empty) {
                        onValueChange = { v: Any? -> requirementState.value = v as String }
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    // The field shows the current requirement, and its hint text again follows
                    // isNewTemplate.
                    AppBuilders.requestField(
                        "调整要求",
                        requirement,
                        onValueChange as Function1<Any?, Any?>,
                        if (newTemplate) {
                            "如：加个福利费用，要消费时间、金额、承担部门、发票和附件"
                        } else {
                            "如：申请单增加第二个审批节点，由张三处理"
                        },
                        false,
                        4,
                        false,
                        composer,
                        196614,
                        80,
                    )
                    // This group wraps the conditional tag so the slots after it line up whether
                    // or not the tag is drawn.
                    composer.startReplaceGroup(2065653970)
                    val state = flowState
                    val aiService = state.aiService
                    if (!aiService.available) {
                        val reason = aiService.reason
                        // A blank reason from the service falls back to a fixed notice, so the tag
                        // never shows empty text.
                        StatusTag(
                            if (reason.isBlank()) {
                                "企业 AI 未启用，请联系超级管理员配置。"
                            } else {
                                reason
                            },
                            false,
                            composer,
                            0,
                            2,
                        )
                    }
                    composer.endReplaceGroup()
                    // Submitting needs all three conditions: non-blank text, no busy task and an
                    // available AI service. A value of "  " is blank, so the button stays
                    // disabled.
                    val enabled = !requirementState.value.isBlank() && !state.busy && state.aiService.available
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(2065657855)
                    // The click action is rebuilt when the view model instance, the title or the
                    // requirementState instance changes; otherwise the remembered one is reused
                    // across recompositions.
                    val inputsChanged =
                        composer.changedInstance(viewModel) or composer.changed(title) or composer.changed(requirementState)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = RequirementSubmitAction(viewModel, title, requirementState, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button label is a remembered composable lambda that draws the
                    // description field.
                    AppButtons.button(
                        onClick as Function0<Unit>,
                        modifier,
                        enabled,
                        null, null, null, null, null, null,
                        ComposableLambdaFactory.rememberLambda(-505103876, ButtonLabelContent(description, 1), composer),
                        composer,
                        805306416,
                        504,
                    )
                }
                Unit
            }

            else -> {
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val newTemplate = isNewTemplate
                    // The inner kind-0 instance receives every field unchanged, so the panel's
                    // content matches what a direct kind-0 call would draw.
                    Panel(
                        if (newTemplate) "描述你想怎么改" else "安排审批流程",
                        ComposableLambdaFactory.rememberLambda(
                            1009547244,
                            ApprovalFlowContent(newTemplate, requirementState, flowState, viewModel, title, description, 0),
                            composer,
                        ),
                        composer,
                        48,
                        0,
                    )
                }
                Unit
            }
        }
}
