// Adapter: material3 Icon(imageVector, contentDescription, modifier, tint) (JVM name Icon-ww6aTOc) under its
// R8 name p0.g0_2.a, invoked in a @Composable lambda with the tree's composer; default mask bit 2 = modifier,
// bit 3 = tint (LocalContentColor).
package p0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object g0_2 {
    @JvmStatic
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        composer.compose {
            Icon(
                imageVector, contentDescription,
                modifier = if (defaults and 4 != 0) Modifier else modifier ?: Modifier,
                tint = if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
