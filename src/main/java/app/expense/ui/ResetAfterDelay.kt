/*
 * Suspends for 2,600 ms and then sets the given flag to false. If the coroutine is cancelled
 * during the delay, the flag is never reset.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class ResetAfterDelay(
    private val state: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(2_600L)
        state.value = false
    }
}

/** Ends the mascot's greeting after a while (SettingsScreens.AssistantPanel). */
suspend fun resetAfterDelay(greetingVisible: MutableState<Boolean>) = ResetAfterDelay(greetingVisible)()
