/*
 * Walks an application and its linked claim through the editors and detail screens of the local
 * trial space. It also checks that a published required-field rule stops a claim submission until
 * the user goes back to edit the draft. Data enters partly through the view model (runBusy with
 * SaveExpense or a rule publish, and routeRequest writes on stateHolder) and partly through taps
 * and typed fields. until waits on the state flow; decide takes a review decision and then waits
 * for both the stored status and its receipt in the detail header. Amounts are typed in yuan and
 * asserted in cents.
 */
package com.smd.aiexpense

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.room.withTransaction
import app.expense.BusinessRuleEntity
import app.expense.PublishRulesAction
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.SaveExpense
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** An application and a claim linked to it through their editors and details in the local space, each step with its receipt. */
@RunWith(AndroidJUnit4::class)
class ClaimScreensTest {
    /**
     * An empty rule, because each test launches MainActivity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set inside onActivity right after launch; until reads it, so no until may run before that.
     */
    private lateinit var vm: AssistantViewModel

    /**
     * until idles the main looper and only then applies done, and only when the state is not busy
     * with edit sessions loaded; so until { true } simply waits for the app to settle.
     */
    private fun until(done: (AppUiState) -> Boolean) = compose.waitUntil(10000) {
        ShadowLooper.idleMainLooper()
        // All three conditions are read from the same state value.
        vm.stateFlow.value.let { !it.busy && it.editSessionsLoaded && done(it) }
    }

    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    /**
     * Matches the label only on an editable node, so plain text with the same words is not taken.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())
    /**
     * The page's scrollable list, found by its scroll-to-index action; onNode throws if more than
     * one is on screen.
     */
    private fun list() = compose.onNode(hasScrollToIndexAction())
    private fun tap(text: String) {
        // Scrolls the list to the text first, because lazy rows off screen are not in the tree;
        // onNodeWithText then needs exactly one match.
        list().performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
    }

    /** Takes the decision [label] in the detail, with its reason or payment reference, and waits for [status]'s receipt and header. */
    private fun decide(label: String, status: String, receipt: String, reason: String? = null, reference: String? = null, current: () -> String) {
        tap(label)
        // The payment reference is typed before the reason, each only when given.
        reference?.let { field("付款凭证号").performTextInput(it) }
        reason?.let { field("原因（必填）").performTextInput(it) }
        compose.onNodeWithText("确认").performClick()
        // Waits on the stored status from current, not on the screen.
        until { current() == status }
        // Back to the top, where the header with the status suffix is.
        list().performScrollToIndex(0)
        // The receipt text and " · " plus the status's display name must both be showing.
        compose.waitUntil(10000) { shows(hasText(receipt)) && shows(hasText(" · " + statusNames.getValue(status), substring = true)) }
    }

    /**
     * Display names for header suffixes; getValue throws for a status not listed here, so decide
     * works only for these four.
     */
    private val statusNames = mapOf("SUBMITTED" to "审批中", "APPROVED" to "已批准", "RETURNED" to "已退回", "PAID" to "已付款")

    @Test
    fun anApplicationAndItsClaimGoFromDraftToPaid() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); shows(hasTestTag("nav_assistant")) }
            // Waits for the first settled state after entering the space.
            until { true }
            // Two expenses, 800 and 450 yuan, saved through runBusy with a busy message, each
            // awaited before the next.
            vm.runBusy(SaveExpense("800", "{}", null, "交通", "东方航空", "机票", "2025-05-02", null, vm, null, null, null, "UNSPECIFIED"), "正在保存费用")
            until { it.expenses.size == 1 }
            vm.runBusy(SaveExpense("450", "{}", null, "办公采购", "全季酒店", "会议室", "2025-05-02", null, vm, null, null, null, "UNSPECIFIED"), "正在保存费用")
            until { it.expenses.size == 2 }

            // the application: two detail rows and a trip, whose end must follow its start; the trip is edited in its row
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "new_application")
            // Setting routeRequest opens the new-application editor.
            until { shows(hasText("申请信息")) }
            field("申请标题").performTextInput("上海出差")
            field("申请事由").performTextInput("客户拜访")
            field("所属部门").performTextInput("销售部")
            // a detail row needs its purpose
            tap("添加明细")
            field("预算金额（元）").performTextInput("800")
            // A row without a purpose is refused with a message; cancel discards it.
            compose.onNodeWithText("添加").performClick()
            compose.onNodeWithText("请填写用途").assertExists()
            compose.onNodeWithText("取消").performClick()
            // Rows of 800 and 600 yuan, so 1,400 yuan in all.
            listOf("800" to "机票", "600" to "酒店").forEach { (amount, note) ->
                tap("添加明细")
                field("预算金额（元）").performTextInput(amount)
                field("用途").performTextInput(note)
                compose.onNodeWithText("添加").performClick()
            }
            tap("添加行程")
            // The end time is earlier than the start on purpose, to get the validation message.
            listOf("出发城市" to "北京", "到达城市" to "上海", "开始时间" to "2025-05-02 09:00", "结束时间" to "2025-05-01 18:00").forEach { (label, text) -> field(label).performTextInput(text) }
            compose.onNodeWithText("保存行程").performClick()
            compose.onNodeWithText("结束时间必须晚于开始时间").assertExists()
            field("结束时间").performTextClearance()
            field("结束时间").performTextInput("2025-05-03 18:00")
            compose.onNodeWithText("保存行程").performClick()
            // Editing the trip changes its arrival city, and the list shows the new route.
            tap("编辑")
            field("到达城市").performTextClearance()
            field("到达城市").performTextInput("杭州")
            compose.onNodeWithText("保存行程").performClick()
            list().performScrollToNode(hasText("北京 → 杭州"))
            compose.onNodeWithText("保存申请").performClick()
            until { it.applications.size == 1 }
            val application = { vm.stateFlow.value.applications.single() }
            compose.waitUntil(10000) { shows(hasText("上海出差")) && !shows(hasText("保存申请")) }
            // 140_000 cents = (800 + 600) × 100; the application is a DRAFT and tripsJson holds
            // one trip, since the edit replaced the trip rather than adding one.
            assertEquals(listOf(140_000L, "DRAFT", 1), application().let { listOf(it.totalCents, it.status, org.json.JSONArray(it.tripsJson).length()) })
            // Submitting then approving, each awaited through decide.
            decide("提交申请", "SUBMITTED", "已提交，等待审批") { application().status }
            decide("批准申请", "APPROVED", "已同意") { application().status }

            // the claim, linked to the approved application, with both expenses
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "new_claim")
            until { shows(hasText("报销信息")) }
            field("业务事由").performTextInput("上海客户拜访")
            // Tapping the approved application's title links it to the claim.
            tap("上海出差")
            listOf("东方航空", "全季酒店").forEach {
                // The expenses are picked by their "选择费用" content descriptions, scrolled to one at
                // a time.
                list().performScrollToNode(hasContentDescription("选择费用 $it"))
                compose.onNodeWithContentDescription("选择费用 $it").performClick()
            }
            compose.onNodeWithText("保存报销草稿").performClick()
            until { it.claims.size == 1 }
            val claim = { vm.stateFlow.value.claims.single() }
            compose.waitUntil(10000) { shows(hasText(" · 草稿", substring = true)) && !shows(hasText("保存报销草稿")) }
            // 125_000 cents = (800 + 450) × 100, linked to the application's id.
            assertEquals(listOf(125_000L, application().applicationId), claim().let { listOf(it.totalCents, it.applicationId) })
            decide("提交报销", "SUBMITTED", "已提交，等待审批") { claim().status }
            // a return needs its reason
            tap("退回修改")
            // Confirm stays disabled until a reason is typed.
            compose.onNodeWithText("确认").assertIsNotEnabled()
            compose.onNodeWithText("取消").performClick()
            decide("退回修改", "RETURNED", "已退回修改", reason = "缺少行程单") { claim().status }

            // edited and submitted again: the hotel is claimed in part, with the reason
            tap("修改报销单")
            until { shows(hasText("报销信息")) }
            // The hotel row shows claimed and expense amounts equal at 450 yuan.
            list().performScrollToNode(hasText("本次 ¥450.00 / 费用 ¥450.00"))
            // The last adjust button; the total that follows shows it is the 450-yuan row's.
            compose.onAllNodes(hasText("调整本次金额")).onLast().performClick()
            field("本次报销金额").performTextClearance()
            field("本次报销金额").performTextInput("300")
            field("差异原因").performTextInput("超标自付")
            compose.onNodeWithText("保存金额").performClick()
            // 1,250 − 450 + 300 = 1,100 yuan, so 110_000 cents.
            until { claim().totalCents == 110_000L }
            list().performScrollToIndex(0)
            field("业务事由").performTextClearance()
            field("业务事由").performTextInput("上海客户拜访（补行程单）")
            compose.onNodeWithText("保存报销草稿").performClick()
            // Waits on the saved purpose, then for the detail to show the RETURNED suffix.
            until { claim().purpose == "上海客户拜访（补行程单）" }
            compose.waitUntil(10000) { shows(hasText(" · 已退回", substring = true)) && !shows(hasText("保存报销草稿")) }
            decide("提交报销", "SUBMITTED", "已提交，等待审批") { claim().status }
            // Resubmitting keeps the adjusted total.
            assertEquals(110_000L, claim().totalCents)
            decide("同意报销", "APPROVED", "已同意") { claim().status }
            // Paying needs a payment reference, which is then stored on the claim.
            decide("登记实际付款", "PAID", "已登记付款", reference = "PAY-001") { claim().status }
            list().performScrollToNode(hasText("流程已完成，历史资料和审批记录已保留。"))
            assertEquals("PAY-001", claim().paymentReference)

            // the linked application opens from the claim
            tap("上海出差 · ¥1,400.00")
            // The detail header shows the application number and its approved status.
            compose.waitUntil(10000) { shows(hasText(application().number + " · 已批准")) }
            list().performScrollToNode(hasText("关联报销"))
        }
    }

    @Test
    fun aClaimThatBreaksARuleShowsTheIssueUntilTheUserGoesBackToIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); shows(hasTestTag("nav_assistant")) }
            until { true }
            // A CLAIM-scope rule that makes purpose REQUIRED; its value is empty because REQUIRED
            // compares nothing.
            val rule = BusinessRuleEntity(name = "需填写业务事由", scope = "CLAIM", field = "purpose", operator = "REQUIRED", value = "", sourceText = "事由必填", source = "test")
            // Published through PublishRulesAction inside a database transaction, run under
            // runBusy.
            vm.runBusy({ vm.repository.database.withTransaction(PublishRulesAction(vm.repository, "p1", listOf(rule))) }, "正在发布规则")
            until { true }
            vm.runBusy(SaveExpense("800", "{}", null, "交通", "东方航空", "机票", "2025-05-02", null, vm, null, null, null, "UNSPECIFIED"), "正在保存费用")
            until { it.expenses.size == 1 }

            // The claim is saved with no purpose, so it breaks the rule.
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "new_claim")
            until { shows(hasText("报销信息")) }
            list().performScrollToNode(hasContentDescription("选择费用 东方航空"))
            compose.onNodeWithContentDescription("选择费用 东方航空").performClick()
            compose.onNodeWithText("保存报销草稿").performClick()
            until { it.claims.size == 1 }
            compose.waitUntil(10000) { shows(hasText(" · 草稿", substring = true)) && !shows(hasText("保存报销草稿")) }
            tap("提交报销")
            compose.onNodeWithText("确认").performClick()
            // Submitting records issues instead of changing the status.
            until { it.issues.isNotEmpty() }
            list().performScrollToNode(hasText("继续修改"))
            assertEquals(true, shows(hasText("：需填写业务事由", substring = true)))
            compose.onNodeWithText("继续修改").performClick()
            // 继续修改 clears the issues and the list hides the button, while the claim stays a DRAFT.
            until { it.issues.isEmpty() }
            assertEquals(false, shows(hasText("继续修改")))
            assertEquals("DRAFT", vm.stateFlow.value.claims.single().status)
        }
    }
}
