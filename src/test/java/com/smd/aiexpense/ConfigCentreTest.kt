package com.smd.aiexpense

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AssistantViewModel
import app.expense.sync.AuthState
import cloudstub.CloudStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.ChatStandIn

/** The rules centre and the AI form and flow centres in the enterprise space of the cloud stand-in, opened by route (as the assistant's OPEN action does). */
@RunWith(AndroidJUnit4::class)
class ConfigCentreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val chat = ChatStandIn.start(0, "sk-test")
    private val cloud = CloudStub.start().also {
        AndroidKeyStoreStandIn.install()
        System.setProperty("aiexpense.cloud.endpoint", it.url)
    }

    /**
     * Clearing the endpoint property keeps later tests from reaching this stopped stub.
     */
    @After
    fun stop() {
        cloud.stop()
        chat.stop(0)
        System.clearProperty("aiexpense.cloud.endpoint")
    }

    /**
     * Returns false instead of throwing, so it can be polled inside until.
     */
    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each poll idles the main looper first, so work posted by the view model's jobs runs between
     * checks; polling gives up after 15000 ms.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(15000) { ShadowLooper.idleMainLooper(); done() }

    /**
     * Scrolls the single scrollable container first, because lazy lists compose no off-screen
     * items, then scrolls the node itself into view before clicking.
     */
    private fun tap(matcher: SemanticsMatcher) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(matcher)
        compose.onNode(matcher).performScrollTo().performClick()
    }

    /** A button of the rule card that shows [name]. */
    private fun ruleButton(label: String, name: String) = hasText(label) and hasAnyAncestor(hasAnyChild(hasText(name)))

    /** A click on a dialog's control, which the small test screen may not show whole. */
    private fun press(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Checking the title first makes the click land only once the dialog is shown.
     */
    private fun confirm(title: String, button: String) {
        compose.onNodeWithText(title).assertExists()
        compose.onNodeWithText(button).performClick()
    }

    @Test
    fun rulesPolicyAndConfigurationCentres() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            // The view model is captured on the main thread; later calls read its flow from the
            // test thread.
            scenario.onActivity { vm = it.viewModel.value }
            vm.signIn(cloud.url, "13800000001", "secret-01", company = "测试企业", name = "王总")
            // Waiting for busy to clear makes the next call start after the sign-in job finishes.
            until { vm.stateFlow.value.authState == AuthState.AUTHENTICATED && !vm.stateFlow.value.busy }
            vm.saveEnterpriseAi("http://127.0.0.1:${chat.address.port}", "deepseek-chat", "sk-test")
            until { vm.stateFlow.value.aiService.available && !vm.stateFlow.value.busy }
            // A lambda, so each call reads the current state rather than a snapshot.
            val state = { vm.stateFlow.value }

            // two rules in words, reviewed and published
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "rules")
            until { shows(hasText("AI 规则中心")) && !state().busy }
            // the top bar refreshes the enterprise space while it is active
            compose.onNodeWithContentDescription("刷新").assertIsEnabled().performClick()
            until { !state().busy }
            // One sentence with two conditions is split into two pending rules, as the wait below
            // expects.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("费用金额不能超过 500 元；费用必须填写备注")
            compose.onNodeWithText("提交").performClick()
            until { state().pendingRules.size == 2 && !state().busy }
            tap(hasText("核对后发布 · 2 条"))
            tap(hasText("确认发布规则"))
            confirm("发布这些规则？", "确认生效")
            until { state().rules.size == 2 && state().pendingRules.isEmpty() && !state().busy }
            tap(hasText("当前规则 · 2 条生效 / 2 条总计"))
            tap(hasText("基础校验"))
            // single fails unless exactly one rule checks amountCents; its name then locates that
            // rule's card.
            val limit = state().rules.single { it.field == "amountCents" }.name

            // one adjusted with AI, reviewed and published as an update
            tap(ruleButton("AI 调整", limit))
            // The AI-adjust input is the last text field, after the centre's own field.
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.let { compose.onAllNodes(hasSetTextAction())[it - 1].performTextInput("把金额上限改为 800 元") }
            compose.onNodeWithText("生成调整方案").performClick()
            until { state().editingRule != null && state().pendingRules.size == 1 && !state().busy }
            tap(hasText("确认更新规则"))
            confirm("更新这条规则？", "确认生效")
            // 800 yuan is stored in cents: 800 × 100 = 80000.
            until { state().rules.single { it.name == limit }.value == "80000" && !state().busy }

            // one disabled, then deleted
            tap(ruleButton("停用", limit))
            confirm("停用规则？", "确认")
            until { state().rules.single { it.name == limit }.enabled.not() && !state().busy }
            // The header now counts one enabled rule of two, because the limit rule was disabled.
            tap(hasText("当前规则 · 1 条生效 / 2 条总计"))
            tap(ruleButton("删除", limit))
            confirm("删除这条规则？", "确认删除")
            until { state().rules.size == 1 && !state().busy }

            // the self-approval policy: allowing with no role chosen is refused, with a role it is set
            tap(hasText("调整自批策略"))
            // press sends the semantics click, which works even when the dialog's control is not
            // fully on screen.
            press("允许指定角色")
            compose.onNodeWithText("允许时至少要选择一个角色。").assertExists()
            // With no role chosen, the hint shows and 下一步 stays disabled.
            compose.onNodeWithText("下一步").assertIsNotEnabled()
            press("审批人")
            press("下一步")
            confirm("确认调整自批策略？", "确认生效")
            // Choosing 审批人 yields the role APPROVER.
            until { state().selfReviewPolicy.roles == setOf("APPROVER") && !state().busy }
            assertEquals("ALLOW_FOR_ROLES", state().selfReviewPolicy.mode)
            tap(hasText("允许指定角色"))

            // a form proposal applied in the form centre; the flow centre shows the new version
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "form_center")
            until { shows(hasText("AI 表单中心")) && shows(hasText("当前生效 · 第 1 版")) }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("报销：项目编号*、客户名称")
            compose.onNodeWithText("生成调整方案").performClick()
            until { state().configurationProposal != null && !state().busy }
            tap(hasText("确认并生效"))
            confirm("应用这份配置？", "确认生效")
            // Applying the proposal moves the configuration from version 1 to 2.
            until { state().enterpriseConfig.version == 2L && !state().busy }
            // Labels keep the order of the sentence, and the asterisk is not part of a label.
            assertEquals(listOf("项目编号", "客户名称"), state().enterpriseConfig.forms["CLAIM"]!!.map { it.label })
            // Scrolling also serves as a check, since performScrollToNode fails when no node
            // matches.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("当前生效 · 第 2 版"))
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "flow_center")
            // The flow centre reports the same version 2 that the form change produced.
            until { shows(hasText("AI 流程中心")) && shows(hasText("当前生效 · 第 2 版")) }
        }
    }
}
