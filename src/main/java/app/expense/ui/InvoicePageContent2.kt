/*
 * Renders the invoice page body from the current InvoiceScanState and takes one of two layouts
 * depending on whether its localState is null. With no localState, a scrolling column offers scan
 * buttons, an optional link entry and two caption notes. Otherwise a view built by WebPageFactory
 * sits above a status line and a row of parse, take-over and footer actions. All inputs arrive
 * through the constructor as shared State holders, and the action objects receive those same
 * holders, so what they write is what this method reads on its next run. Both layouts end with an
 * optional p0.x1_2.c element and, when errorMessage is set, the error text with a dismiss button.
 */
package app.expense.ui

import M3.CameraSession
import M3.InvoiceScanState
import W2.ExpenseScreens2
import app.expense3.ScanScreenKt
import W2.ScrollSupport
import android.content.Context
import android.content.Intent
import android.view.View
import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import s0.*
import p0.*

class InvoicePageContent2(
    val dialogController: CameraSession,
    val uiState: State<InvoiceScanState>,
    val isLoading: MutableState<Boolean>,
    val scanLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    val isFormVisible: MutableState<Boolean>,
    val linkUrl: MutableState<String>,
    val isPageLoading: MutableState<Boolean>,
    val webUrl: String,
    val isFormFilled: MutableState<WebView?>,
    val isAiParsed: MutableState<Boolean>,
    val isHandedOver: MutableState<Boolean>,
    val isPageParsed: MutableState<Boolean>,
    val isSubmitDone: MutableState<String>,
    val coroutineScope: MutableState<Boolean>,
) : Function3<Z.u_2, s0.o_2, Int, Unit> {
    // The index flag word decides whether the body is emitted or skipped through composer.M().
    // When the caller left bits 2 and 4 unset, they are filled from composer.f(pageScope).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pageScope: Z.u_2, composer: s0.o_2, index: Int) {
        // Example: index = 16 has (16 and 6) = 0, so dirty becomes 18 when composer.f(pageScope)
        // is false, or 20 when it is true.
        val dirty = if ((index and 6) == 0) index or (if (composer.f(pageScope)) 4 else 2) else index
        // With dirty = 18, 18 and 0x13 is 18, so the skip path runs if composer.y() is true. With
        // dirty = 20 the result is 16, so the content is always emitted.
        if ((dirty and 0x13) == 18 && composer.y()) {
            composer.M()
        } else {
            val state: s0.I0_2<InvoiceScanState> = uiState
            // A null localState selects the scan-and-link layout, and any non-null value selects
            // the embedded page layout.
            val localState = state.value.localState
            val startAlignment = E0.b_2.V
            // Values read back through composer.H() are compared by identity with this marker. A
            // callback is built and passed to composer.b0 when the read value is the marker, or
            // when a captured dependency check returns true.
            val empty = s0.l_2.a
            val session = dialogController
            val baseModifier = E0.l_2.a
            if (localState == null) {
                // No merchant page yet: scan options, link entry and notes in a scrollable column.
                composer.R(-491383672)
                // The column starts from the pageScope modifier made scrollable with a state
                // obtained from the composer, and is then wrapped with 20f.
                val columnModifier = androidx.compose.foundation.layout.b_2.h(
                    ScrollSupport.scroll(Z.u_2.b(pageScope), ScrollSupport.rememberState(composer)),
                    20f
                )
                // The column policy uses 16f spacing between children and start alignment.
                val columnPolicy = Z.r_2.a(Z.j_2.g(16f), startAlignment, composer, 6)
                val keyHash = composer.P
                val localMap = composer.m()
                val nodeModifier = E0.a_2.d(columnModifier, composer)
                val nodeFactory = d1.j_2.b
                // The node setup reads keyHash and localMap before composer.V(), then picks
                // l(nodeFactory) or e0() on composer.O. The same sequence is repeated for the page
                // column and the action row below.
                composer.V()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                s0.d_2.Q(d1.j_2.f, columnPolicy, composer)
                s0.d_2.Q(d1.j_2.e, localMap, composer)
                val setKeyHash = d1.j_2.g
                // The key hash is written only when composer.O is true or the value read from
                // composer.H() differs from keyHash.
                if (composer.O || composer.H() != keyHash) {
                    A.f_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                s0.d_2.Q(d1.j_2.d, nodeModifier, composer)
                val loadingState = isLoading
                val loadingValue: Boolean = loadingState.value
                val launcher = scanLauncher
                // The scan screen appears only while isLoading is true and the state has no
                // profiles. For example, loading with one profile falls to the last branch, which
                // emits nothing.
                if (loadingValue && state.value.profiles.isEmpty()) {
                    composer.R(1948593161)
                    composer.R(1309785104)
                    val selectChanged = composer.h(session) or composer.f(loadingState)
                    var onSelect = composer.H()
                    if (selectChanged || onSelect === empty) {
                        // The select callback captures the session and the loading holder, and is
                        // rebuilt when either check returns true.
                        onSelect = ScanStateCallback(session, loadingState, 1)
                        composer.b0(onSelect)
                    }
                    val selectCallback = onSelect as (Any?) -> Unit
                    composer.p(false)
                    composer.R(1309787572)
                    val scanChanged = composer.f(loadingState) or composer.h(launcher) or composer.h(session)
                    var onScan = composer.H()
                    if (scanChanged || onScan === empty) {
                        // ScanLaunchAction is also used by the secondary button below, there with
                        // mode 1 instead of 0.
                        onScan = ScanLaunchAction(loadingState, launcher, session, 0)
                        composer.b0(onScan)
                    }
                    composer.p(false)
                    val scanCallback = onScan as () -> Unit
                    composer.R(1309788220)
                    val closeChanged = composer.f(loadingState)
                    var onClose = composer.H()
                    if (closeChanged || onClose === empty) {
                        // The close callback depends only on the loading holder, so only
                        // composer.f(loadingState) can force a new one.
                        onClose = StateToggleAction(loadingState, 23)
                        composer.b0(onClose)
                    }
                    val closeCallback = onClose as () -> Unit
                    composer.p(false)
                    // The callbacks are passed in the order select, scan, close, with 0 as the
                    // flag argument.
                    ScanScreenKt.scanScreen(selectCallback, scanCallback, closeCallback, composer, 0)
                    composer.p(false)
                } else if (!loadingState.value) {
                    composer.R(1948803496)
                    composer.R(1309791048)
                    val primaryChanged = composer.h(session) or composer.f(loadingState)
                    var onPrimary = composer.H()
                    if (primaryChanged || onPrimary === empty) {
                        onPrimary = SessionStateAction(session, loadingState, 0)
                        composer.b0(onPrimary)
                    }
                    val primaryCallback = onPrimary as () -> Unit
                    composer.p(false)
                    // The primary button stays disabled while state.value.isLoading is true, so it
                    // cannot be pressed again during recognition.
                    p0.x0_2.b(
                        primaryCallback,
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f),
                            52f, Float.NaN
                        ),
                        !state.value.isLoading, null, null, null, null, null, null, InvoicePageSlots.primaryButtonContent,
                        composer, 805306416, 504
                    )
                    composer.R(1309798164)
                    val secondaryChanged = composer.f(loadingState) or composer.h(launcher) or composer.h(session)
                    var onSecondary = composer.H()
                    if (secondaryChanged || onSecondary === empty) {
                        onSecondary = ScanLaunchAction(loadingState, launcher, session, 1)
                        composer.b0(onSecondary)
                    }
                    composer.p(false)
                    // The secondary button has the same enabled rule as the primary one and uses
                    // its own ScanLaunchAction in mode 1.
                    p0.x0_2.g(
                        onSecondary as () -> Unit,
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f),
                            48f, Float.NaN
                        ),
                        !state.value.isLoading, null, null, null, null, null, null, InvoicePageSlots.secondaryButtonContent,
                        composer, 805306416, 504
                    )
                    composer.R(1309803732)
                    // The text line appears only while the scan state reports isLoading; its style
                    // comes from composer.k(p0.A2_2.a) read as p0.z2_2.
                    if (state.value.isLoading) {
                        val textStyle = (composer.k(p0.A2_2.a) as p0.z2_2).l
                        p0.x2.b(
                            "正在识别图片中的二维码…", null, 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534
                        )
                    }
                    composer.p(false)
                    // The section header closes the not-loading branch and is emitted after the
                    // two buttons and the optional text.
                    InvoiceWidgets.sectionHeader("企业开票资料", InvoicePageSlots.sectionIcon, composer, 54, 0)
                    composer.p(false)
                } else {
                    composer.R(1949434873)
                    composer.p(false)
                }
                composer.R(1309812029)
                var onToggleLink = composer.H()
                val formVisibleState = isFormVisible
                // The toggle is built only once, when the marker is read. It captures only the
                // isFormVisible holder, which is a constructor field, so there is no change check.
                if (onToggleLink === empty) {
                    onToggleLink = StateToggleAction(formVisibleState, 24)
                    composer.b0(onToggleLink)
                }
                val toggleLinkCallback = onToggleLink as () -> Unit
                composer.p(false)
                p0.x0_2.h(
                    toggleLinkCallback, androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), false, null, null, null, null, null,
                    null, A0.i_2.b(-2032518945, StateContent(formVisibleState, 17), composer), composer, 805306422, 508
                )
                composer.R(1309815441)
                // The link field and its open button are emitted only while isFormVisible holds
                // true.
                if (formVisibleState.value) {
                    val linkState = linkUrl
                    val value = linkState.value
                    composer.R(1309816950)
                    var onLinkChange = composer.H()
                    if (onLinkChange === empty) {
                        // StateValueCallback receives each edited string, and linkUrl is the
                        // holder it is given, in mode 17.
                        onLinkChange = StateValueCallback(linkState, 17)
                        composer.b0(onLinkChange)
                    }
                    val linkChangeCallback = onLinkChange as (String) -> Unit
                    composer.p(false)
                    ExpenseScreens2.showTextField(
                        "已有开票链接", value, linkChangeCallback,
                        "粘贴 HTTPS 商户链接", false, 0, false, composer, 3462, 112
                    )
                    composer.R(1309818954)
                    val openChanged = composer.h(session)
                    var onOpenLink = composer.H()
                    if (openChanged || onOpenLink === empty) {
                        // This callback captures the linkUrl holder rather than its text. It
                        // therefore survives text edits and is rebuilt only when the session check
                        // returns true.
                        onOpenLink = SessionStateAction(session, linkState, 1)
                        composer.b0(onOpenLink)
                    }
                    val openLinkCallback = onOpenLink as () -> Unit
                    composer.p(false)
                    // The enabled flag is the negation of o4.h.u applied to the current link text.
                    p0.x0_2.b(
                        openLinkCallback, androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), !o4.h.u(linkState.value),
                        null, null, null, null, null, null, InvoicePageSlots.openLinkContent, composer, 805306416, 504
                    )
                }
                composer.p(false)
                // Both caption notes are emitted in this layout whatever the loading or form
                // state.
                InvoiceWidgets.captionText(
                    "支持不同商户的网页开票表单。进入页面后，可手动选择企业抬头，再让模型识别当前字段。微信小程序、登录验证码或无法访问的嵌入页面需要在原平台办理。",
                    false, composer, 6, 2
                )
                InvoiceWidgets.captionText(
                    "仅将字段描述交给已配置的 DeepSeek，不发送二维码订单链接或表单原有内容。开票提交始终由你本人确认操作。",
                    false, composer, 6, 2
                )
                composer.p(true)
                composer.p(false)
            } else {
                // Merchant page loaded: web view followed by the status text and action row.
                composer.R(-489744764)
                composer.R(261293329)
                val pageLoadingState: s0.I0_2<Boolean> = isPageLoading
                // The indicator shows while either the page holder or the scan state reports
                // loading.
                if (pageLoadingState.value || state.value.isLoading) {
                    p0.x1_2.c(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
                }
                composer.p(false)
                val webModifier = androidx.compose.foundation.layout.c_2.b(Z.u_2.b(pageScope), 1.0f)
                composer.R(261300371)
                // The factory is rebuilt when the session or the uiState holder check returns
                // true. It receives webUrl plus the holders that the action row reads.
                val factoryChanged = composer.h(session) or composer.f(state)
                var pageFactory = composer.H()
                val submitDoneState = isSubmitDone
                if (factoryChanged || pageFactory === empty) {
                    pageFactory = WebPageFactory(
                        webUrl, session, isFormFilled, isAiParsed, isPageLoading,
                        isHandedOver, isPageParsed, submitDoneState, uiState
                    )
                    composer.b0(pageFactory)
                }
                val pageFactoryCallback = pageFactory as (Context) -> View
                composer.p(false)
                // The embedded view takes the factory and a modifier built from pageScope with
                // 1.0f.
                androidx.compose.ui.viewinterop.a_2.b(pageFactoryCallback, webModifier, null, composer, 0)
                val columnModifier = androidx.compose.foundation.layout.b_2.h(
                    androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f),
                    12f
                )
                val columnPolicy = Z.r_2.a(Z.j_2.g(6f), startAlignment, composer, 6)
                val keyHash = composer.P
                val localMap = composer.m()
                val nodeModifier = E0.a_2.d(columnModifier, composer)
                val nodeFactory = d1.j_2.b
                composer.V()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                val setMeasurePolicy = d1.j_2.f
                s0.d_2.Q(setMeasurePolicy, columnPolicy, composer)
                val setLocalMap = d1.j_2.e
                s0.d_2.Q(setLocalMap, localMap, composer)
                val setKeyHash = d1.j_2.g
                if (composer.O || composer.H() != keyHash) {
                    A.f_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = d1.j_2.d
                s0.d_2.Q(setModifier, nodeModifier, composer)
                val pageParsedState = isPageParsed
                val pageParsedValue: Boolean = pageParsedState.value
                val handedOverState = isHandedOver
                // The status text is chosen by isPageParsed first, then isHandedOver, then a
                // default. For example, with both true the first message is shown.
                p0.x2.b(
                    if (pageParsedValue)
                        "已交由你接管，请核对商户页面并本人提交"
                    else if (handedOverState.value)
                        "已填充并核对 · 尚未提交"
                    else
                        "先手动进入企业开票表单，再解析当前页",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.k(p0.A2_2.a) as p0.z2_2).l, composer, 0, 0, 65534
                )
                // The row policy uses 8f spacing and E0.b_2.S. The row reuses nodeFactory and the
                // setter values captured for the column above.
                val rowPolicy = Z.e0_2.b(Z.j_2.g(8f), E0.b_2.S, composer, 6)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.m()
                val rowModifier = E0.a_2.d(baseModifier, composer)
                composer.V()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                s0.d_2.Q(setMeasurePolicy, rowPolicy, composer)
                s0.d_2.Q(setLocalMap, rowLocalMap, composer)
                if (composer.O || composer.H() != rowKeyHash) {
                    A.f_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                s0.d_2.Q(setModifier, rowModifier, composer)
                val pageLoadingValue: Boolean = pageLoadingState.value
                val aiParsedState = isAiParsed
                // Example: with the page loaded, the state not loading and isAiParsed false,
                // parsing is enabled. Once isAiParsed becomes true, the button stays disabled
                // until that holder is cleared.
                val parseEnabled = !pageLoadingValue && !state.value.isLoading && !aiParsedState.value
                val parseModifier = Z.g0_2.a(1.0f)
                composer.R(-2095861789)
                val parseChanged = composer.h(session)
                var onParse = composer.H()
                val formFilledState = isFormFilled
                if (parseChanged || onParse === empty) {
                    // All five captured values are constructor holders whose identity does not
                    // change, so only the session check forces a new PageParseAction.
                    val parseAction = PageParseAction(handedOverState, pageParsedState, formFilledState, session, aiParsedState, 0)
                    composer.b0(parseAction)
                    onParse = parseAction
                }
                val parseCallback = onParse as () -> Unit
                composer.p(false)
                p0.x0_2.g(
                    parseCallback, parseModifier, parseEnabled, null, null, null, null, null, null,
                    InvoicePageSlots.parseContent, composer, 805306368, 504
                )
                composer.R(-2095849530)
                // The take-over button appears once isHandedOver is true and is enabled only while
                // isPageParsed is false.
                if (handedOverState.value) {
                    composer.R(-2095848810)
                    var onTakeOver = composer.H()
                    if (onTakeOver === empty) {
                        val takeOverState = coroutineScope
                        // The toggle flips the holder stored in the coroutineScope field, which is
                        // a MutableState<Boolean>.
                        onTakeOver = StateToggleAction(takeOverState, 25)
                        composer.b0(onTakeOver)
                    }
                    val takeOverCallback = onTakeOver as () -> Unit
                    composer.p(false)
                    p0.x0_2.b(
                        takeOverCallback, Z.g0_2.a(1.0f), !pageParsedState.value, null, null, null, null, null, null,
                        InvoicePageSlots.takeOverContent, composer, 805306374, 504
                    )
                }
                composer.p(false)
                composer.R(-2095845192)
                val footerChanged = composer.h(session)
                var onFooter = composer.H()
                if (footerChanged || onFooter === empty) {
                    // The footer action in mode 3 receives the session and five holders. Like the
                    // parse action, it is rebuilt only on a session change.
                    onFooter = PageSessionAction(
                        session, aiParsedState, formFilledState, handedOverState, pageParsedState, submitDoneState, 3
                    )
                    composer.b0(onFooter)
                }
                val footerCallback = onFooter as () -> Unit
                composer.p(false)
                p0.x0_2.h(
                    footerCallback, null, false, null, null, null, null, null, null,
                    InvoicePageSlots.footerActionContent, composer, 805306368, 510
                )
                composer.p(true)
                composer.p(true)
                composer.p(false)
            }
            composer.R(261409529)
            // In the no-page layout this element follows the scan text while loading. In the page
            // layout the earlier check has already covered isLoading.
            if (state.value.isLoading && state.value.localState == null) {
                p0.x1_2.c(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
            }
            composer.p(false)
            val errorMessage = state.value.errorMessage
            // The error caption and dismiss button appear under either layout whenever
            // errorMessage is non-null.
            if (errorMessage != null) {
                InvoiceWidgets.captionText(errorMessage, true, composer, 0x30, 0)
                composer.R(1309950260)
                val dismissChanged = composer.h(session)
                var onDismiss = composer.H()
                if (dismissChanged || onDismiss === empty) {
                    // A bound reference to session.dismiss is stored, so a new one is made when
                    // the session check returns true.
                    val dismissRef = session::dismiss
                    composer.b0(dismissRef)
                    onDismiss = dismissRef
                }
                composer.p(false)
                p0.x0_2.h(
                    onDismiss as () -> Unit, null, false, null, null, null, null, null, null,
                    InvoicePageSlots.dismissContent, composer, 805306368, 510
                )
            }
        }
    }
}
