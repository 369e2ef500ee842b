/*
 * Draws one list entry as a full-width rounded surface in the theme's surface colour, and leaves
 * its contents to ItemSurfaceBody with the constructor values passed through unchanged.
 */
package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.expense.sync.AppUiState

private class ItemSurfaceContent(
    private val items: List<ExpenseItemEntity>,
    private val itemContent: @Composable () -> Unit,
    private val selection: MutableState<String?>,
    private val background: Color,
    private val viewModel: AppUiState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The Int overload takes a percentage, so corners are 18% of the shorter side; a
        // 100dp-tall card gets 18dp corners.
        val shape = RoundedCornerShape(18)
        val color = MaterialTheme.colorScheme.surface
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            color = color,
        ) { ItemSurfaceBody(items, itemContent, selection, background, viewModel) }
    }
}
