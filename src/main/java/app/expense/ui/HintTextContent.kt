/*
 * Renders a label inside a box at least 42dp tall. The icon flag chooses between two layouts and
 * the selected flag chooses the font weight.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class HintTextContent(
  private val `$icon`: Boolean,
  private val `$selected`: Boolean,
  private val `$text`: String
) : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    // The composition is skipped only when the flags report no change and the composer allows
    // skipping.
    if ((p1 and 3) == 2 && p0.skipping) {
      p0.skipToGroupEnd()
    } else {
      // With the icon flag set, the box wraps its content, gets 14dp side padding and lets the
      // text wrap to two lines. Without it, the box fills the width with no padding and the text
      // stays on one unwrapped line.
      p0.compose { Box(modifier = (if (!`$icon`) Modifier.fillMaxWidth() else Modifier).heightIn(min = 42.dp).padding(horizontal = if (`$icon`) 14.dp else 0.dp), contentAlignment = Alignment.Center) {
        Text(text = `$text`, fontWeight = if (`$selected`) FontWeight.Medium else FontWeight.Normal, softWrap = `$icon`, maxLines = if (`$icon`) 2 else 1, style = MaterialTheme.typography.labelLarge)
      } }
    }
  }
}
