// Adapter: the OnBackPressedCallback that OnBackPressedDispatcher.addCallback(owner, enabled) { ... } builds
// (androidx.activity OnBackPressedDispatcherKt, a synthetic class) under its R8 name a2.e_2(onBackPressed,
// enabled): handleOnBackPressed() hands the callback itself to onBackPressed.
package a2

import androidx.activity.OnBackPressedCallback

class e_2(private val onBackPressed: Function1<*, *>, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        @Suppress("UNCHECKED_CAST")
        (onBackPressed as (OnBackPressedCallback) -> Unit).invoke(this)
    }
}
