/*
 * Handles a (tab, filter) callback in one of two modes chosen by kind. Kind 0 stores the tab and a
 * DocumentFilter, then calls pushNavigationPath with the WebView and visibility states and
 * "documents". Any other kind sets both selection states to false, runs a release script in the
 * WebView, re-enables its network loads and sets visible to true.
 */
package app.expense.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class InvoiceWebViewAction(
    private val selectedTab: MutableState<Any?>,
    private val selectedFragment: MutableState<Any?>,
    private val webView: MutableState<Any?>,
    private val visible: MutableState<Any?>,
    private val kind: Int,
) : (String, Any?) -> Unit {
    override fun invoke(tab: String, filter: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless filter is a DocumentFilter.
                val documentFilter = filter as DocumentFilter
                selectedTab.value = tab
                selectedFragment.value = documentFilter
                pushNavigationPath(webView, visible, "documents")
            }
            else -> {
                // Here filter must be a String or the cast throws. A null WebView skips both calls
                // below.
                filter as String
                selectedTab.value = false
                selectedFragment.value = false
                (webView.value as WebView?)?.evaluateJavascript("window.__mingdaInvoice.release()", null)
                (webView.value as WebView?)?.settings?.setBlockNetworkLoads(false)
                visible.value = true
            }
        }
    }
}
