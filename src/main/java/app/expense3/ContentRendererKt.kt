/*
 * Draws a UiStateHolder's content only once its state is Ready. The stateful variant also lets a
 * secondary-button press inside its box set that state to Ready with the press position.
 * renderStateful draws a header and then the ready content in one centered Box, and delegates to
 * renderState for the content.
 */
package app.expense3

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.state.ReadyAnchor
import app.state.ReadyGestureKey
import app.state.ReadyOverlay
import app.state.ReadyScope
import app.state.UiState
import app.state.UiStateHolder
import app.util.anchorOf

@Composable
fun UiStateHolder.renderState(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    content: ReadyScope.() -> Unit
) {
    val value = state
    // Nothing is shown until the state is ready
    if (value !is UiState.Ready) return
    // Rebuilds the anchor only when the Ready value changes by equality, not on every
    // recomposition.
    val anchor = remember(value) { ReadyAnchor(anchorOf(value.data)) }
    ReadyOverlay(anchor, onRetry, modifier, content)
}
@Composable
fun UiStateHolder.renderStateful(
    onRetry: () -> Unit,
    content: ReadyScope.() -> Unit,
    modifier: Modifier = Modifier,
    stateful: Boolean = true,
    header: @Composable () -> Unit
) {
    val boxModifier = if (stateful) {
        // The constant key keeps one gesture coroutine running across recompositions, and each
        // gesture waits for a fresh secondary-button down.
        modifier.pointerInput(ReadyGestureKey) {
            awaitEachGesture {
                val down = awaitFirstReady()
                // Writes to the receiver holder. Because renderState reads state, the next
                // composition shows this Ready value built from the press position.
                this@renderStateful.state = UiState.Ready(down.position)
            }
        }
    } else {
        modifier
    }
    Box(modifier = boxModifier, contentAlignment = Alignment.Center, propagateMinConstraints = true) {
        header()
        renderState(onRetry = onRetry, content = content)
    }
}
