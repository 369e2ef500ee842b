/*
 * Plays one 0-to-1 pass on the animatable, then snaps it back to 0; a count of zero or less skips
 * the pass entirely.
 */
package app.assistant.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal object FadeAnimation {
    suspend operator fun invoke(count: Int, animatable: Animatable<Float, AnimationVector1D>, reduceMotion: Boolean) {
        if (count <= 0) return
        animatable.snapTo(0f)
        // Reduced motion gives a 0 ms tween, so the pass completes instantly.
        val target = if (reduceMotion) 0 else 560
        animatable.animateTo(1f, tween(target, 0, FastOutSlowInEasing))
        animatable.snapTo(0f)
    }
}
