/*
 * Shows a pending configuration change: one bullet per entry in the JSON's "changes" array, a note
 * whose text depends on isEffective, a confirm button and a dismiss text button. Kind 0 draws
 * these directly, and any other kind places a kind-0 copy with the same fields inside a panel.
 * Confirming only runs a StateAction on pendingState, while dismissing calls the view model's
 * dismissConfiguration. Confirmation is blocked while flowState reports busy.
 */
package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.expense.common.JsonUtils
import app.expense.design.AppButtons
import app.expense.design.AppText
import app.expense.design.AppTypography
import app.expense.design.LocalAppTypography
import app.expense.design.label
import app.expense.sync.StateAction
import app.expense.runtime.ComposableLambdaFactory
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import org.json.JSONObject

/** Pending configuration change summary with confirm and dismiss buttons; kinds other than 0 wrap it in a panel. */
class ChangeSummaryContent(
    @JvmField val changesJson: JSONObject,
    @JvmField val isEffective: Boolean,
    @JvmField val flowState: AppUiState,
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val pendingState: MutableState<Boolean>,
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
                val composer = arg2 as Composer
                val changedFlags = (arg3 as Number).toInt()
                // This uses the same skip rule as the other content lambdas: bit 0x10 set, bit
                // 0x01 clear and the composer skipping.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The loop sits in its own replace group so that a changing number of bullets
                    // does not shift the slots of the buttons below.
                    composer.startReplaceGroup(-1746518992)
                    // Each string gets a "• " prefix, so ["a","b"] draws "• a" and then "• b".
                    for (change in JsonUtils.toStringList(changesJson.optJSONArray("changes"))) {
                        AppText(
                            "• " + change,
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070,
                        )
                    }
                    composer.endReplaceGroup()
                    AppText(
                        if (isEffective) "生效后所有成员使用新表单。停用字段与类型保留历史值。" else "仅影响之后提交或重新提交的单据；审批中的单据保留原节点与人员。",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalAppTypography) as AppTypography).label,
                        composer, 0, 0, 65534,
                    )
                    // Only the confirm button depends on busy; the dismiss button is not tied to
                    // flowState.
                    val enabled = !flowState.busy
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(-1746512568)
                    // The confirm action has no keys: it is built on first composition and then
                    // reused, still bound to the pendingState given at that time.
                    var onConfirm = composer.rememberedValue()
                    if (onConfirm === Composer.Empty) {
                        onConfirm = StateAction(pendingState, 28)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    AppButtons.button(
                        onConfirm as Function0<Unit>,
                        modifier,
                        enabled,
                        null, null, null, null, null, null,
                        TypographySmall.overlineSmall,
                        composer,
                        805306422,
                        504,
                    )
                    composer.startReplaceGroup(-1746508718)
                    // The dismiss handler is a bound reference to dismissConfiguration, rebuilt
                    // only when a different view model instance arrives.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onDismiss = composer.rememberedValue()
                    if (viewModelChanged || onDismiss === Composer.Empty) {
                        val dismiss = viewModel::dismissConfiguration
                        composer.updateRememberedValue(dismiss)
                        onDismiss = dismiss
                    }
                    composer.endReplaceGroup()
                    AppButtons.textButton(
                        onDismiss as Function0<Unit>,
                        null,
                        false,
                        null, null, null, null, null, null,
                        TypographySmall.codeSmall,
                        composer,
                        805306368,
                        510,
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
                    // The panel's content is a remembered kind-0 copy holding the same JSON,
                    // flags, state and view model.
                    Panel(
                        "待确认 · 尚未生效",
                        ComposableLambdaFactory.rememberLambda(
                            1461233810,
                            ChangeSummaryContent(changesJson, isEffective, flowState, viewModel, pendingState, 0),
                            composer,
                        ),
                        composer,
                        54,
                        0,
                    )
                }
                Unit
            }
        }
}
