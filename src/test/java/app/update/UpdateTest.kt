/*
 * Drives UpdateViewModel and its repository against a local update channel that publishes a
 * manifest and an APK of 300,000 seeded random bytes. The manifest carries the SHA-256 of a test
 * certificate. start points the manifest URL property at this test's channel, and stop restores
 * the build's value. archive registers with the shadow package manager the package info the
 * repository reads for a downloaded file. await polls the UI state while idling the main looper.
 * The usual order is check, await AVAILABLE, archive, download, then await the next phase. The
 * tests cover the check throttle, resumed ranges, the install-permission detour, restore at start,
 * each verification refusal, and the same path through the UI.
 */
package app.update

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.update2.UpdateManager
import com.smd.aiexpense.MainActivity
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import standin.UpdateChannel

@RunWith(AndroidJUnit4::class)
class UpdateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val channel = UpdateChannel()
    /**
     * A fixed seed gives the same APK bytes every run.
     */
    private val apk = Random(7).nextBytes(300_000)
    private val cert = Signature(byteArrayOf(1, 2, 3, 4))
    /**
     * Lowercase hex SHA-256 of the certificate bytes, published in the manifest; archive signs
     * with the same cert by default, so the signer matches.
     */
    private val certSha = MessageDigest.getInstance("SHA-256").digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * An empty rule, because only updatesThroughTheApp launches an activity and does it itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    // the build points the channel at a closed local port for other tests; each test here at its own channel
    private val localChannel = System.getProperty("aiexpense.update.manifestUrl")

    @Before fun start() {
        // Set before any UpdateViewModel or UpdateManager is created in the test.
        System.setProperty("aiexpense.update.manifestUrl", channel.manifestUrl)
        // the shadow keeps the install permission across tests, and FileProvider the files folder of the
        // first test that shared a file (each test has its own)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Puts back the build's channel URL and shuts this test's channel.
     */
    @After fun stop() { System.setProperty("aiexpense.update.manifestUrl", localChannel); channel.close() }

    /**
     * Polls for up to 20 seconds, idling the main looper on each pass so posted state updates
     * land; on timeout check fails with the current state as its message.
     */
    private fun UpdateViewModel.await(vararg phases: UpdateStatus): UpdateState {
        val end = System.currentTimeMillis() + 20_000
        while (uiState.value.phase !in phases) {
            check(System.currentTimeMillis() < end) { uiState.value }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        return uiState.value
    }

    // What PackageManager reads from the downloaded APK of this release (Robolectric can't parse one).
    private fun archive(vm: UpdateViewModel, version: Long = 22L, signer: Signature = cert, path: String? = null) {
        // The SigningInfo is created through Robolectric and given its signer via the shadow.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(signer))
        val info = PackageInfo().apply { packageName = app.packageName; longVersionCode = version; signingInfo = signing }
        // Without a path, it uses the file the repository's secondary store assigns to the loaded
        // manifest, so the manifest must already be in the UI state (!! throws otherwise).
        shadowOf(app.packageManager).setPackageArchiveInfo(path ?: vm.repository.secondary.fileFor(vm.uiState.value.manifest!!).path, info)
    }

    @Test
    fun checksForUpdates() {
        // The test expects version 21 to count as current and 22, published next, as newer.
        channel.publish(app.packageName, 21L, "0.6.6", apk, certSha)
        val vm = UpdateViewModel(app)
        vm.checkForUpdate(true)
        assertEquals("当前已是最新版本", vm.await(UpdateStatus.UP_TO_DATE).message)
        channel.publish(app.packageName, 22L, "0.6.7", apk, certSha)
        // an automatic check within four hours of the last one loads nothing
        vm.checkForUpdate()
        // The unforced check leaves the phase unchanged even though 22 is now published.
        assertEquals(UpdateStatus.UP_TO_DATE, vm.uiState.value.phase)
        vm.checkForUpdate(true)
        assertEquals("0.6.7", vm.await(UpdateStatus.AVAILABLE).manifest?.versionName)
        // Without sha256 the manifest is refused, and the failure message names the field.
        channel.manifest = channel.manifest.apply { remove("sha256") }
        vm.checkForUpdate(true)
        assertTrue(vm.await(UpdateStatus.FAILED).message!!.contains("sha256"))
    }

    @Test
    fun resumesDownloadAndInstalls() {
        channel.publish(app.packageName, 22L, "0.6.7", apk, certSha)
        val vm = UpdateViewModel(app)
        vm.checkForUpdate(true)
        vm.await(UpdateStatus.AVAILABLE)
        archive(vm)
        // The channel cuts the transfer after 100,000 bytes, so the first download fails partway.
        channel.dropAfter = 100_000
        vm.downloadUpdate()
        vm.await(UpdateStatus.FAILED)
        vm.downloadUpdate()
        // without the install-unknown-apps permission the install waits for it
        assertEquals(100, vm.await(UpdateStatus.AWAITING_PERMISSION).progress)
        // The first request had no Range header; the second resumes from a nonzero offset with an
        // open end.
        assertEquals(null, channel.ranges[0])
        assertTrue(channel.ranges[1]!!.matches(Regex("bytes=[1-9]\\d*-")))
        // The pending flag is stored before the permission is granted, which is what a new view
        // model restores from.
        assertTrue(vm.prefs.getBoolean("pending_install", false))
        vm.continueInstall()
        val settings = shadowOf(app).nextStartedActivity
        // continueInstall opens the unknown-sources settings for this package.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to "package:${app.packageName}", settings.action to settings.dataString)
        // back from the settings screen with the permission granted (LifecycleObserver calls installUpdate)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Called directly, as the lifecycle observer would on return.
        vm.installUpdate()
        assertEquals("请在安卓系统界面确认安装", vm.await(UpdateStatus.AWAITING_SYSTEM).message)
        val installer = shadowOf(app).nextStartedActivity
        // The installer gets a view intent with the APK MIME type, a content URI under the app's
        // FileProvider authority and a read grant.
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", installer.action to installer.type)
        assertTrue(installer.dataString!!.startsWith("content://${app.packageName}.files/"))
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun restoresPendingDownloadAtStart() {
        channel.publish(app.packageName, 22L, "0.6.7", apk, certSha)
        // The first view model downloads fully and stops at AWAITING_PERMISSION, leaving the
        // pending entry.
        val first = UpdateViewModel(app)
        first.checkForUpdate(true)
        first.await(UpdateStatus.AVAILABLE)
        archive(first)
        first.downloadUpdate()
        first.await(UpdateStatus.AWAITING_PERMISSION)
        val restored = UpdateViewModel(app)
        // A new view model restores the pending APK at creation and re-verifies it, ready to
        // install.
        assertEquals("已恢复下载并重新校验，可继续安装", restored.await(UpdateStatus.READY_TO_INSTALL).message)
        // One recorded request means the restore downloaded nothing again.
        assertEquals(1, channel.ranges.size)
        // a pending APK that no longer passes verification is not restored, and the pending entry goes
        archive(restored, signer = Signature(byteArrayOf(9)))
        // With a different signer registered for the file, restoring fails; this view model falls
        // back to AVAILABLE and drops the entry.
        val refused = UpdateViewModel(app)
        refused.await(UpdateStatus.AVAILABLE)
        assertFalse(refused.prefs.contains("pending_install"))
    }

    @Test
    fun refusesWrongApks() {
        channel.publish(app.packageName, 22L, "0.6.7", apk, certSha)
        val vm = UpdateViewModel(app)
        // The manifest is loaded directly, without checkForUpdate, so that verifyDownload can be
        // tested alone.
        val manifest = vm.repository.loadManifest()
        // A file outside the repository's folder with exactly the published bytes.
        val file = File(app.cacheDir, "other.apk").apply { writeBytes(apk) }
        fun refusal() = runCatching { vm.repository.verifyDownload(file, manifest) }.exceptionOrNull()?.message
        // Nothing is registered for this path yet, so the package info cannot be read.
        assertEquals("无法解析更新包", refusal())
        // Version 23 against the manifest's 22.
        archive(vm, version = 23L, path = file.path)
        assertEquals("更新包版本号与清单不一致", refusal())
        archive(vm, path = file.path)
        // Matching version, signer, size and bytes: verifyDownload returns without throwing.
        assertEquals(null, refusal())
        // One extra byte breaks the size.
        file.appendBytes(byteArrayOf(0))
        assertEquals("更新包大小与清单不一致", refusal())
        // a download whose bytes don't match the manifest's SHA-256 is dropped
        channel.manifest = channel.manifest.put("sha256", "0".repeat(64))
        vm.checkForUpdate(true)
        vm.await(UpdateStatus.AVAILABLE)
        vm.downloadUpdate()
        assertEquals("更新包 SHA-256 校验失败，请重新下载", vm.await(UpdateStatus.FAILED).message)
        // The refused file is deleted, leaving the download folder empty.
        assertEquals(0, vm.repository.secondary.dir.listFiles()!!.size)
    }

    // Taps the text once it shows, scrolling the page's list to it.
    private fun tap(text: String) {
        // Waits up to 20 seconds until the text is present or a scroll to it succeeds; runCatching
        // swallows the scroll's failure while the node is absent.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
                runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess
        }
        // Clicks the first match, since a label can appear more than once.
        compose.onAllNodesWithText(text)[0].performClick()
    }

    @Test
    fun updatesThroughTheApp() {
        channel.publish(app.packageName, 22L, "0.6.7", apk, certSha)
        // Because a path is given, the view model passed is not read for it; the file comes from
        // UpdateManager's fileFor on the loaded manifest and is registered before the activity
        // starts.
        archive(UpdateViewModel(app), path = UpdateManager(app).let { it.secondary.fileFor(it.loadManifest()).path })
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // the check on entering finds the release and offers it; later, the update page downloads it
            tap("进入本机体验空间"); tap("稍后"); tap("我的"); tap("关于与更新"); tap("立即更新")
            tap("继续安装")
            // Without the permission, continuing opens the unknown-sources settings.
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
            // back from the settings screen with the permission granted, the install goes on
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            // Moving the activity down to STARTED and back to RESUMED is the return from settings
            // that resumes the install.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            compose.waitUntil(20_000) { compose.onAllNodesWithText("请在安卓系统界面确认安装").fetchSemanticsNodes().isNotEmpty() }
            // The next activity started is the package installer intent.
            assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        }
    }
}
