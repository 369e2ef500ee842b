/*
 * Registers a back-press callback with the dispatcher of the nearest owner and keeps its enabled
 * flag and handler in step with recomposition. The owner is looked up in the composition local
 * first, then in view tags up the parent chain, then in the wrapped context chain. If all three
 * lookups fail, composition throws.
 */
package app.expense3

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Calls [onBack] on back presses while [enabled], registered with the nearest
 * [OnBackPressedDispatcherOwner] for the current lifecycle.
 */
@Composable
fun backPressHandler(enabled: Boolean = true, onBack: () -> Unit) {
  // Holds the latest onBack, so the callback that is created only once still invokes the newest
  // lambda without being registered again.
  val currentOnBack = rememberUpdatedState(onBack)
  val callback = remember {
    object : OnBackPressedCallback(enabled) {
      override fun handleOnBackPressed() {
        currentOnBack.value()
      }
    }
  }
  // Runs after each successful recomposition, so a change to enabled turns the existing callback
  // on or off without removing and re-adding it.
  SideEffect { callback.isEnabled = enabled }

  val owner = LocalOnBackPressedDispatcherOwner.current
        ?: generateSequence(LocalView.current) { it.parent as? View }
          .mapNotNull { it.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner }
          .firstOrNull()
        ?: run {
          // Walk the wrapped contexts; a context that is no ContextWrapper ends the search
          var context: Context? = LocalContext.current
          // Stops at the first context that is an owner, or at one that is not a wrapper and so
          // has no base to follow.
          while (context is ContextWrapper && context !is OnBackPressedDispatcherOwner) {
            context = context.baseContext
          }
          (context as? ContextWrapper) as? OnBackPressedDispatcherOwner
        }
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
  val backDispatcher = owner.onBackPressedDispatcher
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on both values: if either changes, onDispose removes the old registration and the
  // callback is added again. With a lifecycle owner, addCallback keeps it active only while that
  // lifecycle is at least started.
  DisposableEffect(lifecycleOwner, backDispatcher) {
    backDispatcher.addCallback(lifecycleOwner, callback)
    onDispose { callback.remove() }
  }
}
