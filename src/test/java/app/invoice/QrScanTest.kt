/*
 * Drives QR scanning under Robolectric with native graphics, both through CameraSession directly
 * and through the scan page of MainActivity. Images are generated with ZXing, written to PNG files
 * and fed in through scanImage or an answered picker result. MlKitBarcodeStandIn is installed on
 * the activity so that the barcode package decodes these images, and each test then polls the main
 * looper until the session or the UI shows the expected result.
 */
package app.invoice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import standin.AndroidKeyStoreStandIn
import standin.MlKitBarcodeStandIn
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.smd.aiexpense.MainActivity
import org.junit.Rule
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MlKitBarcodeStandIn::class], instrumentedPackages = ["com.google.mlkit.vision.barcode"])
class QrScanTest {
    /**
     * The activity is set up before MlKitBarcodeStandIn.install receives it, and the session below
     * is scoped to this activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also { MlKitBarcodeStandIn.install(it) }
    private val session = ViewModelProvider(activity)[CameraSession::class.java]

    /** Scans a picked image of QR codes of [texts] and waits for the result. */
    private fun scan(vararg texts: String, inverted: Boolean = false): InvoiceScanState {
        // The loop returns once busy clears, or after 30 s with whatever state there is; idling
        // the main looper lets results posted there arrive.
        session.scanImage(Uri.fromFile(qrImage(*texts, inverted = inverted)))
        val deadline = System.currentTimeMillis() + 30_000
        while (session.state.value.busy && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return session.state.value
    }

    /** A PNG file holding QR codes of [texts] side by side (light on dark when [inverted]). */
    private fun qrImage(vararg texts: String, inverted: Boolean = false): java.io.File {
        // Inverted images draw light modules on a dark background, which tests the reading of
        // reversed codes.
        val (dark, light) = if (inverted) Color.WHITE to Color.BLACK else Color.BLACK to Color.WHITE
        // Each code gets a 300 px column plus a 20 px margin on every side; two codes give a 640 ×
        // 340 bitmap, the second starting at x = 320.
        val bitmap = Bitmap.createBitmap(300 * texts.size + 40, 340, Bitmap.Config.ARGB_8888).apply { eraseColor(light) }
        texts.forEachIndexed { i, text ->
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            // Only set modules are painted, since the background was already erased to the light
            // colour.
            for (x in 0 until 300) for (y in 0 until 300) if (matrix[x, y]) bitmap.setPixel(20 + i * 300 + x, 20 + y, dark)
        }
        // The file goes into the activity's cache directory so that a file Uri can point at it.
        val file = kotlin.io.path.createTempFile(activity.cacheDir.toPath(), "picked", ".png").toFile()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens 我的 › 扫码开票 from the local space. */
    private fun openScanPage() {
        // AndroidKeyStoreStandIn.install runs before entering the local space.
        AndroidKeyStoreStandIn.install()
        compose.onNodeWithTag("enter_local_trial").performClick()
        // Waits for the navigation to appear, since entering the local space completes
        // asynchronously.
        compose.waitUntil(5000) { compose.onAllNodesWithTag("nav_settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("nav_settings").performClick()
        // The entry may lie below the fold, so the list is scrolled to it before clicking.
        compose.onNodeWithTag("settings_list").performScrollToNode(hasText("扫码开票"))
        compose.onNodeWithText("扫码开票").performClick()
    }

    @Test
    fun theScanPageReadsTheCodeOfAPickedImageOrSaysThereIsNone() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openScanPage()
            // A blank image must show the no-code message, and an image holding a link must show
            // the merchant's domain.
            for ((file, shown) in listOf(qrImage() to "暂未识别到二维码，请靠近二维码、避开反光，或选择更清晰的原图", qrImage("https://fapiao.example.cn/k?a=1") to "商户域名：fapiao.example.cn")) {
                compose.onNodeWithText("从相册识别二维码").performClick()
                // the system picker answers with the image
                scenario.onActivity {
                    // The click started the picker for a result; answering that intent with the
                    // file Uri makes the page scan it.
                    val picker = shadowOf(it).nextStartedActivityForResult
                    shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
                }
                compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }

    @Test
    fun theCameraWaySaysWhyNoCameraOpensAndSwitchesTheLight() {
        // With the permission granted, the camera route gets past the permission step and the page
        // shows that no camera could be opened.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        ActivityScenario.launch(MainActivity::class.java).use {
            openScanPage()
            compose.onNodeWithText("扫一扫，自动打开").performClick()
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("无法打开相机，请从相册选择二维码图片").fetchSemanticsNodes().isNotEmpty() }
            // The light toggle flips its label each time, so two clicks restore the first label.
            compose.onNodeWithText("打开补光").performClick()
            compose.onNodeWithText("关闭补光").performClick()
            compose.onNodeWithText("打开补光").assertExists()
        }
    }

    @Test
    fun pickedImagesOpenTheInvoiceLinkOrTellWhy() {
        val opened = scan("http://fapiao.example.cn/k?a=1")
        // A picked http link is opened as https and shows no message.
        assertEquals("https://fapiao.example.cn/k?a=1", opened.url)
        assertEquals(null, opened.message)
        assertEquals("https://fapiao.example.cn/inv", scan("https://fapiao.example.cn/inv", inverted = true).url)
        // Two codes in one image become two candidates, sorted because their order is not
        // asserted; dismiss then clears them.
        assertEquals(listOf("https://a.example.cn/1", "https://b.example.cn/2"), scan("https://a.example.cn/1", "https://b.example.cn/2").qrCandidates.map { it.url }.sorted())
        session.dismiss()
        assertTrue(session.state.value.qrCandidates.isEmpty())

        assertEquals("已识别到发票票面信息码，它用于查验已开出的发票。请扫描商户小票上的开票二维码", scan("01,32,,24312000000012345678,118.00,20250101,,ABCD").message)
        assertEquals("二维码已识别，此入口需要微信或支付宝，请在对应应用中扫码办理", scan("wxp://f2f0abc").message)
        assertEquals("二维码已识别，但链接不符合安全开票要求，请在商户原平台办理", scan("https://192.168.1.10/invoice").message)
        assertEquals("暂未识别到二维码，请靠近二维码、避开反光，或选择更清晰的原图", scan().message)
    }

    @Test
    fun typedLinkOpensAMerchantPageWithTheFormScript() {
        // Submitting a typed link trims it before it becomes the session URL.
        session.submit(" https://fapiao.example.cn/k ")
        assertEquals("https://fapiao.example.cn/k", session.state.value.url)
        // An analysis result with no fields yields the manual-entry message and ends the busy
        // state.
        session.analyze("""{"fields":[],"revision":"r1"}""")
        assertEquals("尚未找到可填写字段，请手动进入企业开票页面再解析", session.state.value.message)
        assertEquals(false, session.state.value.busy)
        // The form script ships as an asset and defines the global object that the fill and
        // release calls use.
        val script = activity.assets.open("invoice-form.js").bufferedReader().use { it.readText() }
        assertTrue(script.contains("window.__mingdaInvoice"))
    }
}
