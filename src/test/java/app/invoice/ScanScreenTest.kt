/*
 * Checks the merchant page flow of scanScreen: a typed link loads in a WebView with file access
 * off, a reviewed mapping is filled through the page's script, and handing over runs the release
 * script. Network loads are expected to stay blocked from the fill until the release, and the UI
 * text after each step is asserted.
 */
package app.invoice

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense3.scanScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ScanScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Depth-first search over the view tree that returns the first WebView it finds, or null.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun openedLinkLoadsTheHardenedPageThenFillAndReleaseGoToItsScript() {
        compose.setContent { scanScreen {} }
        compose.onNodeWithText("已有开票链接").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("https://fapiao.example.cn/k?a=1")
        compose.onNodeWithText("解析链接").performScrollTo().performClick()
        compose.waitForIdle()
        // The WebView is found inside the decor view, and the shadow records the URL it last
        // loaded.
        val page = webView(compose.activity.window.decorView)!!
        assertEquals("https://fapiao.example.cn/k?a=1", shadowOf(page).lastLoadedUrl)
        assertFalse(page.settings.allowFileAccess)
        compose.onNodeWithText("先手动进入企业开票表单，再解析当前页").assertExists()

        // The reviewed mapping (the page's field f0 as the buyer's company) is filled through the page script.
        val session = ViewModelProvider(compose.activity)[CameraSession::class.java]
        // The mapping and revision are set straight into the session state, so the fill runs
        // without a page analysis; f0 maps to the COMPANY value.
        session.state.value = session.state.value.copy(mappings = listOf(InvoiceMapping(InvoiceField("f0", "购买方名称", "text"), "COMPANY")), revision = "r1")
        compose.onNodeWithText("确认填充，不提交").performClick()
        val fill = shadowOf(page).lastEvaluatedJavascript
        // The fill call carries the revision and each field id with its value, built from the
        // mapping.
        assertTrue(fill, fill.contains("""window.__mingdaInvoice.fill("r1",[{"id":"f0","value":"样例贸易集团"}])"""))
        assertTrue(page.settings.blockNetworkLoads)
        // The page answers {ok: true}: the review closes and the page waits for the user to take it over.
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(JSONObject().put("value", """{"ok":true}""").toString()))
        compose.onNodeWithText("已填充并核对 · 尚未提交").assertExists()
        compose.onNodeWithText("本人接管提交").performClick()
        compose.onNodeWithText("接管页面").performClick()
        compose.waitForIdle()
        // Taking over runs the release script and lifts the block on network loads.
        assertEquals("window.__mingdaInvoice.release()", shadowOf(page).lastEvaluatedJavascript)
        assertFalse(page.settings.blockNetworkLoads)
        compose.onNodeWithText("已交由你接管，请核对商户页面并本人提交").assertExists()
    }
}
