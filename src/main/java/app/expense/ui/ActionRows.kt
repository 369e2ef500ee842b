package app.expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Title and subtitle rows (ActionRowContent replays them): one with an icon, one clickable. */
object ActionRows {
    /** [icon], [title] and [subtitle]; a tap hands [title] to [onClick]. */
    @JvmStatic
    @Composable
    fun iconRow(title: String, subtitle: String, onClick: (String) -> Unit, icon: ImageVector, @Suppress("UNUSED_PARAMETER") index: Int) =
        Row(Modifier.fillMaxWidth().clickable { onClick(title) }.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            TitleLines(title, subtitle)
        }

    /** [title] and [subtitle]; a tap runs [onSelect], or hands [title] to [onClick] when there is none. */
    @JvmStatic
    @Composable
    fun clickableRow(title: String, subtitle: String, onClick: (String) -> Unit, onSelect: (() -> Unit)? = null) =
        Row(Modifier.fillMaxWidth().clickable { if (onSelect != null) onSelect() else onClick(title) }.padding(12.dp)) { TitleLines(title, subtitle) }

    @Composable
    private fun TitleLines(title: String, subtitle: String) = Column {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        if (subtitle.isNotBlank()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}
