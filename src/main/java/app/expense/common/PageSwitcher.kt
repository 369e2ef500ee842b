package app.expense.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expense.ui.compose

/**
 * The workspace's page switcher in compiled form: AnimatedContent over [targetState] (the current route) with
 * [transitionSpec] (ContentTransitions), [label] and [content] (the route table), null arguments taking
 * AnimatedContent's defaults.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PageSwitcher(
    targetState: Any?,
    modifier: Modifier?,
    transitionSpec: (Any?) -> Any?,
    contentAlignment: Alignment?,
    label: String,
    contentKey: ((Any?) -> Any?)?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) = composer.compose {
    AnimatedContent(
        targetState,
        modifier ?: Modifier,
        transitionSpec as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
        contentAlignment ?: Alignment.TopStart,
        label,
        contentKey ?: { it },
    ) { target -> content.invoke(this, target, currentComposer, 0) }
}
