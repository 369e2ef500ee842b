/*
 * Runs one of two scripts in the invoice WebView when invoked, so an instance can be passed
 * anywhere a () -> Unit click handler is expected. Mode 0 resets the invoice and busy states, then
 * asks the page to prefer email. Any other mode serializes the scanned rows and asks the page to
 * fill them. In both cases runInvoiceScript executes the script with an InvoiceScriptCallback
 * built from the shared holders.
 */
package app.expense.ui

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.expense3.runInvoiceScript
import app.expense3.setBusy
import app.invoice.InvoiceScanState
import app.invoice.JsInterface
import app.invoice.choiceValues
import org.json.JSONArray
import org.json.JSONObject

/**
 * 发票页面脚本动作:
 * - mode 0:清除两个标志并调用 preferEmail()
 * - 其他:把识别出的行转成 JSON,标记忙碌、禁止网络加载后调用 fill()
 */
internal class InvoiceFillAction(
    private val invoiceState: MutableState<Any?>,
    private val busyState: MutableState<Boolean>,
    private val webViewHolder: MutableState<WebView?>,
    private val bridge: JsInterface,
    private val callbackState: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                invoiceState.value = false
                busyState.value = false
                runInvoiceScript(
                    webViewHolder,
                    bridge,
                    callbackState,
                    "window.__mingdaInvoice.preferEmail()",
                    InvoiceScriptCallback(webViewHolder, bridge, callbackState),
                )
            }

            else -> {
                // This branch is only valid while invoiceState holds an InvoiceScanState, not the
                // false that mode 0 writes.
                val kind = (invoiceState.value as InvoiceScanState).kind
                val rows = (invoiceState.value as InvoiceScanState).rows
                // Each row becomes an id/value object whose value is looked up in choiceValues by
                // the row's choice; for example, kind "x" with one row gives
                // fill("x",[{"id":…,"value":…}]), and JSONObject.quote escapes kind into a JS
                // string literal.
                val rowsJson = JSONArray(
                    rows.map { row ->
                        JSONObject().put("id", row.field.id).put("value", choiceValues.getValue(row.choice))
                    },
                ).toString()
                setBusy(busyState, true)
                val webView = webViewHolder.value
                // Network loads stay blocked after this, because nothing in this class turns them
                // back on.
                if (webView != null) {
                    val settings: WebSettings? = webView.settings
                    settings?.blockNetworkLoads = true
                }
                runInvoiceScript(
                    webViewHolder,
                    bridge,
                    busyState,
                    "window.__mingdaInvoice.fill(" + JSONObject.quote(kind) + "," + rowsJson + ")",
                    InvoiceScriptCallback(bridge, callbackState, busyState),
                )
            }
        }
    }
}
