package app.expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense.RecordEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.CloudIdentity

/** The member order (pending registration requests first) under the name DispatchAction gives it. */
typealias IndustryFilter = SortComparator

/** The theme mode and colour source as the settings menu names them. */
typealias ThemeModeOption = ThemeMode
typealias ThemeColorOption = ColorMode

/** A row of the settings menu: icon, title and subtitle; a click runs [onClick]. */
@Composable
fun MenuRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) = IconListItem(icon, title, subtitle, null, onClick)

/** A group of menu rows, its content a composable lambda of the column scope; a title stands above it. */
@Composable
fun MenuGroup(title: String?, content: ComposableLambda) = MenuGroup {
    if (title != null) Text(title, style = MaterialTheme.typography.titleSmall)
    content.invoke(this, currentComposer, 6)
}

/** The settings menu's rows that open a page: 2 the appearance, 3 the about and update page. */
class MenuCallbackAction(private val kind: Int, private val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = callback(if (kind == 2) "appearance" else "updates")
}

/** An edit session's page (MenuPageContent's record kind): its document type and when it was last kept. */
class RecordPageListContent(
    private val record: RecordEntity,
    @Suppress("unused") private val viewModel: AssistantViewModel,
    @Suppress("unused") private val callback: (Any?) -> Unit,
    @Suppress("unused") private val first: MutableState<*>,
    @Suppress("unused") private val second: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Panel(documentTypeLabel(record.objectType)) {
                InfoRow("草稿", record.id)
                InfoRow("最近保存", formatTime(record.updatedAt))
            }
        }
    }
}

/** Whether a cloud sync is running, as the account panel disables its refresh meanwhile. */
data class SyncStatus(val running: Boolean = false)

/** The account panel's member, role and title; without a cloud account, the local space's super experience account. */
val CloudIdentity?.member: String get() = this?.name ?: "超级体验账号"
val CloudIdentity?.role: String get() = this?.role ?: "SUPER_ADMIN"
val CloudIdentity?.title: String get() = this?.company ?: "本机体验空间"

/** The labels of the account and invite panels' buttons. */
object MemberPanelLabels {
    @JvmField val refreshLabel: @Composable RowScope.() -> Unit = { Text("刷新企业云端") }
    @JvmField val localLabel: @Composable RowScope.() -> Unit = { Text("切换到本机体验空间") }
    @JvmField val tertiaryLabel: @Composable RowScope.() -> Unit = { Text("退出登录") }
    @JvmField val inviteLabel: @Composable RowScope.() -> Unit = { Text("生成邀请码") }
}

/** Writes what a field hands on into its state. */
class StateSetter(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** The invite panel's button: an invite code for the role in [state] (InviteActionHandler's else kind). */
@Suppress("UNCHECKED_CAST")
fun ViewModelStateAction(viewModel: AssistantViewModel, state: MutableState<Any?>, kind: Int) =
    InviteActionHandler(viewModel, state as MutableState<String>, kind)

/** [RoleSelector] in compiled form. */
fun RoleSelector(label: String, selected: String, onChange: (Any?) -> Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { RoleSelector(label, selected) { onChange(it) } }

/** A titled card around a composable lambda of the column scope, in compiled form. */
fun SectionCard(title: String, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
    ReimbursementUi.Panel(title, content, composer, changed, defaults)
