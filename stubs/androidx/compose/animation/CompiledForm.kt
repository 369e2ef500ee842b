// Adapter: AnimatedVisibility(visible, modifier, enter, exit, label, content) under its real name in compiled form
// (explicit composer, changed flags, default mask: bit 1 modifier, 2 enter, 3 exit, 4 label), as Kotlin files call
// it; one call passes no mask, and there a null label takes the default. Invokes the real AnimatedVisibility in a
// @Composable lambda with the caller's composer.
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

fun AnimatedVisibility(
    visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
    content: Any, composer: Composer, changed: Int, defaults: Int,
) {
    fun default(bit: Int) = defaults and (1 shl bit) != 0
    composer.compose {
        AnimatedVisibility(
            visible,
            modifier = if (default(1)) Modifier else modifier ?: Modifier,
            enter = if (default(2) || enter == null) fadeIn() + expandIn() else enter,
            exit = if (default(3) || exit == null) shrinkOut() + fadeOut() else exit,
            label = if (default(4) || label == null) "AnimatedVisibility" else label,
        ) {
            // A ComposableLambda is every FunctionN at once, so a checked cast to one arity would fail on it.
            @Suppress("UNCHECKED_CAST")
            if (content is ComposableLambda) content(this, currentComposer, 0)
            else (content as (AnimatedVisibilityScope, Composer, Int) -> Any?)(this, currentComposer, 0)
        }
    }
}

fun AnimatedVisibility(
    visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
    content: Any, composer: Composer, changed: Int,
) = AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, 0)

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
