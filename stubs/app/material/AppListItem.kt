// Adapter: material3 ListItem (compiled form) under the half-renamed alias app.material.AppListItem.show: hands
// on to p0.p0_2.a.
package app.material

import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object AppListItem {
    fun show(
        headlineContent: Any, modifier: Modifier?, overlineContent: Any?, supportingContent: Any?, leadingContent: Any?,
        trailingContent: Any?, colors: ListItemColors?, tonalElevation: Float, shadowElevation: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) = p0.p0_2.a(
        headlineContent, modifier, overlineContent, supportingContent, leadingContent, trailingContent, colors,
        tonalElevation, shadowElevation, composer, changed, defaults,
    )
}
