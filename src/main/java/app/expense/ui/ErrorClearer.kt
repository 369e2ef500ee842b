package app.expense.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

// When the list is not empty, resets the result after four seconds.
suspend fun clearErrorAfterDelay(source: SnapshotStateList<String>, result: MutableState<String?>) {
    if (source.size > 0) {
        // Cancelling the calling coroutine during the wait skips the reset.
        delay(4_000)
        result.value = null
    }
}
