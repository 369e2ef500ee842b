/*
 * Adds the callback that a2.e_2 returns for action to this dispatcher, tied to owner's lifecycle.
 */
package app.expense3

fun androidx.activity.OnBackPressedDispatcher.setOnClick(owner: androidx.lifecycle.LifecycleOwner, action: Function1<*, *>) {
    return this.addCallback(owner, a2.e_2(action, true))
}
