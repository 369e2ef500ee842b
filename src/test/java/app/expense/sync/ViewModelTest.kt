/*
 * Checks that a new AssistantViewModel starts signed out and that entering the local trial leads
 * to an authenticated state with sessions loaded. The awaitState helper polls the view model's
 * stateFlow on the Robolectric main looper until a predicate holds.
 */
package app.expense.sync

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.smd.aiexpense.ExpenseApplication
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** Collects the view model's merged state on the main looper until [done] holds for it (5 s at most). */
fun AssistantViewModel.awaitState(done: (AppUiState) -> Boolean): AppUiState {
    // The empty collector keeps a subscriber on stateFlow while polling, and the finally block
    // cancels it so it never outlives the call, even when check throws.
    val collector = viewModelScope.launch { stateFlow.collect {} }
    val deadline = System.currentTimeMillis() + 5000
    try {
        while (true) {
            ShadowLooper.idleMainLooper()
            val state = stateFlow.value
            if (done(state)) return state
            // Past the 5000 ms deadline, check throws IllegalStateException with the last state,
            // which fails the test; otherwise the loop sleeps 5 ms and idles the looper again.
            check(System.currentTimeMillis() < deadline) { "state not reached: $state" }
            Thread.sleep(5)
        }
    } finally {
        collector.cancel()
    }
}

@RunWith(AndroidJUnit4::class)
class ViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()

    @Test
    fun entersTheLocalTrial() {
        val vm = AssistantViewModel(app)
        assertEquals(AuthState.SIGNED_OUT, vm.stateHolder.value.authState)
        vm.enterLocalTrial()
        // Waits on both flags, because authentication alone does not yet mean the edit sessions
        // are loaded.
        val state = vm.awaitState { it.editSessionsLoaded && it.authState == AuthState.AUTHENTICATED }
        assertEquals("已安全进入本机体验空间", state.message)
    }
}
