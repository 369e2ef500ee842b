// Adapter: the fallback Runnable ComponentActivity hands its OnBackPressedDispatcher (a synthetic lambda of
// androidx.activity) under its R8 name b.c_2(activity, kind): with no callback enabled, a back press ends the
// activity, as Activity.onBackPressed does.
package b

import android.app.Activity

class c_2(private val activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() = activity.finish()
}
