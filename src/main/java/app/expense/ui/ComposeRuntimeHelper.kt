package app.expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The main UI file's composables in compiled form, as the lambda classes call them with their composer. */
object ComposeRuntimeHelper {
    /** A titled section around [content] (a composable lambda of the column scope). */
    @JvmStatic
    fun titledSection(title: String, content: Any, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        composer.compose { ReimbursementUi.titledSection(title, content) }
    }

    // the back navigation (BackNavigationFunction) and the static read of the navigation actions
    /** Returns to the page under [current]: the ExpenseApp back of the route table. */
    @JvmStatic
    fun back(stack: androidx.compose.runtime.MutableState<*>, current: androidx.compose.runtime.MutableState<*>) = ReimbursementUi.back(stack, current)

    /** Read by the bottom navigation's selection before it switches pages. */
    const val initMarker = 0

    /** The bottom navigation in compiled form, as SelectionValidator calls it with its composer. */
    @JvmStatic
    fun BottomNavigation(current: String, compact: Boolean, onSelect: kotlin.jvm.functions.Function1<Any?, Any?>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { ReimbursementUi.BottomNavigation(current, compact) { onSelect(it) } }

    const val NONE = 0

    /** InfoRow in compiled form. */
    @JvmStatic
    fun InfoRow(label: String, value: String, composer: Composer, changed: Int) = ReimbursementUi.InfoRow(label, value, composer, changed)

    /** Panel in compiled form, its content a composable lambda of the column scope. */
    @JvmStatic
    fun Panel(title: String?, content: Any, composer: Composer, changed: Int, defaults: Int) = ReimbursementUi.Panel(title, content, composer, changed, defaults)
}

/** Runs composable content inside a compiled-form lambda that is handed its composer. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
