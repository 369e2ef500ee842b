package a2

import androidx.activity.OnBackPressedCallback

/**
 * Adapter for the minified name a2.e_2: the OnBackPressedCallback that androidx.activity's
 * OnBackPressedDispatcher.addCallback(owner, enabled) { ... } builds; a back press calls the lambda
 * with the callback as its receiver.
 */
class e_2(private val onBackPressed: Function1<*, *>, enabled: Boolean) : OnBackPressedCallback(enabled) {
    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        (onBackPressed as (OnBackPressedCallback) -> Any?).invoke(this)
    }
}
