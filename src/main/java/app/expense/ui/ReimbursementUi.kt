package app.expense.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import app.assistant.ui.MascotComposables
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.hasPermission
import androidx.compose.material.icons.outlined.Info
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.components.ActionCard
import app.update.UpdateViewModel

/**
 * The main UI file's entry points, as the activity's root (ScreenContentLambda), the restart lambdas and the
 * screens call them: the scaffold, the bottom navigation, the navigation stack and the home screen.
 */
object ReimbursementUi {
    /** [app.expense.ui.KeepOrDiscardDialog] under the holder the compiled restarts (ComposeSlot kind 2) call. */
    @JvmStatic
    @Composable
    fun KeepOrDiscardDialog(title: String, text: String, onKeep: () -> Unit, onDiscard: () -> Unit, onDismiss: () -> Unit) =
        app.expense.ui.KeepOrDiscardDialog(title, text, onKeep, onDiscard, onDismiss)

    /** The routes of the bottom navigation, with their labels and icons. */
    val mainRoutes: List<Triple<String, String, ImageVector>> = listOf(
        Triple("home", "首页", Icons.Outlined.Home),
        Triple("documents", "单据", Icons.Outlined.Description),
        Triple("assistant", "助手", Icons.Outlined.SmartToy),
        Triple("settings", "我的", Icons.Outlined.Person),
    )

    /**
     * The app once the theme is chosen: sign-in (or the restoring notice) until a space is open, then the
     * workspace with its bottom navigation. The theme and colour callbacks save the appearance choices.
     */
    @JvmStatic
    @Composable
    fun MainScaffold(
        vm: AssistantViewModel,
        themeMode: ThemeMode,
        colorMode: ColorMode,
        onThemeModeChange: (Any) -> Unit,
        onColorModeChange: (Any) -> Unit,
    ) {
        val uiState = vm.stateFlow.collectAsState()
        val ui = uiState.value
        // The message strip: the view model's message, taken once (PendingIdSuspend), or why its last job was refused,
        // for 1.8 s (ClearAfterDelay); a message given again shows again.
        val message = remember { mutableStateOf<String?>(null) }
        val shown = remember { mutableIntStateOf(0) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(ui.message, block = PendingIdSuspend(uiState, vm, message, shown, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        val refusal = ui.issues.firstOrNull()?.message
        LaunchedEffect(refusal) { if (refusal != null) message.value = refusal }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(message.value, shown.intValue, block = ClearAfterDelay(message as MutableState<TransientNotice?>))
        if (ui.authState == app.expense.sync.AuthState.SIGNED_OUT || ui.authState == app.expense.sync.AuthState.RESTORING) {
            // Signed out, the strip also tells why the sign-in form refused a registration (AuthViewModel's error).
            val authError = viewModel<AuthViewModel>().uiStateFlow.collectAsState().value.error
            LaunchedEffect(authError) { if (authError != null) message.value = authError }
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.weight(1f)) {
                    LoginScreen(ui, vm, themeMode) { onThemeModeChange(it) }
                    MessageStrip(message, Modifier.align(Alignment.BottomCenter).padding(16.dp))
                }
                if (ui.authState == app.expense.sync.AuthState.SIGNED_OUT) {
                    TextButton(
                        onClick = { vm.enterLocalTrial() },
                        modifier = Modifier.navigationBarsPadding().padding(bottom = 8.dp).testTag("enter_local_trial"),
                    ) { MotionTokens.fadeSpec(this, androidx.compose.runtime.currentComposer, 0) }
                }
            }
            return
        }
        // The current route and the routes under it (a line each; SettingsDefaults gives the empty stack and the
        // document list's first tab).
        val current = rememberSaveable { mutableStateOf("home") }
        @Suppress("UNCHECKED_CAST")
        val stack = rememberSaveable { SettingsDefaults(4).invoke() as MutableState<Any?> }
        val route = current.value
        val updatesUi: UpdateViewModel = viewModel()
        @Suppress("UNCHECKED_CAST")
        val updatesState = UpdateHost(updatesUi, route, stack, current as MutableState<Any?>)
        @Suppress("UNCHECKED_CAST")
        val documentType = rememberSaveable { SettingsDefaults(0).invoke() as MutableState<Any?> }
        val documentFilter = remember { mutableStateOf<Any?>(DocumentFilter()) }
        // A route the assistant or a job asks for is opened once, then cleared; "expenses", "claims" and
        // "applications" open that tab of the document list, the invoice requests the invoice pool.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(ui.routeRequest, block = ResolveDestinationCoroutine(uiState, vm, documentFilter, documentType, current, stack, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // A save that names its document opens it in place of the page (InvoiceLinkSuspend). It reads the view
        // model's own state, so a route request handled just before (which clears the saved document) wins.
        val savedState = remember(vm) { object : androidx.compose.runtime.State<Any?> { override val value: Any? get() = vm.stateHolder.value } }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(ui.savedId, ui.savedKind, block = InvoiceLinkSuspend(vm, savedState, current, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // A recognised or imported invoice waiting for review opens in the invoice editor.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(ui.pendingInvoices, block = OpenInvoiceEditCoroutine(uiState, current, stack, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        BackHandler(enabled = (stack.value as String).isNotEmpty()) { popNavigationPath(current, stack) }
        val mainPages = mainRoutes.map { it.first }
        Scaffold(
            bottomBar = { SelectionValidator(mainPages.toSet(), false, LocalDensity.current, current, stack).invoke(currentComposer, 0) },
        ) { padding ->
            WorkspacePageContent(
                false, MascotComposables.isReducedMotion(), mainPages.toSet(), current, mainPages, stack, documentType, vm, themeMode, colorMode,
                updatesUi, { onThemeModeChange(it!!) }, { onColorModeChange(it!!) }, uiState, documentFilter, updatesState, message,
            ).invoke(padding, currentComposer, 0)
        }
    }

    /** The workspace's message strip (MessageContent) while [message] holds a text; out of any column, so AnimatedVisibility is the plain one. */
    @Composable
    private fun MessageStrip(message: MutableState<String?>, modifier: Modifier) =
        AnimatedVisibility(message.value != null, modifier) { MessageContent(message, 8).invoke(this, currentComposer, 0) }

    /** The bottom navigation over the main routes; [compact] hides the labels. */
    @JvmStatic
    @Composable
    fun BottomNavigation(current: String, compact: Boolean, onSelect: (String) -> Unit) {
        NavigationBar {
            mainRoutes.forEach { (route, label, icon) ->
                NavigationBarItem(
                    selected = route == current,
                    onClick = { onSelect(route) },
                    icon = { Icon(icon, contentDescription = label) },
                    label = if (compact) null else ({ Text(label) }),
                    modifier = Modifier.testTag("nav_$route"),
                )
            }
        }
    }

    /** The home screen: the summary header, the menu cards, and the admin cards or the non-admin notice. */
    @JvmStatic
    @Composable
    fun AiReimbursementDefault(state: AppUiState, go: (String) -> Unit, openDocuments: (String) -> Any?) {
        val pendingApprovals = state.applications.count { it.status == "SUBMITTED" && state.hasPermission(it.applicationId) } +
            state.claims.count { it.status == "SUBMITTED" && state.hasPermission(it.claimId) }
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("home_list"),
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item { ExpenseSummaryScreen(state, pendingApprovals) }
            ExpenseMenuGroup(
                onRequestClick = { key -> openDocuments(if (key == "request") "applications" else "expenses") },
                onPaymentClick = { go("finance") },
            )
            ExpenseListContent(state, go, 0)(this)
        }
    }

    /** A notice that the record or page asked for is not available, with a way back. */
    @JvmStatic
    @Composable
    fun RecordUnavailableMessage(back: () -> Unit) {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("记录不存在或已被移除", style = MaterialTheme.typography.titleMedium)
            Text("它可能已被删除、撤回，或你没有查看权限。", color = MaterialTheme.colorScheme.onSurfaceVariant)
            TextButton(onClick = back) { Text("返回") }
        }
    }

    /** A section with an optional caption above its content; [content] is a composable lambda of the column scope. */
    @Composable
    fun CaptionText(text: String?, content: Any) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (text != null) Text(text, style = MaterialTheme.typography.titleSmall)
            @Suppress("UNCHECKED_CAST")
            if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(this, androidx.compose.runtime.currentComposer, 0)
            else (content as (Any?, androidx.compose.runtime.Composer, Int) -> Unit).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    @Composable
    fun titledSection(title: String, content: Any) = CaptionText(title, content)

    // the section classes' pieces (FormSectionLambda, FormSectionContent) under the names they call
    /** A captioned section around a composable block. */
    @Composable
    @JvmName("titledBlock")
    fun titledSection(title: String, content: @Composable () -> Unit) = app.expense.ui.CaptionText(title, content)

    /** [app.expense.ui.Panel] around a composable lambda of the column scope. */
    @Composable
    @JvmName("panelContent")
    fun Panel(title: String? = null, content: Any) =
        app.expense.ui.Panel(title) { (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, androidx.compose.runtime.currentComposer, 0) }

    @Composable
    fun infoRow(label: String, value: String) = app.expense.ui.InfoRow(label, value)

    /** A quiet hint under a field. */
    @Composable
    fun hint(text: String) = Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)

    fun formatDate(ms: Long): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(java.util.Date(ms))

    fun formatStatus(status: String): String = statusName(status)

    fun formatAmount(cents: Long): String = money(cents)

    fun typeIcon(category: String): ImageVector = categoryIcon(category)

    fun invoiceTypeLabel(type: String): String = app.expense.ui.invoiceTypeLabel(type)

    /** A list row: headline and supporting text; a tap runs [onClick]. */
    @Composable
    fun menuItem(modifier: Modifier, headline: String, supporting: String, onClick: () -> Unit) =
        androidx.compose.material3.ListItem({ Text(headline) }, modifier.clickable(onClick = onClick), supportingContent = { Text(supporting) })

    /** An expense's card: type icon, title and type, amount and status, then its [details] lines. */
    @Composable
    fun expenseCard(icon: ImageVector, title: String, amountCents: Long, status: String, headline: String, details: List<Pair<String, String>>) =
        app.expense.ui.Panel {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                androidx.compose.material3.Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Column(Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Text(headline, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(money(amountCents), style = MaterialTheme.typography.titleMedium)
                    app.expense.ui.StatusTag(statusName(status))
                }
            }
            details.forEach { (label, value) -> app.expense.ui.InfoRow(label, value) }
        }

    @JvmStatic
    @Composable
    fun StatusTag(text: String, emphasised: Boolean = false) = app.expense.ui.StatusTag(text, emphasised)

    /** Opens [route] on top of the current page; [stack] holds the routes under it, a line each. */
    @JvmStatic
    fun pushNavigationPath(current: MutableState<*>, stack: MutableState<*>, route: String) {
        @Suppress("UNCHECKED_CAST")
        val history = stack as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        val visible = current as MutableState<Any?>
        if (visible.value == route) return
        history.value = ((history.value as String).lines().filter { it.isNotEmpty() } + visible.value).joinToString("\n")
        visible.value = route
    }

    /** Returns to the page under the current one; on a main page it stays. */
    @JvmStatic
    fun popNavigationPath(current: MutableState<*>, stack: MutableState<*>) {
        @Suppress("UNCHECKED_CAST")
        val history = stack as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        val visible = current as MutableState<Any?>
        val pages = (history.value as String).lines().filter { it.isNotEmpty() }
        if (pages.isEmpty()) return
        visible.value = pages.last()
        history.value = pages.dropLast(1).joinToString("\n")
    }

    /** The back navigation of a page: the routes under it, then the current route. */
    @JvmStatic
    fun back(stack: MutableState<*>, current: MutableState<*>) = popNavigationPath(current, stack)

    fun <T> unwrapState(state: State<T>): T = state.value

    fun <T> unwrapUiState(state: State<T>): T = state.value

    fun unwrapString(state: State<*>): String = state.value as String

    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapFilter(state: State<*>): T = state.value as T

    // the panel and info row as compiled-form code (VersionInfoContent) calls them
    /** [app.expense.ui.Panel] with its [content] given as a composable lambda (rememberComposableLambda) of the column scope. */
    @JvmStatic
    fun Panel(title: String?, content: Any, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        composer.compose { app.expense.ui.Panel(title) { (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, androidx.compose.runtime.currentComposer, 0) } }
    }

    // QR
    /** InfoRow in compiled form, as the slot lambdas call it with their composer. */
    @JvmStatic
    fun InfoRow(label: String, value: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { app.expense.ui.InfoRow(label, value) }

    /** A quiet hint where a list is empty, in compiled form. */
    fun EmptyHint(text: String, emphasised: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        composer.compose { Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = if (emphasised) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodySmall) }

    /** An empty page: icon (or the mascot in [mood]), title and text, with an optional action, in compiled form. */
    fun EmptyState(
        title: String, text: String, actionLabel: String?, icon: ImageVector, mood: Any?, modifier: Modifier,
        onAction: (() -> Unit)?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose { app.expense.ui.EmptyState(title, text, actionLabel, icon, mood as app.assistant.ui.ProcessFlow?, modifier, onAction) }

    // the confirmation of SettingsScreens (a confirm action that takes nothing)
    @Composable
    fun ConfirmDialog(title: String, message: String, confirm: String = "确认", onDismiss: () -> Unit, onConfirm: () -> Unit) =
        ConfirmDialog(title, text = message, confirmLabel = confirm, onDismiss = onDismiss, onConfirm = onConfirm)

    // the home and list screens and pieces under the names the compiled callers use
    /** The empty-list card (ActionCard, the lists' EmptyState) as ContentWrapper2 replays it. */
    @JvmStatic
    fun ActionCard(title: String, message: String, action: String?, icon: androidx.compose.ui.graphics.vector.ImageVector, tone: app.assistant.ui.ProcessFlow?, modifier: Modifier?, onAction: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
        app.expense.ui.ActionCard(title, message, action, icon, tone, modifier, onAction, composer, changed, defaults)

    /** Read by the navigation actions before they call into this object. */
    const val initFlag = 0

    /** Read by the state setters (ResetStateAction) before they write. */
    const val NONE = 0

    /** A chip's label as LabelComposable kind 4 shows it: the text itself (nothing in the tree says it did more). */
    @JvmStatic
    fun formatLabel(label: String): String = label

    /** A count after its caption, e.g. "事前申请 · 2 张". */
    @JvmStatic
    fun formatCount(count: Int, prefix: String): String = "$prefix$count 张"

    @JvmStatic
    @Composable
    fun AiReimbursementSheet(state: AppUiState, go: (String) -> Unit, openDocuments: (String) -> Any?) = AiReimbursementDefault(state, go, openDocuments)

    @JvmStatic
    @Composable
    fun DocumentList(state: AppUiState, tab: String, setTab: (String) -> Unit, filter: DocumentFilter, setFilter: (DocumentFilter) -> Unit, go: (String) -> Unit) =
        DocumentListPage(state, tab, setTab, filter, setFilter, go)

    @JvmStatic
    @Composable
    fun ApprovalWorkbench(state: AppUiState, go: (String) -> Unit) = ApprovalWorkbenchPage(state, go)

    @JvmStatic
    @Composable
    fun FinancePaymentSheet(state: AppUiState, back: () -> Any?, go: (String) -> Unit) = FinancePaymentPage(state, back, go)

    @JvmStatic
    @Composable
    fun ExpenseAnalysis(state: AppUiState, back: () -> Any?, go: (String) -> Unit, openDocuments: (String, DocumentFilter) -> Unit) =
        ExpenseAnalysisPage(state, back, go, openDocuments)

    @JvmStatic
    @Composable
    fun ClickableListItem(title: String, subtitle: String, amountCents: Long, status: String, style: ImageVector, click: () -> Unit) =
        app.expense.ui.ClickableListItem(title, subtitle, amountCents, status, style, click)

    // settings
    /** The page frame, the confirmation, the info row and the amount as the settings screens import them from here. */
    @Composable
    fun SectionCard(title: String, subtitle: String? = null, onBack: (() -> Unit)? = null, overflowActions: (@Composable androidx.compose.foundation.layout.RowScope.() -> Unit)? = null, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) =
        app.expense.ui.SectionCard(title, subtitle, onBack, overflowActions, content)

    /** [SectionCard] in compiled form with its content as a composable lambda (its restart, ButtonWrapper, calls it so). */
    @JvmStatic
    fun SectionCard(
        title: String, subtitle: String?, onBack: (() -> Unit)?, overflowActions: (@Composable androidx.compose.foundation.layout.RowScope.() -> Unit)?,
        content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose { SectionCard(title, subtitle, onBack, overflowActions, content) }

    /** [SectionCard] with its content given as a composable lambda of the column scope (the route table's notice pages). */
    @Composable
    fun SectionCard(title: String, subtitle: String?, onBack: (() -> Unit)?, overflowActions: (@Composable androidx.compose.foundation.layout.RowScope.() -> Unit)?, content: androidx.compose.runtime.internal.ComposableLambda) =
        app.expense.ui.SectionCard(title, subtitle, onBack, overflowActions) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }

    @Composable
    @JvmName("infoRowContent")
    fun InfoRow(label: String, value: String) = app.expense.ui.InfoRow(label, value)

    fun formatCurrency(cents: Long): String = app.expense.ui.formatCurrency(cents)

    // The composables that the restart classes replay, under the names and in the forms they call.

    /** A tap area over [modifier] that runs [onClick]. */
    @JvmStatic
    @Composable
    fun AnimatedTapTarget(modifier: Modifier, onClick: () -> Unit) = Box(modifier.clickable(onClick = onClick))

    @JvmStatic
    fun ContentCard(modifier: Modifier?, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) =
        app.expense.ui.ContentCard(modifier, content, composer, changed)

    @JvmStatic
    fun TintedCard(title: String, value: String, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { app.expense.ui.TintedCard(title, value, modifier) }

    @JvmStatic
    fun SmallLabel(text: String, composer: Composer, changed: Int) = app.expense.ui.SmallLabel(text, composer, changed)

    /** A document status as a tag. */
    @JvmStatic
    @Composable
    fun StatusBadge(status: String) = app.expense.ui.StatusTag(app.expense.ui.StatusBadge(status), false)

    /** A bar filled to [fraction] (0 to 1) of its width, such as the share of a budget used. */
    @JvmStatic
    @Composable
    fun SegmentBar(fraction: Float) =
        androidx.compose.material3.LinearProgressIndicator(progress = { fraction.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())

    /** A section's title, with optional [content] at its end. */
    @JvmStatic
    @Composable
    fun SectionTitle(title: String, content: (@Composable () -> Unit)? = null) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            content?.invoke()
        }
    }

    @JvmStatic
    fun CaptionText(text: String?, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        app.expense.ui.CaptionText(text, content, composer, changed, defaults)

    @JvmStatic
    fun IconListItem(icon: ImageVector, title: String, subtitle: String, modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        app.expense.ui.IconListItem(icon, title, subtitle, modifier, onClick, composer, changed, defaults)

    /**
     * A record's card: [icon] and [title], the amount, [subtitle] and [detail], then [footer]; [count] and [tag] when
     * given, and one line for each of [items].
     */
    @JvmStatic
    @Composable
    fun InfoCard(
        icon: ImageVector, title: String, amountCents: Long, subtitle: String, detail: String, footer: String,
        count: Long? = null, tag: String? = null, items: List<*> = emptyList<Any>(),
    ) {
        androidx.compose.material3.Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(icon, contentDescription = null)
                    Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    Text(formatCurrency(amountCents), style = MaterialTheme.typography.titleMedium)
                }
                if (subtitle.isNotBlank()) Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                if (detail.isNotBlank()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                if (count != null || tag != null) Text(listOfNotNull(count?.let { "$it 笔" }, tag).joinToString(" · "), style = MaterialTheme.typography.labelMedium)
                items.forEach { Text(it.toString(), style = MaterialTheme.typography.bodySmall) }
                if (footer.isNotBlank()) Text(footer, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
    }

    /**
     * A confirmation with [content] under its [message]: the confirm button runs [onConfirm], in the error colour
     * when [destructive] and only while [enabled]; back and a tap outside reach it only when [dismissible].
     */
    @JvmStatic
    @Composable
    fun ConfirmDialog(
        title: String, message: String, confirmText: String, destructive: Boolean, enabled: Boolean, dismissible: Boolean,
        onConfirm: () -> Unit, content: (@Composable () -> Unit)? = null,
    ) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = {},
            properties = androidx.compose.ui.window.DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible),
            title = { Text(title) },
            text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { Text(message); content?.invoke() } },
            confirmButton = {
                TextButton(onConfirm, enabled = enabled) {
                    Text(confirmText, color = if (destructive) MaterialTheme.colorScheme.error else androidx.compose.ui.graphics.Color.Unspecified)
                }
            },
        )
    }

}

/** Opens [destination] on top of the current page (the navigation of the screens' "go" callbacks). */
fun go(current: MutableState<*>, stack: MutableState<*>, destination: String) =
    ReimbursementUi.pushNavigationPath(current, stack, destination)

fun pushNavigationPath(current: MutableState<*>, stack: MutableState<*>, route: String) =
    ReimbursementUi.pushNavigationPath(current, stack, route)
