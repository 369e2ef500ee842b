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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsSignedOutAndEntersTheLocalTrial() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithTag("enter_local_trial").performClick()
            compose.waitUntil(5000) { compose.onAllNodesWithTagExists("home_list") }
            compose.onNodeWithText("进入本机体验空间").assertDoesNotExist()
        }
    }

    @Test
    fun aNewerDatabaseOnDiskStopsAtTheMaintenanceScreen() {
        val file = ApplicationProvider.getApplicationContext<ExpenseApplication>().getDatabasePath("ai-expense.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 12 }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("本机数据来自更新版本").assertExists()
            compose.onNodeWithText("本机数据 v12", substring = true).assertExists()
            // the way out: the download page of the latest release opens in the browser
            compose.onNodeWithText("打开官网下载最新版").performClick()
            assertEquals(Intent.ACTION_VIEW, shadowOf(ApplicationProvider.getApplicationContext<ExpenseApplication>()).nextStartedActivity.action)
        }
    }

    @Test
    fun theThemeChoiceIsSavedForTheNextStart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("LIGHT").performClick()
            compose.onNodeWithContentDescription("DARK").assertExists()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("DARK").assertExists()
        }
    }
}

private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTagExists(tag: String) =
    onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()
