/*
 * Draws one surface per ExpenseTab in mode 0 and highlights the selected one; any other mode shows
 * the same tab strip inside a titled panel.
 */
package app.expense.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal class TabSectionContent(
    private val mode: Int,
    private val selectedTab: ExpenseTab,
    private val onSelect: (ExpenseTab) -> Unit,
) {
    @Composable
    operator fun invoke() {
        if (mode == 0) for (tab in ExpenseTab.entries) {
            val shape = MaterialTheme.shapes.medium
            // The selected tab gets a primaryContainer fill and a border in primary at 35% alpha.
            // The others get surfaceVariant at 55% alpha and no border.
            val shade = if (selectedTab == tab) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
            val border = if (selectedTab == tab) borderStroke(1, MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)) else null
            Surface(shape = shape, color = shade, border = border) { TabLabel(selectedTab, tab, onSelect) }
        } else Panel("显示模式") { TabSectionContent(0, selectedTab, onSelect)() }
    }
}
