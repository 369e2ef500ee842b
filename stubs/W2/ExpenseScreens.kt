// The app's claim and application screens (app.expense3.ExpenseScreens) under the R8 package W2, as ContentComposable
// replays its section with its composer: a plain function that runs the @Composable one on that composer.
package W2

import androidx.compose.runtime.Composer
import app.expense.sync.AppUiState
import app.expense.ui.compose

object ExpenseScreens {
    @JvmStatic
    fun addApplicationDetailSection(state: AppUiState, back: () -> Any?, go: (String) -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { app.expense3.ExpenseScreens.addApplicationDetailSection(state, back, go) }
}
