/*
 * Renders one small grey status line for a list item. With kind 0 it shows either when a kept
 * draft was created or a hint that editing will be restored after leaving or a force quit. Any
 * other kind always shows the draft's creation time.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.expense.Attachment

internal class DraftNoticeItem(private val draft: Attachment?, private val kind: Int) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Kind 0 copes with a missing draft. Any non-zero kind assumes a draft is present, and the
        // !! below throws NullPointerException when draft is null.
        when (kind) {
            0 -> {
                // A reference check against null picks the text: a kept draft shows its createdAt
                // formatted as date and time, otherwise the in-progress hint is shown.
                val text: String = if (draft !== null) {
                    "草稿已保留 · ${formatEpochDateTime(draft.createdAt)}"
                } else {
                    "编辑中：离开或强退后会自动恢复到这一步"
                }
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                // This variant is only used while a saved draft exists.
                val text: String = "草稿已保留 · ${formatEpochDateTime(draft!!.createdAt)}"
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
