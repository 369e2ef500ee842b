/*
 * Reveals content by marking it visible, then animating a progress value up to one.
 */
package app.expense.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun RevealAnimation(
    durationMillis: Int,
    visibleState: MutableState<Boolean>,
    simpleExpense: Animatable<Float, AnimationVector1D>,
) {
    visibleState.value = true
    // Suspends until the tween of durationMillis finishes.
    simpleExpense.animateTo(1f, tween(durationMillis))
}
