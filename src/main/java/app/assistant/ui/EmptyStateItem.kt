/*
 * Provides the placeholder text shown as a lazy-list item when no options match, padded 24dp above
 * and below with no horizontal inset.
 */
package app.assistant.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object EmptyStateItem {
    @Composable
    fun LazyItemScope.Content() {
        Text(
                text = "没有匹配的选项",
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 24.dp),
            )
    }
}
