package app.expense.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.assistant.ui.MascotComposables

/** The mascot's expression under the name the maintenance screen uses. */
typealias Mood = app.assistant.ui.ProcessFlow

/**
 * The mascot (MascotComposables.Mascot) in compiled form, as the maintenance screen calls it with its
 * composer: a set bit of [defaults] gives that argument its default (bit 2 modifier, 3 animated, 4 tilt,
 * 5 gaze, 6 showBackdrop, 7 shape, 8 offset, 9 highlight, 10 blink).
 */
fun MoodAvatar(
    mood: Mood, size: Int, modifier: Modifier?, animated: Boolean, tilt: Float, gaze: Float, showBackdrop: Boolean,
    shape: Shape?, offset: Float, highlight: Boolean, blink: Int, composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") changed1: Int, defaults: Int,
) {
    fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
    val body: @Composable () -> Unit = {
        MascotComposables.Mascot(
            mood, size.toFloat(),
            if (isDefault(2)) Modifier else modifier ?: Modifier,
            if (isDefault(3)) !MascotComposables.isReducedMotion() else animated,
            if (isDefault(4)) 1f else tilt,
            if (isDefault(5)) 0.5f else gaze,
            if (isDefault(6)) true else showBackdrop,
            if (isDefault(7)) null else shape,
            if (isDefault(8)) 0f else offset,
            if (isDefault(9)) true else highlight,
            if (isDefault(10)) 0 else blink,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
