// Adapter: Modifier.background and Modifier.clickable (JVM names with a '-') under their R8 name
// androidx.compose.foundation.a_2: b = background(color, shape); d = clickable(interactionSource,
// indication, enabled, onClickLabel, onClick) with a default mask (4 enabled, 8 onClickLabel; R8 dropped the
// always-default role); e = clickable(enabled, onClickLabel, onClick) with a default mask (1 enabled,
// 2 onClickLabel; role dropped likewise).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Suppress("UNCHECKED_CAST")
object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun d(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: Function0<*>, defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource, indication,
        enabled = if (defaults and 4 != 0) true else enabled,
        onClickLabel = if (defaults and 8 != 0) null else onClickLabel,
        onClick = onClick as () -> Unit,
    )

    @JvmStatic
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, defaults: Int): Modifier =
        modifier.clickable(
            enabled = if (defaults and 1 != 0) true else enabled,
            onClickLabel = if (defaults and 2 != 0) null else onClickLabel,
            onClick = onClick as () -> Unit,
        )
}
