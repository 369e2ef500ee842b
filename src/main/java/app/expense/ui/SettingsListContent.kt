package app.expense.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The theme mode under the names the appearance pieces give it. */
typealias SettingsState = ThemeMode
typealias ExpenseTab = ThemeMode

/** The colour source under the name the appearance pieces give it. */
typealias HttpAuthKind = ColorMode

/**
 * The appearance page's list (ContentBlocks variant 0): the display-mode panel (TabSectionContent) and the
 * colour-source section (SourceSelectorPanel), each choice reported through its callback.
 */
class SettingsListContent(
    private val settings: SettingsState,
    private val onChange: (Any?) -> Unit,
    private val kind: HttpAuthKind,
    private val onSelect: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { TabSectionContent(1, settings, onChange)() }
        scope.item { SourceSelectorPanel(kind, onSelect, 1).invoke(this, currentComposer, 0) }
    }
}

/** One display mode inside its tab surface: the mode's row with its radio button. */
@Composable
fun TabLabel(selectedTab: ExpenseTab, tab: ExpenseTab, onSelect: (ExpenseTab) -> Unit) = ThemeOption(selectedTab, tab, onSelect)

/** The outline of the selected tab. */
fun borderStroke(width: Int, color: Color) = BorderStroke(width.dp, color)

/** One colour source inside its card (a composable lambda, as the compiled form hands it to the card). */
class SourceOptionContent(
    private val current: HttpAuthKind,
    private val option: HttpAuthKind,
    private val onSelect: (HttpAuthKind) -> Unit,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { ColorSchemeOption(current, option, onSelect) }
    }
}

/** A titled section around a composable lambda of the column scope, in compiled form. */
object Sections {
    @JvmStatic
    fun section(title: String, content: Any, composer: Composer, changed: Int, defaults: Int) =
        ReimbursementUi.Panel(title, content as ComposableLambda, composer, changed, defaults)
}

/** The assistant's three quick actions as chips: a new expense, a claim draft, the AI status refresh. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickActionChips(onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) {
    AssistChip(onFirst, { Text("记一笔费用") })
    AssistChip(onSecond, { Text("生成报销草稿") })
    AssistChip(onThird, { Text("刷新 AI 状态") })
}
