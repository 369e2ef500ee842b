package app.expense3

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed

/**
 * Suspends until a pointer event arrives with the secondary button pressed in which
 * every change has just gone down without being consumed, then returns the first change.
 */
suspend fun AwaitPointerEventScope.awaitFirstReady(): PointerInputChange {
  while (true) {
      val emission =
      awaitPointerEvent(PointerEventPass.Main)
      // Changes already consumed or already down are rejected, so only a new, unclaimed secondary
      // press counts.
      if (emission.buttons.isSecondaryPressed &&
          emission.changes.all { !it.isConsumed && !it.previousPressed && it.pressed }
      ) {
          return emission.changes[0]
      }
  }
}
