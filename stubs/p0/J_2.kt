// Adapter: material3 FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape,
// colors, elevation, border, interactionSource) under its R8 name p0.J_2.a, in the two forms the tree calls:
// compiled form (explicit composer, flags and default mask, bits 3..11 = modifier..interactionSource) and a
// plain @Composable call with the first four parameters.
package p0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Suppress("UNCHECKED_CAST")
object J_2 {
    @JvmStatic
    fun a(
        selected: Boolean, onClick: Function0<*>, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, shape: Shape?, colors: SelectableChipColors?, elevation: SelectableChipElevation?,
        border: BorderStroke?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            FilterChip(
                selected, onClick as () -> Unit, slot(label)!!,
                modifier = if (default(3)) Modifier else modifier ?: Modifier,
                enabled = if (default(4)) true else enabled,
                leadingIcon = if (default(5)) null else slot(leadingIcon),
                trailingIcon = if (default(6)) null else slot(trailingIcon),
                shape = if (default(7) || shape == null) FilterChipDefaults.shape else shape,
                colors = if (default(8) || colors == null) FilterChipDefaults.filterChipColors() else colors,
                elevation = if (default(9)) FilterChipDefaults.filterChipElevation() else elevation,
                border = if (default(10)) FilterChipDefaults.filterChipBorder(enabled = if (default(4)) true else enabled, selected = selected) else border,
                interactionSource = if (default(11)) null else interactionSource,
            )
        }
    }

    @Composable
    fun a(selected: Boolean, onClick: () -> Unit, label: @Composable () -> Unit, modifier: Modifier) {
        FilterChip(selected, onClick, label, modifier)
    }
}

@Suppress("UNCHECKED_CAST")
private fun slot(content: Any?): (@Composable () -> Unit)? = content?.let { body ->
    {
        // A ComposableLambda is every FunctionN at once, so a checked cast to one arity would fail on it.
        if (body is ComposableLambda) body(currentComposer, 0) else (body as (Composer, Int) -> Any?)(currentComposer, 0)
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
