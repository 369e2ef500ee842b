/*
 * Handles the string that a portal JavaScript call returns, behaving according to the private
 * kind. The two public constructors set that kind and differ only in argument order.
 */
package app.expense.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.expense3.setFlagValue
import app.invoice.InvoiceFillState
import org.json.JSONObject

/**
 * 门户 JS 调用的结果回调。kind=0：入口调用返回后，延迟 350ms 在 WebView 上再刷新一次；
 * kind=1：解析结果中的 ok（解析失败视为 false）写入状态，刷新并清除忙碌标记。
 */
class JsBridgeCallback private constructor(
    private val kind: Int,
    private val host: InvoiceFillState,
    private val webViewRef: MutableState<*>,
    private val busy: MutableState<Boolean>,
) : (String) -> Unit {

    /** 登录/登出调用的结果回调。 */
    constructor(
        host: InvoiceFillState,
        webViewRef: MutableState<*>,
        busy: MutableState<Boolean>,
    ) : this(1, host, webViewRef, busy)

    /** 执行入口调用的结果回调。 */
    constructor(
        webViewRef: MutableState<*>,
        host: InvoiceFillState,
        busy: MutableState<Boolean>,
    ) : this(0, host, webViewRef, busy)

    override fun invoke(result: String) {
        when (kind) {
            0 -> {
                // A null reference skips the refresh entirely.
                val webView = webViewRef.value as WebView?
                webView?.postDelayed({ host.refresh() }, 350L)
            }
            else -> {
                // For example, {"ok":true} gives true, while malformed text, a missing key or a
                // value that cannot be read as a boolean throws inside runCatching and becomes
                // false.
                val ok = runCatching { JSONObject(result).getBoolean("ok") }.getOrDefault(false)
                @Suppress("UNCHECKED_CAST")
                (webViewRef as MutableState<Boolean?>).value = ok
                host.refresh()
                busy.setFlagValue(false)
            }
        }
    }
}
