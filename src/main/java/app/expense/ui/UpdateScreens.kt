package app.expense.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.assistant.ui.BrandTokens
import app.expense3.AlertDialogMessage
import app.expense3.Description
import app.icons.UpdateButtonIcon
import app.update.ReleaseManifest
import app.update.UpdateState
import app.update.UpdateStatus
import app.update.UpdateViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

// The about and update page's pieces under the names its files call them, and the self-update around the
// workspace.

/** The about and update page (aboutScreen's content): the about card, the release, the status and the buttons. */
@Composable
fun SectionHeader(state: UpdateState, viewModel: UpdateViewModel?) {
    if (viewModel != null) InstallStatusPage(state, viewModel)
}

/** The about card at the head of the update page (UpdateContent kind 0), in [color]. */
@Composable
fun PercentLabel(state: UpdateState, color: Color) = ExpenseSummary(state, color.value.toLong(), 2)()

/** Date and minute of a time, as the about card shows the last check. */
fun formatTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(ms))

/** An amount's style: semibold with figures of even width. */
fun amountStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")

/** The size of the release's APK, as the release panel names it. */
val ReleaseManifest.apkSize: Long get() = sizeBytes

/**
 * The self-update around the workspace: the automatic check (LoadingStateSuspend, at most every four hours),
 * the install resumed on return from the install permission screen (LifecycleObserver kind 0), and the
 * update dialog when a check finds a newer release, except on the update page itself. Returns the state.
 */
@Composable
fun UpdateHost(updates: UpdateViewModel, route: String, stack: MutableState<Any?>, current: MutableState<Any?>): State<UpdateState> {
    val state = updates.uiState.collectAsState()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(updates, LoadingStateSuspend(updates, null) as suspend CoroutineScope.() -> Unit)
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, updates) {
        val observer = LifecycleObserver(0, updates, state)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    val handled = rememberSaveable { mutableStateOf(false) }
    val manifest = state.value.manifest
    if (state.value.phase == UpdateStatus.AVAILABLE && manifest != null && !handled.value && route != "updates") {
        AlertDialogMessage(
            title = "发现新版本",
            onDismiss = { handled.value = true },
            icon = UpdateButtonIcon,
            message = "${manifest.versionName} (${manifest.versionCode}) ${manifest.releaseNotes}".trim(),
            content = { Description("升级会保留本机数据；安装确认由系统弹出，App 不会静默安装。", BrandTokens.BRAND, UpdateButtonIcon) },
            dismissButton = { TextButton(onClick = { handled.value = true }) { Text("稍后") } },
            // As ActionTask kind 2 (not in the build yet): close the dialog, open the update page, download.
            confirmButton = {
                Button(onClick = { handled.value = true; pushNavigationPath(current, stack, "updates"); updates.downloadUpdate() }) { Text("立即更新") }
            },
        )
    }
    return state
}

/** UpdateContent's piece [section], as the update page's list (DispatchHandler kind 5) calls it. */
@Composable
fun UpdateContent(state: UpdateState, section: Int, scope: Any = Unit) = UpdateContent(state, section)(scope)

/** The newer release's panel (VersionInfoContent's [section]), as the update page's list calls it. */
@Composable
fun VersionInfoContent(manifest: ReleaseManifest, section: Int, scope: Any = Unit) =
    VersionInfoContent(manifest, section)(scope, androidx.compose.runtime.currentComposer, 0)
