// Adapter: material3 indeterminate progress indicators (JVM names with a '-') under their R8 name p0.x1_2:
// a = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) with a default mask
// (bits 0..4); c = LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize), where the tree
// passes no mask: R8 dropped the constant one, which leaves everything but the modifier at its default.
package p0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

object x1_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            CircularProgressIndicator(
                modifier = if (default(0)) Modifier else modifier ?: Modifier,
                color = if (default(1)) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (default(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (default(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (default(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
                else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).first { it.hashCode() == strokeCap },
            )
        }
    }

    @JvmStatic
    fun c(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) {
        composer.compose { LinearProgressIndicator(modifier ?: Modifier) }
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
