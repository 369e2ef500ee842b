package app.expense3

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expense.sync.AppUiState
import app.expense.ui.compose

// The names the claim and application editors call the app's pieces by.

/** The display name of an expense category ([resolveLabel]). */
fun categoryLabel(state: AppUiState, id: String): String = state.resolveLabel(id)

/** The editors' scrolling form (a lazy column), in compiled form. */
object ButtonsKt {
    @Suppress("UNCHECKED_CAST")
    fun AutoScrollContainer(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues, reverseLayout: Boolean, verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: Any,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        LazyColumn(modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding, reverseLayout, verticalArrangement, content = content as LazyListScope.() -> Unit)
    }
}
