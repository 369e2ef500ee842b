/*
 * Compose column content that shows a claims list as a LazyColumn with 20 dp padding and 16 dp
 * spacing between items. The list-building block is a PageContent2 made from the nine captured
 * values and kept in the composer's remembered slot. Recompositions reuse that block until one of
 * the inputs changes.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.ClaimEntity
import app.expense.sync.AssistantViewModel
import java.util.ArrayList

class PageContent(val owner: AppUiState, val viewModel: AssistantViewModel, val uiState: ClaimEntity, val onClick: (ClaimEntity) -> Unit, val title: String, val items: ArrayList<ClaimEntity>, val state: MutableState<ClaimEntity?>, val enabled: Boolean, val showHeader: Boolean) : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // Skips the whole body when the composer is skipping and the change flags allow it.
    if (((changed and 0x11) == 16) && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val padding = PaddingValues(20.dp, 20.dp, 20.dp, 20.dp)
      val spacing = Arrangement.spacedBy(16.dp)
      composer.startReplaceGroup(-431767484)
      // Instance checks are used for owner, viewModel and items. The state is compared as the
      // MutableState object itself, so a change to its value alone does not rebuild the block.
      val block = composer.changedInstance(owner) or composer.changed(title) or composer.changedInstance(viewModel) or composer.changed(uiState) or composer.changedInstance(items) or composer.changed(onClick) or composer.changed(state) or composer.changed(enabled) or composer.changed(showHeader)
      var value = composer.rememberedValue()
      if (block || (value == Composer.Empty)) {
        value = PageContent2(owner, viewModel, uiState, onClick, title, items, state, enabled, showHeader)
        composer.updateRememberedValue(value)
      }
      @Suppress("UNCHECKED_CAST")
      val execute = value as LazyListScope.() -> Unit
      composer.endReplaceGroup()
      LazyColumn(null, null, padding, false, spacing, null, null, false, execute, composer, 24960, 235)
    }
  }
}
