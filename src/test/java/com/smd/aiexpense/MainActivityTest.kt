/*
 * Drives MainActivity under Robolectric through four start-up paths: entering the local trial, the
 * sign-in screen's refusal messages against a CloudStub service, a database file stamped with
 * version 12 that stops at a maintenance screen, and a theme choice kept across launches. Each
 * test launches the activity itself with ActivityScenario and finds nodes through an empty Compose
 * rule. Where the screen changes only after background work, the test polls with waitUntil. The
 * cloud test points the app at the service through the aiexpense.cloud.endpoint system property,
 * which is set before launch and cleared in a finally block.
 */
package com.smd.aiexpense

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.expense.sync.AuthState
import cloudstub.CloudStub
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * The rule is empty because every test launches MainActivity through ActivityScenario, so the
     * rule only finds and acts on the nodes of whichever activity is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsSignedOutAndEntersTheLocalTrial() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithTag("enter_local_trial").performClick()
            // Polls for up to 5000 ms with the helper at the end of the file, which returns false
            // instead of failing while the home list is not yet composed.
            compose.waitUntil(5000) { compose.onAllNodesWithTagExists("home_list") }
            // The trial entry's own text being gone shows the signed-out screen was left, not just
            // covered.
            compose.onNodeWithText("进入本机体验空间").assertDoesNotExist()
        }
    }

    /** Signed out, the sign-in screen's strip tells why signing in or registering was refused. */
    @Test
    fun theSignInScreenShowsWhyARequestIsRefused() {
        // Runs before the activity launches, together with the endpoint property, so the activity
        // is created with both already in place.
        AndroidKeyStoreStandIn.install()
        val cloud = CloudStub.start()
        System.setProperty("aiexpense.cloud.endpoint", cloud.url)
        // Registers the account straight on the service, not through the UI, so the final sign-in
        // with the right password has an account to match.
        cloud.service.handle("register", JSONObject().put("company", "示例企业").put("username", "13800000001").put("password", "secret-01").put("name", "管理员"), null)
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                lateinit var vm: app.expense.sync.AssistantViewModel
                // onActivity runs the block on the main thread and returns after it, so vm is set
                // before any helper below reads it.
                scenario.onActivity { vm = it.viewModel.value }
                // Replaces rather than appends text, so a field typed earlier in the test starts
                // clean when it is typed again.
                fun type(field: String, text: String) = compose.onNodeWithContentDescription(field).performScrollTo().performTextReplacement(text)
                // A label such as "Register" can match more than one clickable node, for example a
                // switch and a submit button, and the last match is taken.
                fun tap(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onLast().performScrollTo().performClick()
                // Idles the main looper on each poll, because work posted to it would otherwise
                // not run while the test thread waits.
                fun shows(text: String) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
                type("Company code", "示例企业")
                type("Account", "13800000001")
                type("Password", "wrong-pass")
                tap("Sign in")
                // The account exists, so only the wrong password can explain this refusal.
                shows("账号或密码错误")
                // The first tap on "Register" switches to the registration form, and the tap after
                // the fields are filled submits it.
                tap("Register")
                type("Name", "李四")
                type("Phone", "13900000002")
                type("Password", "secret-01")
                type("Confirm password", "secret-02")
                tap("Register")
                // The two passwords differ here, so the mismatch message is expected before any
                // length check.
                shows("两次输入的密码不一致")
                type("Company code", "新企业")
                type("Password", "short")
                type("Confirm password", "short")
                tap("Register")
                // Both passwords are now the same five-character "short", so only the length rule
                // from the message, 8 to 128, is left to fail.
                shows("密码需为 8 至 128 位")
                tap("Sign in")
                type("Company code", "示例企业")
                type("Password", "secret-01")
                tap("Sign in")
                // Success is checked in the view model's state and not on screen: the session must
                // be both AUTHENTICATED and cloudActive.
                compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); vm.stateHolder.value.run { authState == AuthState.AUTHENTICATED && cloudActive } }
            }
        } finally {
            cloud.stop()
            // System properties are global to the JVM, so clearing the property keeps later tests
            // in the same process off the closed service.
            System.clearProperty("aiexpense.cloud.endpoint")
        }
    }

    @Test
    fun aNewerDatabaseOnDiskStopsAtTheMaintenanceScreen() {
        val file = ApplicationProvider.getApplicationContext<ExpenseApplication>().getDatabasePath("ai-expense.db")
        file.parentFile!!.mkdirs()
        // Writes only a database version of 12 into a file under the app's database name before
        // launch, so the app meets that version on first open.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 12 }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("本机数据来自更新版本").assertExists()
            // With substring matching, any text that contains the found version passes.
            compose.onNodeWithText("本机数据 v12", substring = true).assertExists()
            // the way out: the download page of the latest release opens in the browser
            compose.onNodeWithText("打开官网下载最新版").performClick()
            // The shadow application records started activities instead of running them, so the
            // button's effect is read as the action of the next recorded intent.
            assertEquals(Intent.ACTION_VIEW, shadowOf(ApplicationProvider.getApplicationContext<ExpenseApplication>()).nextStartedActivity.action)
        }
    }

    @Test
    fun theThemeChoiceIsSavedForTheNextStart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The content description names the current mode, so tapping LIGHT must leave the
            // button reading DARK.
            compose.onNodeWithContentDescription("LIGHT").performClick()
            compose.onNodeWithContentDescription("DARK").assertExists()
        }
        // A second launch, after the first scenario is closed, only shows DARK if the choice was
        // stored outside the activity.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("DARK").assertExists()
        }
    }
}

/**
 * fetchSemanticsNodes returns an empty list when nothing matches instead of throwing, which makes
 * this check usable inside waitUntil.
 */
private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTagExists(tag: String) =
    onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()
