// Adapter: material3 under the R8 holder p0.x0_2, each handed on with the tree's composer and flags:
// b = Button, g = OutlinedButton, h = TextButton, e = IconButton, k = MaterialTheme.colorScheme,
// l = MaterialTheme.typography, j = dynamicTonalPalette(context) as its p0.y2_2 tones. The compiled forms take the
// default mask (bits 1..8 = modifier..interactionSource; IconButton 1..4); the plain @Composable forms take the
// onClick, an optional modifier and the content slot (a composable lambda of the row scope).
package p0

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Suppress("UNCHECKED_CAST")
object x0_2 {
    /**
     * The changed flags go unused here, as in g, h and e below, while the library's compiled form
     * takes them from its caller; only the defaults mask decides which arguments are replaced.
     */
    @JvmStatic
    fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            Button(
                onClick as () -> Unit,
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) true else enabled,
                if (default(3) || shape == null) ButtonDefaults.shape else shape,
                if (default(4) || colors == null) ButtonDefaults.buttonColors() else colors,
                if (default(5)) ButtonDefaults.buttonElevation() else elevation,
                if (default(6)) null else border,
                if (default(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
                if (default(8)) null else interactionSource,
                rowSlot(content),
            )
        }
    }

    @JvmStatic
    fun g(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            val on = if (default(2)) true else enabled
            OutlinedButton(
                onClick as () -> Unit,
                if (default(1)) Modifier else modifier ?: Modifier,
                on,
                if (default(3) || shape == null) ButtonDefaults.outlinedShape else shape,
                if (default(4) || colors == null) ButtonDefaults.outlinedButtonColors() else colors,
                if (default(5)) null else elevation,
                if (default(6)) ButtonDefaults.outlinedButtonBorder(on) else border,
                if (default(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
                if (default(8)) null else interactionSource,
                rowSlot(content),
            )
        }
    }

    @JvmStatic
    fun h(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            TextButton(
                onClick as () -> Unit,
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) true else enabled,
                if (default(3) || shape == null) ButtonDefaults.textShape else shape,
                if (default(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                if (default(5)) null else elevation,
                if (default(6)) null else border,
                if (default(7) || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding,
                if (default(8)) null else interactionSource,
                rowSlot(content),
            )
        }
    }

    @JvmStatic
    fun e(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            IconButton(
                onClick as () -> Unit,
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) true else enabled,
                if (default(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
                if (default(4)) null else interactionSource,
            ) {
                if (content is ComposableLambda) content(currentComposer, 0) else (content as (Composer, Int) -> Any?)(currentComposer, 0)
            }
        }
    }

    @JvmStatic
    fun k(composer: Composer): ColorScheme = (@Composable { MaterialTheme.colorScheme } as (Composer, Int) -> ColorScheme)(composer, 0)

    @JvmStatic
    fun l(composer: Composer): Typography = (@Composable { MaterialTheme.typography } as (Composer, Int) -> Typography)(composer, 0)

    @JvmStatic
    fun j(context: Context): y2_2 = y2_2.of(context)

    /**
     * Only onClick, modifier and content reach Button here, as in the g and h forms below, so such
     * a button is always enabled and keeps the library's shape, colours, elevation and padding.
     */
    @Composable
    fun b(onClick: Function0<*>, modifier: Modifier = Modifier, content: Any) = Button(onClick as () -> Unit, modifier, content = rowSlot(content))

    @Composable
    fun g(onClick: Function0<*>, modifier: Modifier = Modifier, content: Any) = OutlinedButton(onClick as () -> Unit, modifier, content = rowSlot(content))

    @Composable
    fun g(onClick: Function0<*>, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) = OutlinedButton(onClick as () -> Unit, modifier, content = content)

    @Composable
    fun h(onClick: Function0<*>, modifier: Modifier = Modifier, content: Any) = TextButton(onClick as () -> Unit, modifier, content = rowSlot(content))
}

/** A content slot of the row scope: a ComposableLambda or a compiled (RowScope, Composer, Int) function. */
@Suppress("UNCHECKED_CAST")
private fun rowSlot(content: Any): @Composable RowScope.() -> Unit = {
    if (content is ComposableLambda) content(this, currentComposer, 0) else (content as (RowScope, Composer, Int) -> Any?)(this, currentComposer, 0)
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
