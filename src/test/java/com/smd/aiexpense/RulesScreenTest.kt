/*
 * Runs one rule through its whole life in the local space's rules centre: it is drafted from free
 * text, published after a confirmation, disabled, then deleted. The screen is opened by setting
 * routeRequest to "rules" on AssistantViewModel. Every change is confirmed twice, in the view
 * model's pendingRules and rules lists and in the headings on screen. Small helpers scroll the
 * screen's scrollable container to a node before tapping it, and poll while idling the main
 * looper.
 */
package com.smd.aiexpense

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AssistantViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn

/** The rules centre in the local space, opened by route (as the assistant's OPEN action does). */
@RunWith(AndroidJUnit4::class)
class RulesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // JUnit builds a new instance for each test, so this runs before each launch.
        AndroidKeyStoreStandIn.install()
    }

    /**
     * An empty match means false rather than a failure, so this can be polled.
     */
    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }

    private fun tap(matcher: SemanticsMatcher) {
        // The node is scrolled into view first, because a node off screen may not be composed and
        // then cannot be clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(matcher)
        compose.onNode(matcher).performClick()
    }

    @Test
    fun draftsPublishesTogglesAndDeletesARule() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            // Waits for busy to clear as well as the nav bar, so that the route request below is
            // not raised while the trial space is still being set up.
            until { shows(hasTestTag("nav_home")) && !vm.stateFlow.value.busy }
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "rules")
            until { shows(hasText("AI 规则中心")) }
            // no cloud space to refresh here
            compose.onNodeWithContentDescription("刷新").assertDoesNotExist()
            // The first text field on the screen is taken as the draft input.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("费用金额不能超过 500元。")
            compose.onNodeWithText("提交").performClick()
            // The submitted text becomes a pending draft, not a rule in force.
            until { vm.stateFlow.value.pendingRules.size == 1 && !vm.stateFlow.value.busy }
            // the draft waits for review; publishing asks first
            tap(hasText("确认发布规则"))
            compose.onNodeWithText("发布这些规则？").assertExists()
            compose.onNodeWithText("确认生效").performClick()
            // Publishing moves the draft from pendingRules into rules.
            until { vm.stateFlow.value.rules.size == 1 && vm.stateFlow.value.pendingRules.isEmpty() }
            // The 500 in the rule text is stored as 50000, a hundredfold.
            assertEquals("50000", vm.stateFlow.value.rules.single().value)
            // the basic checks and the count of rules in force head the list
            tap(hasText("基础校验"))
            // The heading counts enabled rules against all rules, so after publishing it reads 1
            // of 1.
            tap(hasText("当前规则 · 1 条生效 / 1 条总计"))
            tap(hasText("停用"))
            compose.onNodeWithText("停用规则？").assertExists()
            compose.onNodeWithText("确认").performClick()
            // singleOrNull keeps the rule list at one entry while enabled is checked to be false.
            until { vm.stateFlow.value.rules.singleOrNull()?.enabled == false }
            tap(hasText("已停用"))
            // Disabling keeps the rule but drops the count in force to 0.
            tap(hasText("当前规则 · 0 条生效 / 1 条总计"))
            tap(hasText("删除"))
            compose.onNodeWithText("确认删除").performClick()
            // After deletion the empty-list text replaces the rule.
            until { vm.stateFlow.value.rules.isEmpty() && shows(hasText("暂无业务规则")) }
            tap(hasText("最近规则变更"))
        }
    }
}
