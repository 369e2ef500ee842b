/*
 * One composable with three behaviours chosen by `$kind`. Kind 0 draws three settings rows, for
 * appearance, about and update, and contact support. Kind 1 wraps a new kind-0 instance in
 * MenuGroup, and any other kind shows a LazyColumn for a record page. The fields `$first`,
 * `$second` and `$third` hold different types depending on the constructor, and each branch casts
 * them back. Kinds 0 and 1 therefore rely on the theme constructor, and the remaining branch
 * relies on the record constructor.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import app.expense.RecordEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.ViewModelAction

internal class MenuPageContent : Function3<Any?, Composer, Int, Unit> {
  /**
   * The record constructor fixes this at 2, while the theme constructor uses whatever kind its
   * caller passes.
   */
  private val `$kind`: Int
  private val `$first`: Any?
  private val `$viewModel`: AssistantViewModel
  private val `$callback`: (Any?) -> Unit
  private val `$second`: Any?
  private val `$third`: Any?

  constructor(
    record: RecordEntity,
    viewModel: AssistantViewModel,
    callback: (Any?) -> Unit,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
  ) {
    `$kind` = 2
    `$first` = record
    `$viewModel` = viewModel
    `$callback` = callback
    `$second` = firstState
    `$third` = secondState
  }

  constructor(
    themeMode: ThemeModeOption,
    themeColor: ThemeColorOption,
    callback: (Any?) -> Unit,
    clipboard: ClipboardManager,
    viewModel: AssistantViewModel,
    kind: Int,
  ) {
    `$kind` = kind
    `$first` = themeMode
    `$second` = themeColor
    `$callback` = callback
    `$third` = clipboard
    `$viewModel` = viewModel
  }

  override fun invoke(
    p0: Any?,
    p1: Composer,
    p2: Int,
  ) {
    val `$composer` = p1
    val `$changed` = p2
    when (`$kind`) {
      0 -> {
        // Bits selected by 17 equal to 16 mean the caller reported no change. If the composer also
        // allows skipping, the rows from the last composition stay.
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
          `$composer`.skipToGroupEnd()
        } else {
        `$composer`.compose {
          val callback = `$callback`
          // The subtitle joins the theme mode and colour labels with a middle dot, so labels
          // "Dark" and "Blue" give "Dark · Blue". The click action is remembered per callback and
          // is rebuilt only when a different callback arrives.
          MenuRow(Icons.Outlined.Palette, "外观", "${(`$first` as ThemeModeOption).label} · ${(`$second` as ThemeColorOption).label}",
            onClick = remember(callback) { MenuCallbackAction(2, callback) })
          MenuDivider()
          MenuRow(Icons.Outlined.Info, "关于与更新", "检查、下载、校验并进入系统安装",
            onClick = remember(callback) { MenuCallbackAction(3, callback) })
          MenuDivider()
          val clipboard = `$third` as ClipboardManager
          val viewModel = `$viewModel`
          // The copy action is remembered on both the clipboard and the view model, so a change to
          // either builds a new one.
          MenuRow(Icons.Outlined.Email, "联系支持", "support@app.example · 点击复制",
            onClick = remember(clipboard, viewModel) { ViewModelAction(3, clipboard, viewModel) })
        }
        }
      }
      1 -> {
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
          `$composer`.skipToGroupEnd()
        } else {
        `$composer`.compose {
          // The new instance gets the same captured values with kind 0, so the grouped content is
          // the three rows of the kind-0 branch.
          MenuGroup(null, rememberComposableLambda(-913848067, true,
            MenuPageContent(`$first` as ThemeModeOption, `$second` as ThemeColorOption, `$callback`, `$third` as ClipboardManager, `$viewModel`, 0)))
        }
        }
      }
      else -> {
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
          `$composer`.skipToGroupEnd()
        } else {
        `$composer`.compose {
          val record = `$first` as RecordEntity
          val viewModel = `$viewModel`
          val callback = `$callback`
          LazyColumn(
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = remember(record, viewModel, callback) {
              // The list content is remembered on record, viewModel and callback but not on the
              // two state holders, so new state holders alone do not rebuild it.
              RecordPageListContent(record, viewModel, callback, `$second` as MutableState<*>, `$third` as MutableState<*>)
            },
          )
        }
        }
      }
    }
  }
}
