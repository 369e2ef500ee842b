// Adapter: material3 Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation,
// shadowElevation, border, interactionSource, content) (JVM name Surface-o_FOJdg) under the half-renamed
// alias app.material.AppSurface.clickable, invoked in a @Composable lambda with the tree's composer. The tree
// passes ten of the eleven parameters (R8 dropped shadowElevation, always at its default); mask bits follow
// the real parameters (1 modifier, 2 enabled, 3 shape, 4 color, 5 contentColor, 6 tonalElevation,
// 7 shadowElevation, 8 border, 9 interactionSource).
package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
object AppSurface {
    fun clickable(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
        tonalElevation: Float, border: BorderStroke?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            val surfaceColor = if (default(4)) MaterialTheme.colorScheme.surface else Color(color.toULong())
            Surface(
                onClick = onClick as () -> Unit,
                modifier = if (default(1)) Modifier else modifier ?: Modifier,
                enabled = if (default(2)) true else enabled,
                shape = if (default(3)) RectangleShape else shape ?: RectangleShape,
                color = surfaceColor,
                contentColor = if (default(5)) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                tonalElevation = if (default(6)) 0.dp else tonalElevation.dp,
                shadowElevation = 0.dp,
                border = if (default(8)) null else border,
                interactionSource = if (default(9)) null else interactionSource,
            ) {
                // A ComposableLambda is every FunctionN at once, so a checked cast to one arity would fail on it.
                @Suppress("UNCHECKED_CAST")
                if (content is ComposableLambda) content(currentComposer, 0) else (content as (Composer, Int) -> Any?)(currentComposer, 0)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
