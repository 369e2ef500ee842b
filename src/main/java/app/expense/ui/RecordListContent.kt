/*
 * Draws expense detail panels chosen by kind, all reading one AppUiState and using expenseId as
 * the lookup key. Kind 0 lists audit entries whose objectId equals expenseId as dated info rows.
 * Kind 1 wraps that list in a captioned section by passing a fresh kind-0 instance. Any other kind
 * uses expenseId as a key into the enterprise workflow map and lists its step names.
 */
package app.expense.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.expense.sync.AppUiState
import app.expense.ui.ReimbursementUi.InfoRow

/** Record and approval panels: [kind] 0 lists the audit log, 1 wraps it in a section, others list approval steps. */
class RecordListContent(
    val state: AppUiState,
    val expenseId: String,
    val kind: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Entries keep the order of auditLogs. With no match nothing is drawn. The
                    // filter runs again on every recomposition.
                    state.auditLogs.filter { it.objectId == expenseId }.forEach { entry ->
                        val createdAt = dateTime(entry.createdAt)
                        InfoRow(createdAt, entry.summary, composer, 0)
                    }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CaptionText(
                        "流转记录",
                        rememberComposableLambda(1314133408, true, RecordListContent(state, expenseId, 0), composer),
                        composer, 54, 0
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A missing key is treated like an empty workflow.
                    val steps = state.enterpriseConfig.workflows[expenseId] ?: emptyList()
                    // The replace group brackets the conditional default line, so whether it
                    // appears does not shift the slots of the step texts that follow.
                    composer.startReplaceGroup(-1746468055)
                    // An empty workflow shows one fixed line about default single-level approval
                    // by members with approval rights, and no step texts.
                    if (steps.isEmpty()) {
                        Text(
                            "默认单级审批 · 由有审批权限的成员处理",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070
                        )
                    }
                    composer.endReplaceGroup()
                    for (step in steps) {
                        Text(
                            step,
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070
                        )
                    }
                }
            }
        }
    }
}
