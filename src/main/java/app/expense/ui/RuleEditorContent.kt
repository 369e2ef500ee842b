/*
 * Composes the rule-related blocks, picking one by kind: the panel variant wraps the bare input
 * form, and the secondary constructor selects the local-experience entry. The text state is read
 * differently per kind, as a String for the editor kinds and as an ExpenseAnalysisState for the
 * entry, so callers must pass the matching state.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.FieldComponents.showTextField

/**
 * 规则相关区块。kind=0：自然语言规则输入框 + 提交按钮 + 说明（面板内容）；
 * kind=1：带“用自然语言制定规则”标题面板的列表项；其他：本机体验入口（仅超级管理员可见）。
 */
@Suppress("UNCHECKED_CAST")
class RuleEditorContent(
    private val text: MutableState<*>,
    private val state: AppUiState,
    private val viewModel: AssistantViewModel,
    private val kind: Int,
) {
    /**
     * Selects kind 2 with reordered arguments; here text must hold an ExpenseAnalysisState, since
     * the entry reads its loading flag.
     */
    constructor(
        viewModel: AssistantViewModel,
        state: AppUiState,
        text: MutableState<*>,
    ) : this(text, state, viewModel, 2)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val inputField = text.value as String
                // Edits are written straight back into the shared text state, so the value
                // survives recomposition and is what the submit button later reads.
                showTextField(
                    "希望如何校验",
                    inputField,
                    { value: String -> (text as MutableState<String>).value = value },
                    "如：报销单必须关联事前申请",
                    minLines = 3,
                )
                // Submit stays disabled while the text is blank or work is running; for example, "
                // " or busy=true both disable it.
                val enabled = !(text.value as String).isBlank() && !state.busy
                val modifier = Modifier.fillMaxWidth()
                // The click reads text.value when it fires, so it sends the latest edit rather
                // than the value seen when this was composed.
                Button(
                    onClick = { viewModel.submitRule(text.value as String) },
                    modifier = modifier,
                    enabled = enabled,
                ) {
                    Text("提交")
                }
                Text(
                    "支持单据、费用、发票三级。每条现有规则可单独调整或删除，无法完整表达的条件会要求补充。",
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            1 -> {
                Panel("用自然语言制定规则") {
                    // Nesting kind 0 keeps the form identical inside the titled panel.
                    RuleEditorContent(text, state, viewModel, 0)(this)
                }
            }

            else -> {
                Column(
                    modifier = Modifier.widthIn(max = 480.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(8.dp))
                    // The entry is blocked while the app is busy or an analysis is still loading.
                    val enabled = !state.busy && !(text.value as ExpenseAnalysisState).loading
                    FilledTonalButton(
                        onClick = viewModel::enterLocalExperience,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                        enabled = enabled,
                    ) {
                        Text("进入本机体验")
                    }
                    Text(
                        "仅超级管理员可见：本机体验数据只保存在当前设备，不会同步到企业空间。",
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
