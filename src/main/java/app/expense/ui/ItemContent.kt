/*
 * Draws one assistant list entry chosen by kind. Kinds 0 and 1 give settings rows for recording an
 * expense and drafting a reimbursement, each with an AssistantItemAction carrying that same
 * number; any other kind gives a text button that calls the view model's refreshAiService.
 */
package app.expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.expense.sync.AssistantViewModel
import app.expense3.ReceiptIcon
import androidx.compose.material3.TextButton
import widgets.AppIcon
import widgets.SettingsItem

class ItemContent(
    private val viewModel: AssistantViewModel,
    // Selects which assistant list item is drawn.
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // The action is remembered per view model, so recomposition reuses it until a
            // different view model is passed in.
            0 -> SettingsItem(
                icon = ReceiptIcon,
                title = "记一笔费用",
                subtitle = "说一句金额和事由，我帮你起草",
                onClick = remember(viewModel) { AssistantItemAction(viewModel, 0) },
            )

            1 -> SettingsItem(
                icon = AppIcon,
                title = "生成报销草稿",
                subtitle = "把未报销的费用整理成一张报销单",
                onClick = remember(viewModel) { AssistantItemAction(viewModel, 1) },
            )

            else -> TextButton(
                onClick = viewModel::refreshAiService,
                content = AssistantSingletons.refreshButtonContent,
            )
        }
    }
}
