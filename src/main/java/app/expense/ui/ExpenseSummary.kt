/*
 * Renders one of four small composable pieces, chosen by mode: an amount summary card, a tinted
 * icon, an app info card showing when updates were last checked, or a round tinted badge for a
 * sheet option. The same two slots carry different data in each mode. Item must be an ArrayList,
 * ImageVector, UpdateState or SheetOption respectively, and a wrong type throws ClassCastException
 * during composition. Value is an amount in mode 0 and a packed Compose color in every other mode.
 */
package app.expense.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.assistant.ui.SheetOption
import app.icons.AppLogo
import app.update.UpdateState

internal class ExpenseSummary(
    private val value: Long, // mode 0 为金额,其他为颜色
    private val item: Any,
    private val mode: Int,
) {
    /**
     * Takes item first; the mode still decides how item and value are read.
     */
    constructor(item: Any, value: Long, mode: Int) : this(value, item, mode)

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        "期间发生额",
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Text(
                        money(value),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = amountStyle(MaterialTheme.typography.displaySmall),
                    )
                    // Counts the list's size whatever its elements are; for example, a list of 4
                    // reads as 4 followed by the count suffix.
                    Text(
                        "${(item as ArrayList<*>).size} 笔费用 · 口径：费用发生日",
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            1 -> {
                // Color(ULong) decodes value as a packed Color.value, not an ARGB integer; sRGB
                // colors keep their ARGB in the upper 32 bits, so value should come from
                // color.value.toLong(), which is what the status pill below produces.
                Icon(
                    item as ImageVector,
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp).size(20.dp),
                    tint = Color(value.toULong()),
                )
            }

            2 -> {
                // Every part of this card is tinted from this one color, at alphas from 0.1 to
                // 0.8.
                val color = Color(value.toULong())
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier.size(46.dp).background(color.copy(alpha = 0.1f), RoundedCornerShape(14.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(AppLogo, contentDescription = null, modifier = Modifier.size(24.dp), tint = color)
                        }
                        // weight(1f) gives this column all the width left after the logo tile,
                        // which pushes the status pill to the end of the row.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            Text("AI报销", color = color, style = MaterialTheme.typography.titleMedium)
                            Text(
                                "0.6.6 (21)",
                                color = color.copy(alpha = 0.8f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        // A 999.dp corner is clamped to half the pill's height, so both ends are
                        // fully round.
                        Surface(
                            shape = RoundedCornerShape(999.dp),
                            color = color.copy(alpha = 0.12f),
                        ) {
                            TextLabel(color.value.toLong()).invoke(currentComposer, 0)
                        }
                    }
                    val lastChecked = (item as UpdateState).lastCheckedAt
                    // When lastCheckedAt is null, the text reports a check running on this visit
                    // instead of a formatted time.
                    val checkedText = lastChecked?.let { formatTime(it) } ?: "本次进入正在检查"
                    Text(
                        "最近检查：$checkedText",
                        color = color.copy(alpha = 0.75f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            else -> {
                val color = Color(value.toULong())
                Box(
                    modifier = Modifier.size(42.dp).background(color.copy(alpha = 0.12f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only the option's icon is used here.
                    val option = item as SheetOption
                    Icon(option.icon, contentDescription = null, modifier = Modifier.size(21.dp), tint = color)
                }
            }
        }
    }
}
