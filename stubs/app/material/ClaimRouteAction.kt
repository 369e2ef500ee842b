// Adapter: a compiled-form material3 button call under the half-renamed alias app.material.ClaimRouteAction
// (onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
// composer, changed, defaults): the TextButton shape, handed on to p0.x0_2.h (which button it was is a guess).
package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Suppress("FunctionName")
fun ClaimRouteAction(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
    interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int,
) = p0.x0_2.h(
    onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
    content, composer, changed, defaults,
)
