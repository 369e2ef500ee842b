package app.expense.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.assistant.ui.ButtonStyleTokens
import app.assistant.ui.MascotComposables
import app.assistant.ui.carouselLoop
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ChatMessage
import app.expense.sync.ChatRole
import app.expense.sync.assistantBusy
import app.expense.sync.messages
import app.expense3.AssistantPanel
import app.expense3.SettingsScreens
import app.expense3.expenseJsonContent
import app.assistant.ui.ConfigNotice
import kotlinx.coroutines.coroutineScope
import app.receipt.ai.AssistantAction
import kotlinx.coroutines.delay

// the assistant screen's pieces (SettingsScreens.InvoiceUploadSection and FormScreenLambda mode 0 call them)

/** The conversation and the input bar of the assistant page: FormScreenLambda mode 0. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColumnScope.AssistantConversation(
    listState: LazyListState,
    ui: AppUiState,
    viewModel: AssistantViewModel?,
    go: (String) -> Unit,
    draft: MutableState<String>,
    uploadSheet: MutableState<Boolean>,
) {
    FormScreenLambda(listState, ui, viewModel ?: return, go as (Any?) -> Unit, draft, uploadSheet).invoke(this)
}

/** The assistant page's header action: the model settings (ComposableButtonLambda kind 0). */
@Composable
fun AssistantActions(go: (String) -> Unit) {
    ComposableButtonLambda(0, go).invoke(currentComposer, 0)
}

/**
 * The picked images or PDFs go to recognition one after another as one busy task: the personal model in the local
 * space, the enterprise invoice service in the enterprise space. Each result opens for checking before it is saved.
 */
fun handlePickedFiles(viewModel: AssistantViewModel?, ui: AppUiState, uris: List<Uri>) {
    if (viewModel == null || uris.isEmpty()) return
    viewModel.importInvoices("", uris, !ui.cloudActive)
}

/** The upload sheet's QR invoicing entry: closes the sheet and opens the scan page. */
fun openQrInvoicing(go: (String) -> Unit, sheetFlag: MutableState<Boolean>) {
    sheetFlag.value = false
    go("scan_invoice")
}

/** Scrolls the conversation to its last row once the rows of the new state are laid out. */
suspend fun scrollToLastItem(ui: AppUiState, listState: LazyListState) {
    if (ui.messages.isEmpty() && !ui.assistantBusy) return
    withFrameNanos { }
    val count = listState.layoutInfo.totalItemsCount
    if (count > 0) listState.animateScrollToItem(count - 1)
}

/** Takes a tapped sticker away after a while (ClearAfterDelay). */
@Suppress("UNCHECKED_CAST")
suspend fun clearAfterDelay(sticker: MutableState<ButtonStyleTokens?>) = coroutineScope { ClearAfterDelay(sticker as MutableState<TransientNotice?>)(this) }

private val stickers = listOf(ButtonStyleTokens.WINK, ButtonStyleTokens.HAPPY, ButtonStyleTokens.CAT, ButtonStyleTokens.TALK)

/** A tap on the mascot shows the next sticker. */
fun pokeMascot(sticker: MutableState<ButtonStyleTokens?>) {
    sticker.value = stickers[(stickers.indexOf(sticker.value) + 1) % stickers.size]
}

/**
 * The rows of the conversation: the mascot panel, the notice when no model can be used, the quick actions, the
 * messages, the proposal waiting for confirmation, the running task and the last request's errors.
 */
class AssistantMessageList(
    private val form: AppUiState,
    private val viewModel: AssistantViewModel,
    private val uploadSheet: MutableState<*>,
    private val go: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val expression = when {
            form.busy -> ButtonStyleTokens.THINK
            form.issues.isNotEmpty() -> ButtonStyleTokens.OOPS
            form.pendingAction != null -> ButtonStyleTokens.TALK
            form.messages.lastOrNull()?.source == RECEIPT_SOURCE -> ButtonStyleTokens.HAPPY
            else -> ButtonStyleTokens.CALM
        }
        scope.item(key = "panel") {
            // At rest the mascot runs through its idle expressions, unless motion is reduced.
            val cursor = remember { mutableIntStateOf(0) }
            val still = MascotComposables.isReducedMotion()
            LaunchedEffect(still) { if (!still) carouselLoop(cursor) }
            SettingsScreens.AssistantPanel(if (expression == ButtonStyleTokens.CALM) MascotComposables.expressionDurations[cursor.intValue].first else expression)
        }
        if (!viewModel.isReady(form)) scope.item(key = "notice") {
            // The personal space offers the model settings; an enterprise member can only refresh the service status.
            if (form.cloudActive) Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(viewModel.aiUnavailableReason(form), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                ItemContent(viewModel, 2)()
            } else ConfigNotice("去配置模型") { go("ai_settings") }
        }
        scope.item(key = "quick") {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ItemContent(viewModel, 0)()
                ItemContent(viewModel, 1)()
            }
        }
        scope.items(form.messages, key = { it.id }) { MessageRow(it) }
        form.pendingAction?.let { action -> scope.item(key = "pending") { PendingActionCard(action, form.busy, viewModel) } }
        if (form.busy) scope.item(key = "busy") {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                Text(form.busyLabel ?: "正在处理", style = MaterialTheme.typography.bodySmall)
            }
        }
        if (form.issues.isNotEmpty()) scope.item(key = "issues") {
            Column { form.issues.forEach { Text(it.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) } }
        }
    }
}

/** The source of the assistant's receipt after a confirmed action ran. */
const val RECEIPT_SOURCE = "业务执行回执"

/** What became of a proposal, as its message shows it. */
fun proposalStateLabel(state: String): String = when (state) {
    "PENDING" -> "待确认"
    "CONFIRMED" -> "已确认执行"
    "DISMISSED" -> "已忽略"
    "SUPERSEDED" -> "已被新请求替代"
    "EXPIRED" -> "已过期，请重新发起"
    else -> "提案已失效"
}

/** One message: the user's on the right, the assistant's on the left with its source and proposal state. */
@Composable
private fun MessageRow(message: ChatMessage) {
    val mine = message.role == ChatRole.USER
    val colors = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Surface(
            Modifier.widthIn(max = 320.dp),
            shape = RoundedCornerShape(18.dp),
            color = if (mine) colors.primaryContainer else if (message.source == RECEIPT_SOURCE) colors.tertiaryContainer else colors.surfaceVariant,
        ) { Text(message.text, Modifier.padding(horizontal = 14.dp, vertical = 10.dp), style = MaterialTheme.typography.bodyMedium) }
        val caption = listOfNotNull(message.source.ifBlank { null }, message.readState?.let(::proposalStateLabel)).joinToString(" · ")
        if (!mine && caption.isNotEmpty()) Text(caption, color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

/** The proposal waiting for confirmation: nothing is written until it is confirmed. */
@Composable
private fun PendingActionCard(action: AssistantAction, busy: Boolean, viewModel: AssistantViewModel) {
    Surface(Modifier.fillMaxWidth().testTag("pending_action"), shape = RoundedCornerShape(18.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("待确认 · 确认后才会执行", style = MaterialTheme.typography.labelMedium)
            Text(action.title.ifBlank { action.kind }, style = MaterialTheme.typography.titleMedium)
            // What confirming would write: the proposal's payload rows.
            expenseJsonContent(action.payload)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = viewModel::confirmPendingAction, enabled = !busy) { ActionButtonContent(0, action.kind == "OPEN")(this, currentComposer, 0) }
                OutlinedButton(onClick = viewModel::dismissPendingAction, enabled = !busy) { Text("暂不执行") }
            }
        }
    }
}

/** The send button of the assistant's input (kind 0): the typed request goes to the assistant and the input empties. */
class AssistantInputAction(private val viewModel: AssistantViewModel, private val input: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (viewModel.stateHolder.value.busy) return
        viewModel.explainRequest((input.value as String).trim())
        (input as MutableState<Any?>).value = ""
    }
}

/** Kind 0: the input takes focus, so the last request's errors are cleared (ReportActionCallback mode 2). */
class AssistantCallback(private val viewModel: AssistantViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        ReportActionCallback(viewModel, 2).invoke()
    }
}

/** The quick actions: kind 0 asks for a new expense (the expense page opens), kind 1 for a claim draft of the unclaimed expenses (ReportActionCallback). */
class AssistantItemAction(private val viewModel: AssistantViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        ReportActionCallback(viewModel, kind).invoke()
    }
}

object AssistantSingletons {
    /** The label of the enterprise AI status refresh. */
    @JvmField
    val refreshButtonContent: @Composable RowScope.() -> Unit = { Text("刷新 AI 状态") }

    /** The page header's model-settings icon (ComposableSingletons.iconButtonContent). */
    val modelSettingsIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Tune, contentDescription = "模型设置") }
}

/** ActionButtonContent2's plain label, as ConfigNotice calls it. */
@Composable
fun ActionButtonContent2(text: String) = ActionButtonContent2(text, 0).invoke(null, currentComposer, 0)


/** A settings or assistant entry: the icon in a tinted circle, the title and subtitle, and the chevron. */
@Composable
fun SettingsItemContent(icon: ImageVector, title: String, subtitle: String) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer) { Icon(icon, null, Modifier.padding(10.dp).size(22.dp)) }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A hint line in compiled form (ActionButtonContent): the warning tone takes the error colour. */
fun ReimbursementUi.Hint(text: String, warning: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    composer.compose { Text(text, color = if (warning) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
