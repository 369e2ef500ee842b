// Adapter: material3 Button and TextButton (compiled form) under the half-renamed alias
// app.expense.design.AppButtons (button, textButton): hands on to p0.x0_2.b and p0.x0_2.h.
package app.expense.design

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object AppButtons {
    fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = p0.x0_2.b(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
        content, composer, changed, defaults,
    )

    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = p0.x0_2.h(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
        content, composer, changed, defaults,
    )
}
