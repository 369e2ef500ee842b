/*
 * Shows the busy banner as a composable lambda. invoke passes Content to the compose helper with
 * the caller's composer. Content reads state.value, so the label follows the current AppUiState.
 */
package app.expense.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.expense.ui.compose
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The workspace's busy banner: a spinner and the running job's label. */
class StateContent(private val state: State<AppUiState>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    /**
     * The changed flags are ignored here, and no skipping check runs before composing.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose { Content() }

    @Composable
    private fun Content() = Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        // When busyLabel is null, the generic 正在处理 text is shown, so the banner always has a
        // label.
        Text(state.value.busyLabel ?: "正在处理", style = MaterialTheme.typography.bodyMedium)
    }
}
