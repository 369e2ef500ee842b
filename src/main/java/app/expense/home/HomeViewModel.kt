package app.expense.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The home page's tab choice: the tab index that app.expense.sync.ActionLambda's last kind selects. */
data class HomeState(val selectedTab: Int = 0)

/** The home page's own state (the selected tab); nothing in the tree shows home tabs yet. */
class HomeViewModel : ViewModel() {
    val state = MutableStateFlow(HomeState())
}
