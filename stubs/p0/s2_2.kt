// Adapter: material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
// content) (JVM name Surface-T9BRK9s) under its R8 name p0.s2_2.a, invoked in a @Composable lambda with the
// tree's composer; default mask bits 0..6 follow the parameters.
package p0

import androidx.compose.foundation.BorderStroke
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

object s2_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            val surfaceColor = if (default(2)) MaterialTheme.colorScheme.surface else Color(color.toULong())
            Surface(
                modifier = if (default(0)) Modifier else modifier ?: Modifier,
                shape = if (default(1)) RectangleShape else shape ?: RectangleShape,
                color = surfaceColor,
                contentColor = if (default(3)) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                tonalElevation = if (default(4)) 0.dp else tonalElevation.dp,
                shadowElevation = if (default(5)) 0.dp else shadowElevation.dp,
                border = if (default(6)) null else border,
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
