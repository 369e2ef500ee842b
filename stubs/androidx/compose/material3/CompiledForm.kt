// Adapter: material3 Text, Icon, Surface, Button and TextButton under their real names in compiled form (an
// explicit composer, the changed flags and the default mask after the real parameters), as Kotlin files call
// them from plain invoke methods: plain functions that hand on to the R8-named adapters of the same composables
// (p0.x2.b Text, p0.g0_2.a Icon, p0.s2_2.a Surface, p0.x0_2.b/h Button/TextButton). A set mask bit leaves that
// parameter at the real default. Colours and text units come packed in longs, as the compiled form passes them
// (one Text call passes a theme Color as it is); Surface's elevations come as Dp.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp

/** Text(text, modifier, color, fontSize, …, style) (JVM name Text--4IGK_g). */
fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    defaults: Int,
) = p0.x2.b(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
)

/** The same Text with the colour passed as a Color. */
fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    defaults: Int,
) = Text(
    text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1,
    defaults,
)

/** Icon(imageVector, contentDescription, modifier, tint) (JVM name Icon-ww6aTOc). */
fun Icon(
    imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer,
    changed: Int, defaults: Int,
) = p0.g0_2.a(imageVector, contentDescription, modifier, tint, composer, changed, defaults)

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) (JVM name Surface-T9BRK9s). */
fun Surface(
    modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Dp, shadowElevation: Dp,
    border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int,
) = p0.s2_2.a(
    modifier, shape, color, contentColor, tonalElevation.value, shadowElevation.value, border, content, composer,
    changed, defaults,
)

/**
 * The clickable Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation,
 * border, content) (JVM name Surface-o_FOJdg) as the tree passes it (interactionSource left out): app.material.AppSurface.
 */
fun Surface(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Any?, contentColor: Any?,
    tonalElevation: Any?, shadowElevation: Any?, border: BorderStroke?, content: Any, composer: Composer, changed: Int,
    defaults: Int,
) = app.material.AppSurface.clickable(
    onClick, modifier, enabled, shape, (color as? Long) ?: 0L, (contentColor as? Long) ?: 0L,
    (tonalElevation as? Float) ?: 0f, border, null, content, composer, changed,
    defaults or 0x200,
)

/** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content). */
fun Button(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
    interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int,
) = p0.x0_2.b(
    onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer,
    changed, defaults,
)

/** TextButton, with Button's parameters. */
fun TextButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
    interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, defaults: Int,
) = p0.x0_2.h(
    onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer,
    changed, defaults,
)

/** Surface(modifier, shape, color) around a composable lambda instance (rememberComposableLambda) as its content. */
@androidx.compose.runtime.Composable
fun Surface(
    modifier: Modifier = Modifier, shape: Shape = androidx.compose.ui.graphics.RectangleShape,
    color: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.surface, content: androidx.compose.runtime.internal.ComposableLambda,
) = Surface(modifier, shape, color) { content(androidx.compose.runtime.currentComposer, 0) }
