// Adapter: material3 ListItem(headlineContent, modifier, overlineContent, supportingContent, leadingContent,
// trailingContent, colors, tonalElevation, shadowElevation) (JVM name ListItem-HXNGIdc) under its R8 name
// p0.p0_2.a, invoked in a @Composable lambda with the tree's composer; default mask bits 1..8 follow the
// parameters after headlineContent.
package p0

import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object p0_2 {
    @JvmStatic
    fun a(
        headlineContent: Any, modifier: Modifier?, overlineContent: Any?, supportingContent: Any?, leadingContent: Any?,
        trailingContent: Any?, colors: ListItemColors?, tonalElevation: Float, shadowElevation: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            ListItem(
                headlineContent = slot(headlineContent)!!,
                modifier = if (default(1)) Modifier else modifier ?: Modifier,
                overlineContent = if (default(2)) null else slot(overlineContent),
                supportingContent = if (default(3)) null else slot(supportingContent),
                leadingContent = if (default(4)) null else slot(leadingContent),
                trailingContent = if (default(5)) null else slot(trailingContent),
                colors = if (default(6) || colors == null) ListItemDefaults.colors() else colors,
                tonalElevation = if (default(7)) ListItemDefaults.Elevation else tonalElevation.dp,
                shadowElevation = if (default(8)) ListItemDefaults.Elevation else shadowElevation.dp,
            )
        }
    }
}

/** A compiled-form content lambda (Function2 of composer and changed flags) as a @Composable slot. */
@Suppress("UNCHECKED_CAST")
private fun slot(content: Any?): (@Composable () -> Unit)? = content?.let { body ->
    {
        // A ComposableLambda is every FunctionN at once, so a checked cast to one arity would fail on it.
        if (body is ComposableLambda) body(currentComposer, 0) else (body as (Composer, Int) -> Any?)(currentComposer, 0)
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
