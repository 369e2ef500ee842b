/*
 * Builds a coroutine block that checks the state only once, at the start, so any notice set during
 * the 1800 ms wait is cleared too.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 状态不为空时，1.8 秒后将其清除。
 */
fun ClearAfterDelay(loadingState: MutableState<TransientNotice?>): suspend CoroutineScope.() -> Unit = {
  if (loadingState.value != null) {
    delay(1800)
    loadingState.value = null
  }
}
