@file:JvmName("InvoiceScanKt")

package app.expense3

import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import app.expense.ui.InvoiceContent
import app.expense.ui.InvoiceWebViewAction
import app.expense.ui.FormContentLambda
import app.expense.ui.DismissibleContent
import app.expense.ui.FormSectionLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.ui.ConfirmDialog
import app.expense.ui.InvoicePageContent2
import app.expense.ui.JsResultCallback
import app.expense.ui.ReimbursementUi
import app.expense.ui.SectionCard
import app.focus.StateHelpers
import app.invoice.CameraSession

@Composable
fun scanScreen(back: () -> Unit) {
    val viewModel: CameraSession = viewModel()
    val inputState by viewModel.state.collectAsState()
    val scanState = viewModel.state.collectAsState()
    val context = LocalContext.current
    val webView = remember { mutableStateOf<WebView?>(null) }
    val webReady = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val detailsOpen = remember { mutableStateOf(false) }
    val takeoverOpen = remember { mutableStateOf(false) }
    val handoffAck = remember { mutableStateOf(false) }
    val pageStatus = remember { mutableStateOf("") }
    val merchantName = remember { mutableStateOf("") }
    // Without a known merchant name, the host of the scanned link is shown instead
    val merchant = merchantName.value.ifBlank { inputState.url?.let { Uri.parse(it).host }.orEmpty() }
    // Only this flag is saveable, so an open scanner survives recreation of the activity; the
    // other flags reset to their defaults.
    val scannerOpen = rememberSaveable { mutableStateOf(false) }
    val sourceMenuOpen = remember { mutableStateOf(false) }
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        viewModel.scanImage(uri)
    }
    // This is enabled only while the scanner is open, so Back closes the scanner first and leaves
    // the screen only after that.
    BackHandler(scannerOpen.value) { scannerOpen.value = false }
    // The asset is read once and kept for as long as this screen stays in composition, not on
    // every recomposition.
    val script = remember { context.assets.open("invoice-form.js").bufferedReader().use { it.readAllText() } }
    // The WebView is destroyed when the screen leaves composition, so it does not outlive the
    // screen.
    DisposableEffect(Unit) {
        onDispose { webView.value?.destroy() }
    }
    SectionCard(
        title = "扫码开票",
        subtitle = if (merchant.isBlank()) "扫描 · 理解页面 · 核对填充" else "商户域名：" + merchant,
        onBack = back,
        content = {
            InvoicePageContent2(viewModel, scanState, scannerOpen, pickLauncher, sourceMenuOpen, pageStatus, webReady, script, webView, handoffAck, busy, detailsOpen, merchantName, takeoverOpen)(this, currentComposer, 0)
        }
    )
    // The review dialog shows whenever fields are pending and closes only once the view model
    // clears them.
    if (inputState.pendingFields.isNotEmpty()) {
        val merchantLine = "当前商户：" + merchant
        AlertDialogMessage(
            title = "核对将要填入的资料",
            onDismiss = viewModel::dismiss,
            icon = StateHelpers.unwrapFilter(),
            message = merchantLine,
            content = {
                Column { InvoiceContent(scanState as MutableState<*>, 15)(this, currentComposer, 0) }
            },
            dismissButton = {
                DismissibleContent(viewModel, 1).invoke(currentComposer, 0)
            },
            confirmButton = {
                FormContentLambda(3, viewModel, scanState as MutableState<*>, handoffAck, webView, busy).invoke(currentComposer, 0)
            })
    }
    if (takeoverOpen.value) {
        // This is remembered so the same action instance is kept while the dialog stays open.
        val takeOver = remember { InvoiceWebViewAction(takeoverOpen as MutableState<Any?>, handoffAck as MutableState<Any?>, webView as MutableState<Any?>, detailsOpen as MutableState<Any?>, 1) }
        ConfirmDialog(
            title = "由你接管商户页面？",
            message = "请再次核对抬头、税号、邮箱和金额。解除保护后，只有你可以决定是否在商户页面点击提交。",
            confirmLabel = "接管页面",
            onDismiss = { takeoverOpen.value = false },
            onConfirm = takeOver)
    }
    if (inputState.qrCandidates.isNotEmpty()) {
        AlertDialogMessage(
            title = "发现多个二维码",
            onDismiss = viewModel::dismiss,
            icon = StateHelpers.multiQrIcon(),
            message = "请选择商户开票链接，或重新对准需要的二维码",
            content = {
                FormSectionLambda(scanState, scannerOpen, viewModel, 11)(Unit)
            },
            confirmButton = {
                DismissibleContent(viewModel, 0).invoke(currentComposer, 0)
            })
    }
}

fun runInvoiceScript(
    webView: MutableState<WebView?>,
    viewModel: CameraSession,
    resultState: MutableState<Boolean>,
    expression: String,
    onResult: (String) -> Unit
): Unit {
    // With no WebView this is a no-op and onResult is never called. The wrapper always returns a
    // JSON string holding either "value" or "error". A thrown message is cut to 180 characters.
    webView.value?.evaluateJavascript(
        "(()=>{try{return JSON.stringify({value:("
        +
        expression
        +
        ")})}catch(e){return JSON.stringify({error:String(e.message).slice(0,180)})}})()",
        JsResultCallback(viewModel, onResult, resultState)
    )
}

fun launchImagePicker(
    menuOpen: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    viewModel: CameraSession
): Unit {
    // The menu is closed before launching, so it is not still open when the picker returns.
    menuOpen.value = false
    // If launching throws, the user gets a message instead of a crash.
    runCatching({ launcher.launch(arrayOf("image/*")) }).onFailure({ viewModel.showMessage("无法打开相册，请稍后重试") })
}


/** Sets a flag of the scan page (the scanner's visibility, the page's busy flag). */
fun MutableState<Boolean>.setToggleValue(value: Boolean) {
    this.value = value
}

fun setBusy(state: MutableState<Boolean>, value: Boolean) = state.setToggleValue(value)

@JvmName("setFlagValueOf")
fun setFlagValue(state: MutableState<Boolean>, value: Boolean) = state.setToggleValue(value)

fun MutableState<Boolean>.setFlagValue(value: Boolean) = setToggleValue(value)
