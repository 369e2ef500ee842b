/*
 * Builds Compose enter and exit transitions and their slide-offset functions, with caseIndex
 * picking the behavior. Case 0 pairs a fade and vertical slide in with a fade and slide out, using
 * new instances with cases 1 and 2 as offset functions. When forward is true every tween lasts 0
 * ms, so the change is instant.
 */
package app.expense.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

class ContentTransitions(
    val caseIndex: Int,
    val forward: Boolean,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val it = p1 as AnimatedContentTransitionScope<*>
                // Becomes the forward flag of both offset lambdas, so the slide direction depends
                // on whether the two states differ by equals.
                val transitionChange = it.initialState != it.targetState
                val vertical = (fadeIn(tween(durationMillis = if (forward) 0 else 220)) +
                    slideInVertically(
                        tween(durationMillis = if (forward) 0 else 260),
                        ContentTransitions(1, transitionChange) as (Int) -> Int
                    )).togetherWith(
                    fadeOut(tween(durationMillis = if (forward) 0 else 150)) +
                        slideOutVertically(
                            tween(durationMillis = if (forward) 0 else 210),
                            ContentTransitions(2, transitionChange) as (Int) -> Int
                        )
                )
                return vertical
            }

            1 -> {
                val it = p1 as Int
                // Integer division truncates: an 800 px height gives 100 with forward true and
                // -100 with forward false.
                return (if (!forward) -it else it) / 8
            }

            2 -> {
                val it = p1 as Int
                // Mirrors case 1 with the sign flipped and a tenth instead: 800 px gives -80 when
                // forward is true.
                return (if (forward) -it else it) / 10
            }

            else -> {
                val it = p1 as AnimatedContentTransitionScope<*>
                // Any other caseIndex uses 220 ms for both enter tweens and 150 ms for both exit
                // tweens, with SlideOffset values as offsets.
                val vertical = (fadeIn(tween(durationMillis = if (forward) 0 else 220)) +
                    slideInVertically(tween(durationMillis = if (forward) 0 else 220), SlideOffset(8)))
                    .togetherWith(
                        fadeOut(tween(durationMillis = if (forward) 0 else 150)) +
                            slideOutVertically(tween(durationMillis = if (forward) 0 else 150), SlideOffset(9))
                    )
                return vertical
            }
        }
    }
}
