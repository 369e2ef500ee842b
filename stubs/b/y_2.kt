// Adapter: androidx.activity.OnBackPressedDispatcher (b.y_2) and androidx.lifecycle.LifecycleOwner (b.k_2, the
// owner passed to addCallback) under their R8 names, with the dispatcher's R8-named members
// a(owner, callback) = addCallback(owner, callback) and e() = onBackPressed() (import b.*).
package b

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

typealias y_2 = OnBackPressedDispatcher

typealias k_2 = LifecycleOwner

fun OnBackPressedDispatcher.a(owner: LifecycleOwner, callback: OnBackPressedCallback) = addCallback(owner, callback)

fun OnBackPressedDispatcher.e() = onBackPressed()
