/*
 * Builds two hosted views: a CameraX preview with QR barcode analysis, and a WebView with file
 * access, mixed content and extra windows disabled. One class serves both. Each constructor fixes
 * variant and stores its arguments in shared, loosely typed fields, which invoke casts back, so
 * the meaning of each field depends on the variant. The camera path wires up the scanner, preview
 * and analysis, hands binding to CameraBindTask on the main executor and returns a CameraDisposer
 * that shares the same flags and references. The WebView path applies its settings, injects the
 * script at document start when the feature is available, and loads the URL of the current
 * WebPage.
 */
package app.expense.ui

import android.content.Context
import android.util.Size
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import web.WebMessages
import web.WebPage

/**
 * Variant 0 sets up the camera preview and barcode analysis inside a DisposableEffect,
 * variant 1 creates and configures the merchant page WebView.
 */
class HostViewSetup : (Any?) -> Any? {
    /**
     * Both variants share these fields; subject, for example, holds a Context in variant 0 and the
     * injected script in variant 1, and holder holds the preview view or the back state.
     */
    val variant: Int
    val subject: Any
    val receiver: Any
    val holder: Any
    val viewState: s0.U_2
    val loadingState: s0.U_2
    val owner: Any
    val progressState: s0.U_2
    val statusState: s0.U_2
    val pageState: s0.I0_2<*>

    constructor(
        context: Context,
        reference: AtomicReference<*>,
        previewView: N.j_2,
        previewState: s0.U_2,
        analysisState: s0.U_2,
        lifecycleOwner: androidx.lifecycle.u_2,
        cameraState: s0.U_2,
        readyState: s0.X_2,
        errorState: s0.X_2
    ) {
        // invoke casts these back to the types they had here; progressState, for example, becomes
        // MutableState<Camera?> again.
        variant = 0
        subject = context
        receiver = reference
        holder = previewView
        viewState = previewState
        loadingState = analysisState
        owner = lifecycleOwner
        progressState = cameraState
        statusState = readyState
        pageState = errorState
    }

    constructor(
        script: String,
        webMessages: WebMessages,
        webViewState: s0.U_2,
        loadingState: s0.U_2,
        progressState: s0.U_2,
        backState: s0.U_2,
        extraState: s0.U_2,
        statusState: s0.U_2,
        pageState: s0.I0_2<*>
    ) {
        // No Context is stored for variant 1; it arrives as p1 when invoke is called.
        variant = 1
        subject = script
        receiver = webMessages
        viewState = webViewState
        this.loadingState = loadingState
        this.progressState = progressState
        holder = backState
        owner = extraState
        this.statusState = statusState
        this.pageState = pageState
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val context = subject as Context
                val reference = receiver as AtomicReference<Camera?>
                val previewView = holder as N.j_2
                val previewState = viewState
                val analysisState = loadingState
                val lifecycleOwner = owner as androidx.lifecycle.u_2
                val cameraState = progressState as MutableState<Camera?>
                val readyState = statusState as s0.X_2
                val errorState = pageState as s0.X_2
                // New flags are created on each invocation; isCancelled is shared by the zoom
                // callback, the bind task and the disposer, so all three see the same
                // cancellation.
                val isCancelled = AtomicBoolean(false)
                val isLoading = AtomicBoolean(false)
                val isReady = AtomicBoolean(false)
                // A single thread handles the analysis frames one at a time, apart from the
                // main-thread executor.
                val service: ExecutorService = Executors.newSingleThreadExecutor()
                val executor: Executor = ContextCompat.getMainExecutor(context)
                // Worked cases: on the first call with a camera present and no cancellation, the
                // ratio is set, isReady flips to true and the call returns true. A later call sets
                // the ratio again but returns false. With a null camera or a set cancel flag, no
                // zoom is applied, isReady is untouched and the result is false.
                val detectionCallback = ZoomSuggestionOptions.ZoomCallback { ratio -> (reference.get() as Camera?)?.takeIf { !isCancelled.get() }?.cameraControl?.setZoomRatio(ratio) != null && isReady.compareAndSet(false, true) }
                val scannerCallback = ZoomSuggestionOptions.Builder(detectionCallback).build()
                // Only QR codes are decoded, and zoom suggestions go to the callback above.
                val scanner: v3.c_2 = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).setZoomSuggestionOptions(scannerCallback).build())
                val preview = Preview.Builder().build()
                preview.surfaceProvider = previewView.surfaceProvider
                val size = Size(1920, 1080)
                // Requests 1920x1080 analysis frames; with keep-only-latest, frames that arrive
                // while one is being analysed replace each other instead of queueing.
                val analysis = ImageAnalysis.Builder().setTargetResolution(size).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                val resultRef = Ref.ObjectRef<Any?>()
                val session = CameraSessionState(isCancelled, isReady, isLoading, scanner, executor, resultRef,
                    previewState, analysisState)
                // Install the analyzer on the background executor
                analysis.setAnalyzer(service, QrFrameAnalyzer(session))
                // Binding waits for the process camera provider; the bind task itself runs on executor.
                val bindFuture = ProcessCameraProvider.getInstance(context)
                // Starts empty; the bind task and the disposer receive the same holder, so either
                // one can see a provider placed there by the other.
                val cameraRef = Ref.ObjectRef<ProcessCameraProvider?>()
                bindFuture.addListener(
                    CameraBindTask(isCancelled, cameraRef, bindFuture, lifecycleOwner, preview, analysis, reference,
                        previewView, cameraState, readyState, errorState, analysisState),
                    executor
                )
                // The disposer receives the same isCancelled, reference, cameraRef, analysis,
                // preview, service and scanner that the setup above created.
                return CameraDisposer(isCancelled, reference, analysis, cameraRef, preview, lifecycleOwner, service,
                    isLoading, scanner, cameraState)
            }
            else -> {
                val context = p1 as Context
                val view = WebView(context)
                // The view is published to viewState before any setting is applied and before any
                // page loads.
                viewState.value = view
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                // File and content access, mixed content, extra windows, automatic window opening,
                // autoplay without a gesture and form saving are all turned off; JavaScript and
                // DOM storage are the settings switched on.
                view.settings.allowFileAccess = false
                view.settings.allowContentAccess = false
                view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                view.settings.setSupportMultipleWindows(false)
                view.settings.javaScriptCanOpenWindowsAutomatically = false
                view.settings.mediaPlaybackRequiresUserGesture = true
                view.settings.saveFormData = false
                // The third-party cookie refusal is set for this view instance.
                CookieManager.getInstance().setAcceptThirdPartyCookies(view, false)
                val supported = WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")
                val webMessages = receiver as WebMessages
                val script = subject as String
                if (supported) {
                    val origins = setOf("*")
                    val feature = WebViewFeatureInternal.DOCUMENT_START_SCRIPT
                    // A second check, this one on the internal feature: if the WebView lacks
                    // support at this point, UnsupportedOperationException is thrown and the
                    // script is not skipped silently.
                    if (!feature.isSupportedByWebView) {
                        throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                    }
                    // Inject the script at document start for every origin
                    val handler = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        ScriptHandlerBoundaryInterface::class.java,
                        WebViewGlueCommunicator.getFactory().createWebView(view).addDocumentStartJavaScript(script, origins.toTypedArray())
                    ) as ScriptHandlerBoundaryInterface
                } else {
                    // Without document-start injection, JavaScript is switched off again and the
                    // user is shown the message, so pages load with no script running.
                    view.settings.javaScriptEnabled = false
                    webMessages.show("\u8bf7\u5148\u66f4\u65b0 Android System WebView\uff0c\u5f53\u524d\u7248\u672c\u65e0\u6cd5\u53ef\u9760\u4fdd\u62a4\u5546\u6237\u63d0\u4ea4\u52a8\u4f5c")
                }
                val statusState = statusState
                val loadingState = loadingState
                val progressState = progressState
                val backState = holder as s0.U_2
                val extraState = owner as s0.U_2
                // The client gets the states and the script passed to the variant-1 constructor,
                // in both the injected and the fallback case.
                view.webViewClient = MerchantWebViewClient(webMessages, loadingState, progressState, backState,
                    extraState, statusState, script)
                val url = (pageState.value as WebPage).url
                // A WebPage with a null url throws NullPointerException here, after the view has
                // already been published to viewState.
                view.loadUrl(url!!)
                return view
            }
        }
    }
}
