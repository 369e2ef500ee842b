/*
 * Hands out the objects and actions the activity needs on demand. Kind selects which one: the
 * repository, the session store, the AI client, a saved-state view-model factory built from the
 * intent extras, a fully-drawn report, a fully-drawn reporter, or a back-press dispatcher.
 */
package app.expense.sync

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import app.expense.ui.LifecycleEventHandler
import com.smd.aiexpense.MainActivity

class ActivityLambda(private val kind: Int, private val activity: MainActivity) : () -> Any? {
    /**
     * Any kind above 5 builds an OnBackPressedDispatcher. On API 33 and above it also registers a
     * lifecycle observer, posting that registration to the main looper when called from another
     * thread.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.createRepository()
        1 -> activity.createSessionStore()
        2 -> activity.createAiClient()
        3 -> SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
        4 -> activity.reportFullyDrawn()
        5 -> FullyDrawnReporter(activity.reportFullyDrawnExecutor) { activity.reportFullyDrawn() }
        else -> OnBackPressedDispatcher(b.c_2(activity, 1)).also { dispatcher -> if (Build.VERSION.SDK_INT >= 33) if (Looper.myLooper() != Looper.getMainLooper()) Handler(Looper.getMainLooper()).post { activity.lifecycle.addObserver(LifecycleEventHandler(2, dispatcher, activity)) } else activity.lifecycle.addObserver(LifecycleEventHandler(2, dispatcher, activity)) }
    }
}
