package app.expense3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.assistant.ui.ButtonStyleTokens
import app.assistant.ui.MascotComposables
import app.assistant.ui.SheetOption
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.assistantBusy
import app.expense.sync.messages
import app.expense.ui.AssistantActions
import app.expense.ui.AssistantConversation
import app.expense.ui.SectionCard
import app.expense.ui.SettingsItemContent
import app.expense.ui.clearAfterDelay
import app.expense.ui.handlePickedFiles
import app.expense.ui.openQrInvoicing
import app.expense.ui.pokeMascot
import app.expense.ui.resetAfterDelay
import app.expense.ui.scrollToLastItem
import java.time.LocalTime

/*
 * INTERIM (issue 15): the assistant's three functions of SettingsScreens.kt (AssistantPanel, InvoiceUploadSection,
 * SettingsItem), copied unchanged, so that the "assistant" route runs while SettingsScreens.kt stays out of the
 * build: its rules centre, account and AI settings sections wait for view-model jobs (refreshRules,
 * commitRuleDraft, toggleRule, deleteRule, updateSelfApprovalPolicy, logout) and the pieces of their own screens.
 * When SettingsScreens.kt (already written as `object SettingsScreens`) comes into the build, delete this file.
 */
object SettingsScreens {
@Composable
fun AssistantPanel(expression: ButtonStyleTokens) {
    // Read from the current hour at each recomposition.
    val greeting = MascotComposables.greetingForHour(LocalTime.now().hour)
    val greetingVisible = remember { mutableStateOf(true) }
    // Runs once per entry into composition; the greeting is not shown again until the panel is
    // recomposed from scratch.
    LaunchedEffect(Unit) { resetAfterDelay(greetingVisible) }
    val sticker = remember { mutableStateOf<ButtonStyleTokens?>(null) }
    // Keyed on the sticker, so each new tap restarts the clear-after-delay timer and cancels the
    // previous one.
    LaunchedEffect(sticker.value) { clearAfterDelay(sticker) }
    val interactionSource = remember { MutableInteractionSource() }
    // Reduced motion sets the duration to 0, so the gesture jumps straight to its target value.
    val gesture = animateFloatAsState(
        if (greetingVisible.value) 1f else 0f,
        tween(durationMillis = if (MascotComposables.isReducedMotion()) 0 else 650, easing = FastOutSlowInEasing),
        label = "gesture"
    )
    Column(Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // A null indication gives taps on the mascot no ripple.
        Box(Modifier.size(132.dp, 150.dp).clickable(interactionSource, null) { pokeMascot(sticker) }, contentAlignment = Alignment.Center) {
            MascotComposables.Backdrop(132.dp, 150.dp)
            // A tapped sticker wins; otherwise greet first, then fall back to the caller's expression
            MascotComposables.Mascot(
                sticker.value ?: if (greetingVisible.value) ButtonStyleTokens.HELLO else expression,
                124.dp,
                Modifier.offset(x = (-4).dp, y = 0.dp),
                gesture = gesture.value,
                variant = 1
            )
        }
        Text(greeting, fontWeight = r1.l_2.O, style = MaterialTheme.typography.displaySmall)
        Text("有什么我可以帮你的吗？说一句，核对后我再执行。", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun InvoiceUploadSection(ui: AppUiState, viewModel: AssistantViewModel?, back: () -> Unit, go: (String) -> Unit) {
    val draft = rememberSaveable { mutableStateOf("") }
    val showUploadSheet = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> handlePickedFiles(viewModel, ui, uris) }
    // Keyed on message count and busy state, so both a new message and the busy indicator toggling
    // scroll to the end.
    LaunchedEffect(ui.messages.size, ui.assistantBusy) { scrollToLastItem(ui, listState) }

    SectionCard("办事助手", "说一句就办 · 写操作先确认", onBack = back, overflowActions = { AssistantActions(go) }) {
        AssistantConversation(listState, ui, viewModel, go, draft, showUploadSheet)
    }
    if (showUploadSheet.value) {
        // The sheet is closed before the picker launches; the MIME type passed here filters what
        // GetMultipleContents offers.
        val photoOption = SheetOption(X2.x_2.a(), "从相册选择图片", "支持一次选多张，逐张核对后入账") { showUploadSheet.value = false; picker.launch("image/*") }
        val pdfOption = SheetOption(Icons.Outlined.PictureAsPdf, "选择 PDF 发票", "电子发票 PDF 同样可以识别") { showUploadSheet.value = false; picker.launch("application/pdf") }
        // Closing the sheet is left to openQrInvoicing, which receives the flag.
        val qrOption = SheetOption(X2.F2_2.a(), "扫码开票", "在商户页面自动填抬头，提交仍由你本人操作") { openQrInvoicing(go, showUploadSheet) }
        OptionSheet("上传发票或附件", listOf(photoOption, pdfOption, qrOption), { showUploadSheet.value = false }, "识别结果先进票面核对页，确认后才入账；附件请在费用详情里添加。")
    }
}

@Composable
fun SettingsItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    Surface(onClick, Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) { SettingsItemContent(icon, title, subtitle) }
}
}
