// Adapter: material3 ListItemDefaults under its R8 name p0.k0: field a = the ListItemDefaults object,
// a(containerColor, composer, mask) = ListItemDefaults.colors(containerColor) (JVM name colors-J08w3-E;
// the tree's mask 510 leaves every other colour at its default).
package p0

import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object k0 {
    @JvmField val a: ListItemDefaults = ListItemDefaults

    @JvmStatic
    fun a(containerColor: Long, composer: Composer, defaults: Int): ListItemColors {
        var colors: ListItemColors? = null
        composer.compose {
            colors = if (defaults and 1 != 0) ListItemDefaults.colors()
            else ListItemDefaults.colors(containerColor = Color(containerColor.toULong()))
        }
        return colors!!
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
