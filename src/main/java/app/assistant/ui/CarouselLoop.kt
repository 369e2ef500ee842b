package app.assistant.ui

import androidx.compose.runtime.MutableIntState
import app.assistant.ui.MascotComposables.expressionDurations
import kotlinx.coroutines.delay

// Waits for the current entry's duration, then advances to the next entry, wrapping around.
internal suspend fun carouselLoop(cursor: MutableIntState) {
    // Never returns by itself. It stops only when the calling coroutine is cancelled, which can
    // happen during delay.
    while (true) {
        delay(expressionDurations[cursor.intValue].second.toLong())
        cursor.intValue = (cursor.intValue + 1) % expressionDurations.size
    }
}
