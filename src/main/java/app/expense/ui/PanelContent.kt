/*
 * Shows a reimbursement summary. Kind 0 totals the selected expenses of the draft, shows that sum
 * with a fixed notice, and adds the attachment's last update time when one is present. Other kinds
 * draw the same body inside a Panel by building and invoking a kind-0 instance.
 */
package app.expense.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.expense.ClaimEntity
import app.expense.Attachment
import app.expense.sync.AppUiState

class PanelContent(
    private val draftKey: AppUiState,
    private val flowKey: Attachment?,
    private val selectedIds: Set<String>,
    // 0 draws the panel body; any other value wraps that body in a Panel.
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Only expenses whose id is in selectedIds count: selected amounts of 1250 and 800
                // cents give 2050, and an empty selection gives 0.
                val totalCents = draftKey.expenses
                    .filter { it.id in selectedIds }
                    .sumOf { it.amountCents }
                InfoRow("报销合计", money(totalCents))
                StatusTag("保存会占用所选费用。提交前核验所有发票、申请剩余额度与最新规则。")
                flowKey?.let { data ->
                    Text(
                        text = "草稿已保留 · " + formatEpochDateTime(data.updatedAt),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            else -> Panel {
                PanelContent(draftKey, flowKey, selectedIds, 0)()
            }
        }
    }
}
