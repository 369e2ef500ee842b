/*
 * Draws the body of an expense summary card tinted in one colour. A header row holds the icon in a
 * soft square, the title with an optional subtitle, and a pill chip. Below it come the main amount
 * with an optional secondary amount, then a wrapping row of chips for the items. The texts, the
 * icon tint and the backgrounds here all use `$color` at different alpha values, so one colour
 * restyles the whole card. The chip contents are built by TagChipContent and ItemChipsContent from
 * the captured values.
 */
package app.expense.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.ExpenseEntity

internal class ExpenseCardContent(private val `$items`: List<ExpenseEntity>, private val `$color`: Color, private val `$icon`: ImageVector, private val `$title`: String, private val `$subtitle`: String, private val `$primaryText`: String, private val `$secondaryText`: String, private val `$amount`: Long, private val `$secondaryAmount`: Long?, private val `$prefix`: String) : Function2<Composer, Int, Unit> {
  /**
   * invoke passes 0 as the change flags, and 0 and 3 is 0, not 2, so the skip branch in content is
   * not taken on this path.
   */
  override fun invoke(p0: Composer, p1: Int) = p0.compose { content(p0, 0) }

  @androidx.compose.runtime.Composable
  fun content(p0: Composer, p1: Int) {
    // The low two bits equal to 2 mean the caller reported no changed input. Only then, and only
    // if the composer allows skipping, is the previous output kept.
    if ((p1 and 3) == 2 && p0.skipping) {
      p0.skipToGroupEnd()
    } else {
      Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        Row(
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // A 40dp square with 12dp rounded corners, filled with the colour at 10% alpha, centres
          // a 21dp icon drawn in the full colour.
          Box(modifier = Modifier.size(40.dp).background(color = `$color`.copy(alpha = 0.1f), shape = RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center) {
            Icon(imageVector = `$icon`, contentDescription = null, modifier = Modifier.size(21.dp), tint = `$color`)
          }
          Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(text = `$title`, color = `$color`, overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.titleMedium)
            // The subtitle line is left out when blank, so a whitespace-only subtitle takes no
            // space.
            if (`$subtitle`.isNotBlank()) Text(text = `$subtitle`, color = `$color`.copy(alpha = 0.75f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodySmall)
          }
          // A 999dp corner radius exceeds half the chip's height, so the corners are clamped and
          // the chip renders as a full pill.
          Surface(shape = RoundedCornerShape(999.dp), color = `$color`.copy(alpha = 0.12f),
            content = rememberComposableLambda(-616406726, true, TagChipContent(`$color`, `$primaryText`, `$secondaryText`)))
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
          Text(text = money(`$amount`), color = `$color`, style = amountTextStyle(MaterialTheme.typography.displaySmall))
          // With a null secondary amount the second line is omitted. Otherwise it reads the
          // prefix, a space and the formatted value.
          `$secondaryAmount`?.let {
            Text(text = "${`$prefix`} ${money(it)}", color = `$color`.copy(alpha = 0.78f), style = MaterialTheme.typography.bodyMedium)
          }
        }
        // No FlowRow is created for an empty list, so the card then ends at the amounts.
        if (`$items`.isNotEmpty()) {
          FlowRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = rememberComposableLambda(-1608973031, true, ItemChipsContent(`$items`, `$color`, 1)),
          )
        }
      }
    }
  }
}
