package app.expense.ui

import android.content.Context
import android.util.Size
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface
import web.WebMessages
import web.WebPage

/**
 * Variant 0 sets up the camera preview and barcode analysis inside a DisposableEffect,
 * variant 1 creates and configures the merchant page WebView.
 */
class HostViewSetup : (Any?) -> Any? {
    /**
     * Every field holds something different in each variant. invoke casts each one according to
     * variant, so reading a field under the other variant fails its cast.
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
    val pageState: s0.U_2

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
        pageState: s0.U_2
    ) {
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
                val reference = receiver as AtomicReference<*>
                val previewView = holder as N.j_2
                val previewState = viewState
                val analysisState = loadingState
                val lifecycleOwner = owner as androidx.lifecycle.u_2
                val cameraState = progressState
                val readyState = statusState as s0.X_2
                val errorState = pageState as s0.X_2
                val isCancelled = AtomicBoolean(false)
                val isLoading = AtomicBoolean(false)
                val isReady = AtomicBoolean(false)
                // This single-thread executor runs analyzer callbacks and is also handed to
                // CameraDisposer.
                val service: ExecutorService = Executors.newSingleThreadExecutor()
                val executor: Executor = W2.H0_2.b(context)
                val detectionCallback = H.b_2(reference, isCancelled, isReady, 5)
                val scannerCallback = r3.c_2(detectionCallback)
                val scanner: v3.c_2 = X2.w3_2.a(r3.b_2(256, false, scannerCallback))
                val previewBuilder = L.e_2(6)
                val previewConfig = z.e0_2(z.d0_2.a(previewBuilder.b))
                z.S_2.q(previewConfig)
                val preview = x.a0_2(previewConfig)
                preview.p = x.a0_2.w
                preview.B(previewView.surfaceProvider)
                val analysisBuilder = L.e_2(4)
                // The analysis resolution option is set to 1920x1080.
                val size = Size(1920, 1080)
                val resolutionOption = z.S_2.s
                analysisBuilder.b.n(resolutionOption, size)
                val strategyOption = z.O_2.K
                val strategy: Int? = 0
                analysisBuilder.b.n(strategyOption, strategy)
                val analysisOptions = z.d0_2.a(analysisBuilder.b)
                val analysisConfig = z.O_2(analysisOptions)
                z.S_2.q(analysisConfig)
                val analysis = x.C_2(analysisConfig)
                val resultRef = kotlin.jvm.internal.w_2()
                val session = CameraSessionState(isCancelled, isReady, isLoading, scanner, executor, resultRef,
                    previewState, analysisState)
                // Install the analyzer on the background executor
                synchronized(analysis.p) {
                    val analyzer = analysis.o
                    val wrapped = C0.i_2(12, session)
                    synchronized(analyzer.a0) {
                        analyzer.J = wrapped
                        analyzer.P = service
                    }
                    // c and n() are touched only the first time a session is installed. Later
                    // calls just replace q.
                    if (analysis.q == null) {
                        analysis.c = 1
                        analysis.n()
                    }
                    analysis.q = session
                }
                val providerHolder = M.d_2.g
                val providerFuture: D1.l_2
                // The provider future is created once under the holder's lock and reused by every
                // later invocation.
                synchronized(providerHolder.a) {
                    var future = providerHolder.b
                    if (future == null) {
                        val cameraX = x.s_2(context)
                        future = W2.E0_2.a(H.e_2(1, providerHolder, cameraX))
                        providerHolder.b = future
                    }
                    providerFuture = future
                }
                val initializer = B0.h(6, context)
                val initFunction = C0.i_2(4, initializer)
                val directExecutor = W2.A0_2.a()
                // Binding is chained onto the provider future with a direct executor, while the
                // bind task itself runs on executor.
                val bindFuture = C.j_2.f(providerFuture, A2.k_2(3, initFunction), directExecutor)
                val cameraRef = kotlin.jvm.internal.x_2()
                // isCancelled, reference and the state holders are the same instances given to the
                // session and the disposer, so all three see the same flags.
                bindFuture.a(
                    CameraBindTask(isCancelled, cameraRef, bindFuture, lifecycleOwner, preview, analysis, reference,
                        previewView, cameraState, readyState, errorState, analysisState),
                    executor
                )
                // The returned disposer is the effect's cleanup result.
                return CameraDisposer(isCancelled, reference, analysis, cameraRef, preview, lifecycleOwner, service,
                    isLoading, scanner, cameraState)
            }
            else -> {
                val context = p1 as Context
                val view = WebView(context)
                // The view is published to state before any settings are applied, so viewState
                // holds it from the start.
                viewState.setValue(view)
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                // File and content URLs, mixed content, extra windows, saved form data and
                // third-party cookies are all refused for the merchant page.
                view.settings.allowFileAccess = false
                view.settings.allowContentAccess = false
                view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                view.settings.setSupportMultipleWindows(false)
                view.settings.javaScriptCanOpenWindowsAutomatically = false
                view.settings.mediaPlaybackRequiresUserGesture = true
                view.settings.saveFormData = false
                CookieManager.getInstance().setAcceptThirdPartyCookies(view, false)
                // If document-start scripts are unsupported, JavaScript is switched off entirely
                // rather than letting the page run without the script.
                val supported = X2.l3_2.a("DOCUMENT_START_SCRIPT")
                val webMessages = receiver as WebMessages
                val script = subject as String
                if (supported) {
                    // The origin "*" applies the script to every origin the view loads.
                    val origins = setOf("*")
                    val feature = p2.a_2.a
                    // Even when the feature is reported as supported, this check can still throw
                    // UnsupportedOperationException, and then no view is returned.
                    if (!q2.i_2.b.b()) {
                        throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                    }
                    // Inject the script at document start for every origin
                    val handler = y4.a_2.a(
                        ScriptHandlerBoundaryInterface::class.java,
                        q2.j_2.a.createWebView(view).addDocumentStartJavaScript(script, origins.toTypedArray())
                    ) as ScriptHandlerBoundaryInterface
                } else {
                    view.settings.javaScriptEnabled = false
                    webMessages.show("\u8bf7\u5148\u66f4\u65b0 Android System WebView\uff0c\u5f53\u524d\u7248\u672c\u65e0\u6cd5\u53ef\u9760\u4fdd\u62a4\u5546\u6237\u63d0\u4ea4\u52a8\u4f5c")
                }
                val statusState = statusState
                val loadingState = loadingState
                val progressState = progressState
                val backState = holder as s0.U_2
                val extraState = owner as s0.U_2
                // The client gets the same script. It is set after injection and before the first
                // load.
                view.webViewClient = MerchantWebViewClient(webMessages, loadingState, progressState, backState,
                    extraState, statusState, script)
                val url = (pageState.getValue() as WebPage).url
                // A null page URL throws here, after the view has already been stored in
                // viewState.
                view.loadUrl(url!!)
                return view
            }
        }
    }
}
