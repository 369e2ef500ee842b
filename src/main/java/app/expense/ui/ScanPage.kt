package app.expense.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.camera.core.Camera
import androidx.camera.core.CameraState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.expense3.QrCodeParser
import app.expense3.launchImagePicker
import app.expense3.runInvoiceScript
import app.expense3.setToggleValue
import app.invoice.CameraSession
import app.invoice.InvoiceQrResult
import app.invoice.InvoiceScanState
import com.google.mlkit.vision.common.InputImage
import java.net.URI
import java.util.concurrent.TimeUnit

// The scan-to-invoice page's actions, slots and views, as InvoicePageContent2 and scanScreen (app.expense3) use them.

/** A QR result from the camera scanner: ResultEffectHandler kind 1 hands it to the session and closes the scanner. */
typealias ScanStateCallback = ResultEffectHandler

/** Entry buttons: 0 starts the camera scanner (ClearAndSubmitAction mode 0), 1 opens the typed link (mode 1). */
typealias SessionStateAction = ClearAndSubmitAction

/** The page script's result callbacks, in JsBridgeCallback's two constructor orders. */
typealias InvoiceScriptCallback = JsBridgeCallback

/** The link field's setter (StateValueSetter's index 17, a plain text setter, with that file). */
@Suppress("FunctionName")
fun StateValueCallback(state: MutableState<String>, index: Int): (String) -> Unit = { state.value = it }

/** Picks an image for QR recognition (kinds 0, from the camera scanner, and 1, from the entry buttons: the same call). */
class ScanLaunchAction(
    private val state: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val session: CameraSession,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = launchImagePicker(state, launcher, session)
}

/** The page's flag actions: 23 closes the camera scanner, 24 shows or hides the link field, 25 asks to take the page over. */
class StateToggleAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> state.setToggleValue(false)
            25 -> state.value = true
            else -> state.value = !state.value
        }
    }
}

/** Label of the link-field toggle: InvoiceContent's link button label ("已有开票链接" / "收起已有链接"). */
@Suppress("FunctionName")
fun StateContent(state: MutableState<Boolean>, kind: Int): Any = InvoiceContent(state, 14)

/**
 * "解析当前页": the page's delivery is switched to e-mail where it offers that, then its field list goes to the
 * session for mapping. The fill and hand-over flags of an earlier page are cleared; [busy] is set while the page
 * works and cleared by the page script's callbacks.
 */
class PageParseAction(
    private val filled: MutableState<Boolean>,
    private val released: MutableState<Boolean>,
    private val webView: MutableState<WebView?>,
    private val session: CameraSession,
    private val busy: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        filled.value = false
        released.value = false
        busy.value = true
        runInvoiceScript(webView, session, busy, "window.__mingdaInvoice.preferEmail()") {
            runInvoiceScript(webView, session, busy, "window.__mingdaInvoice.fields()") { fields ->
                busy.value = false
                session.analyze(fields)
            }
        }
    }
}

/** "重扫" (kind 3): leaves the merchant page for the entry screen, dropping the page and its flags. */
class PageSessionAction(
    private val session: CameraSession,
    private val busy: MutableState<Boolean>,
    private val webView: MutableState<WebView?>,
    private val filled: MutableState<Boolean>,
    private val released: MutableState<Boolean>,
    private val merchant: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        webView.value?.destroy()
        webView.value = null
        busy.value = false
        filled.value = false
        released.value = false
        merchant.value = ""
        session.clear()
    }
}

/** The merchant page's view (HostViewSetup variant 1) for the page the session opened. */
class WebPageFactory(
    private val script: String,
    private val session: CameraSession,
    private val webView: MutableState<WebView?>,
    private val busy: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val filled: MutableState<Boolean>,
    private val released: MutableState<Boolean>,
    private val merchant: MutableState<String>,
    private val page: State<InvoiceScanState>,
) : (Context) -> View {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Context): View = HostViewSetup(
        script, session, webView as MutableState<Any?>, loading as MutableState<Any?>, busy as MutableState<Any?>,
        filled as MutableState<Any?>, merchant as MutableState<Any?>, released as MutableState<Any?>, page,
    ).invoke(context) as View
}

/**
 * The merchant page's client: it keeps the view on https pages, shows loading, and takes the page's title as the
 * merchant name. A new page drops the fill flags of the one before ([busy], [filled]). [script] is the page script
 * HostViewSetup injected at document start.
 */
class MerchantWebViewClient(
    private val messages: web.WebMessages,
    private val loading: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val filled: MutableState<Any?>,
    private val merchant: MutableState<Any?>,
    private val released: MutableState<Any?>,
    val script: String,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.scheme.equals("https", ignoreCase = true)) return false
        messages.show("商户页面要打开的不是安全网页，已拦截")
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        loading.value = true
        busy.value = false
        filled.value = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        loading.value = false
        merchant.value = view.title?.takeIf { it.isNotBlank() && it != url } ?: url?.let { runCatching { URI(it).host }.getOrNull() }.orEmpty()
    }
}

/** The dispose steps of the screens' effects (the app's kinds of CleanupAction). */
class DisposableEffectCleanup(private val kind: Int, private val target: Any, private val argument: Any) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            0, 1 -> (target as LifecycleOwner).lifecycle.removeObserver(argument as LifecycleObserver)
            // The page stops loading before its view is destroyed; the session is released even without a view.
            2 -> {
                val state = argument as MutableState<WebView?>
                state.value?.stopLoading()
                state.value?.destroy()
                (target as CameraSession).release()
            }
            else -> {
                (target as MutableState<Any?>).value = ""
                (argument as MutableState<Any?>).value = ""
            }
        }
    }
}

/** The scan page's section header and captions in compiled form. */
object InvoiceWidgets {
    fun sectionHeader(title: String, content: Any, composer: Composer, changed: Int, defaults: Int) =
        ComposeRuntimeHelper.titledSection(title, content, composer, changed, defaults)

    fun captionText(text: String, isError: Boolean, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        Text(
            text,
            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** The scan page's slot contents under the names InvoicePageContent2 reads: TextStyleTokens' holders. */
object InvoicePageSlots {
    @JvmField val primaryButtonContent: Any = TextStyleTokens.titleStyle
    @JvmField val secondaryButtonContent: Any = TextStyleTokens.bodyStyle
    @JvmField val sectionIcon: Any = TextStyleTokens.labelStyle
    @JvmField val openLinkContent: Any = TextStyleTokens.captionStyle
    @JvmField val parseContent: Any = TextStyleTokens.overlineStyle
    @JvmField val takeOverContent: Any = TextStyleTokens.subtitleStyle
    @JvmField val footerActionContent: Any = TextStyleTokens.buttonStyle
    @JvmField val dismissContent: Any = TextStyleTokens.inputStyle
}

/** Reads QR codes from the camera frames: each recognised frame's result goes to the session state's result. */
class QrFrameAnalyzer(private val session: CameraSessionState) : ImageAnalysis.Analyzer {
    @Suppress("UNCHECKED_CAST")
    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val media = image.image
        // One frame at a time; frames that arrive meanwhile, or after the scanner closed, are dropped.
        if (media == null || session.isCancelled.get() || !session.isLoading.compareAndSet(false, true)) {
            image.close()
            return
        }
        session.cameraUseCase.process(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees))
            .addOnSuccessListener(session.executor) { codes ->
                val texts = codes.mapNotNull { it.rawValue }
                if (texts.isNotEmpty() && !session.isCancelled.get()) {
                    (session.previewState as MutableState<Any?>).value = QrCodeParser.parse(texts)
                }
            }
            .addOnCompleteListener(session.executor) {
                session.isLoading.set(false)
                image.close()
            }
    }
}

/** The camera's state: ready while it is open, and its error as a message. */
class CameraStateHandler(private val kind: Int, private val ready: State<*>, private val error: State<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val state = value as CameraState
        (ready as MutableState<Any?>).value = state.type == CameraState.Type.OPEN
        (error as MutableState<Any?>).value = state.error?.let { "相机不可用，请从相册选择二维码图片" }
    }
}
