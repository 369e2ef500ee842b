/*
 * Shows rule change history as time-and-summary rows in the order given. The list-item variant
 * builds a Panel and renders the row variant inside it, so both share one row layout.
 */
package app.expense.ui

import androidx.compose.runtime.Composable
import app.expense.AuditLogEntity

/**
 * 规则变更历史。kind=0：面板内逐条列出变更时间与摘要；kind=1：列表项，带“最近规则变更”标题面板。
 */
class RuleChangesContent(
    private val items: List<AuditLogEntity>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                for (change in items) {
                    val ciTime = dateTime(change.createdAt)
                    InfoRow(ciTime, change.summary)
                }
            }
            else -> {
                Panel("最近规则变更") {
                    RuleChangesContent(items, 0)(this)
                }
            }
        }
    }
}
