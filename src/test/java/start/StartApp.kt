package start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cloudstub.CloudStub
import com.smd.aiexpense.MainActivity
import java.io.File
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.AndroidKeyStoreStandIn
import standin.MlKitBarcodeStandIn
import standin.UpdateChannel

/**
 * The start command (README): MainActivity under Robolectric with the stand-ins of stubs/ (the key store, the barcode detector
 * and the enterprise cloud on localhost). With -Dstart.account and -Dstart.password it registers that account
 * (enterprise -Dstart.company, name -Dstart.name) with the cloud stand-in and signs in to it from the sign-in
 * screen. It taps the texts given as -Dstart.tap (separated by "/"), if any, then prints the text of the screen
 * and saves it to target/start.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MlKitBarcodeStandIn::class], instrumentedPackages = ["com.google.mlkit.vision.barcode"])
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        MlKitBarcodeStandIn.install(ApplicationProvider.getApplicationContext())
        val cloud = CloudStub.start()
        System.setProperty("aiexpense.cloud.endpoint", cloud.url)
        // the update channel publishes the installed release: the update page finds the app up to date
        val updates = UpdateChannel().apply { publish("com.smd.aiexpense", 21L, "0.6.6", ByteArray(1), "") }
        System.setProperty("aiexpense.update.manifestUrl", updates.manifestUrl)
        val account = System.getProperty("start.account")?.takeIf { it.isNotBlank() }
        val password = System.getProperty("start.password").orEmpty()
        if (account != null) {
            cloud.service.handle("register", JSONObject().put("company", System.getProperty("start.company") ?: "示例企业")
                .put("username", account).put("password", password).put("name", System.getProperty("start.name") ?: "管理员"), null)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            if (account != null) {
                compose.onNodeWithContentDescription("Account").performTextInput(account)
                compose.onNodeWithContentDescription("Password").performTextInput(password)
                compose.onAllNodes(hasText("Sign in") and hasClickAction()).onLast().performScrollTo().performClick()
                compose.waitUntil(10_000) { compose.onAllNodesWithText("首页").fetchSemanticsNodes().isNotEmpty() }
                scenario.onActivity { println("企业空间：" + it.viewModel.value.stateHolder.value.cloud) }
            }
            // start.tap may name several texts to tap one after another, separated by "/"; one further down a
            // scrolling list is scrolled to first
            System.getProperty("start.tap").orEmpty().split("/").filter { it.isNotBlank() }.forEach { text ->
                compose.waitForIdle()
                if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
                compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
                // one that a list or a card shows only in part is scrolled into view (a node outside scrolling ones stays)
                compose.onAllNodesWithText(text)[0].apply { runCatching { performScrollTo() } }.performClick()
                compose.waitForIdle()
            }
            compose.waitForIdle()
            println(texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString("\n"))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        cloud.stop()
        updates.close()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
