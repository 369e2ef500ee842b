package com.smd.aiexpense

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.SaveExpense
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** Claims and applications through their screens in the local space, from draft to paid or approved. */
@RunWith(AndroidJUnit4::class)
class ClaimScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var vm: AssistantViewModel

    private fun until(done: (AppUiState) -> Boolean) = compose.waitUntil(10000) {
        ShadowLooper.idleMainLooper()
        vm.stateFlow.value.let { !it.busy && it.editSessionsLoaded && done(it) }
    }

    private fun open(scenario: ActivityScenario<MainActivity>, route: String) {
        scenario.onActivity { vm = it.viewModel.value }
        compose.onNodeWithTag("enter_local_trial").performClick()
        compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasTestTag("nav_assistant")).fetchSemanticsNodes().isNotEmpty() }
        until { true }
        vm.runBusy(SaveExpense("120", "{}", null, "办公采购", "京东", "纸", "2025-05-01", null, vm, null, null, null, "UNSPECIFIED"), "正在保存费用")
        until { it.expenses.size == 1 }
        vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = route)
        compose.waitForIdle()
    }

    /** Clicks the action button [label] of the detail list [list], then confirms the dialog with [comment]. */
    private fun decide(list: String, label: String, comment: String = "", reference: String? = null) {
        compose.onNodeWithTag(list).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
        reference?.let { compose.onNodeWithTag("payment_reference").performTextInput(it) }
        if (comment.isNotEmpty()) compose.onNodeWithTag("review_comment").performTextInput(comment)
        compose.onNodeWithTag("review_confirm").performClick()
    }

    @Test
    fun claimGoesFromDraftThroughAReturnToPaid() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(scenario, "new_claim")
            val expense = vm.stateFlow.value.expenses.single()
            compose.onNode(hasText("业务事由") and hasSetTextAction()).performTextInput("采购办公用品")
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasContentDescription("选择费用 " + expense.merchant))
            compose.onNodeWithContentDescription("选择费用 " + expense.merchant).performClick()
            compose.onNodeWithText("保存报销草稿").performClick()
            until { it.claims.size == 1 }
            compose.waitUntil(10000) { compose.onAllNodes(hasTestTag("claim_detail")).fetchSemanticsNodes().isNotEmpty() }
            val status = { vm.stateFlow.value.claims.single().status }
            assertEquals(listOf("DRAFT", 12_000L, "采购办公用品"), vm.stateFlow.value.claims.single().let { listOf(it.status, it.totalCents, it.purpose) })

            decide("claim_detail", "提交报销")
            until { status() == "SUBMITTED" }
            // a return needs its reason
            compose.onNodeWithTag("claim_detail").performScrollToNode(hasText("退回修改"))
            compose.onNodeWithText("退回修改").performClick()
            compose.onNodeWithTag("review_confirm").assertIsNotEnabled()
            compose.onNodeWithTag("review_comment").performTextInput("缺少发票")
            compose.onNodeWithTag("review_confirm").performClick()
            until { status() == "RETURNED" }
            compose.onNodeWithTag("claim_detail").performScrollToNode(hasText("缺少发票", substring = true))

            // the returned claim claims less of its expense, with the reason
            compose.onNodeWithTag("claim_detail").performScrollToNode(hasTestTag("claim_item_amount_" + expense.id))
            compose.onNodeWithTag("claim_item_amount_" + expense.id).performClick()
            compose.onNodeWithTag("claim_item_reason").performTextInput("超标部分自付")
            compose.onNodeWithTag("claim_item_amount").performTextClearance()
            compose.onNodeWithTag("claim_item_amount").performTextInput("100")
            compose.onNodeWithTag("claim_item_save").performClick()
            until { it.claims.single().totalCents == 10_000L }
            decide("claim_detail", "提交报销")
            until { status() == "SUBMITTED" }
            decide("claim_detail", "同意报销")
            until { status() == "APPROVED" }
            decide("claim_detail", "登记实际付款", reference = "PAY-001")
            until { status() == "PAID" }
            compose.onNodeWithTag("claim_detail").performScrollToNode(hasText("流程已完成，历史资料和审批记录已保留。"))
            assertEquals("PAY-001", vm.stateFlow.value.claims.single().paymentReference)
        }
    }

    @Test
    fun applicationGoesFromDraftToApprovedAndARejectNeedsAReason() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(scenario, "new_application")
            compose.onNodeWithTag("application_title").performTextInput("上海出差")
            // leaving with a change keeps the draft on request; it fills the editor when it opens again
            compose.onNodeWithContentDescription("返回").performClick()
            compose.onNodeWithText("保留并离开").performClick()
            compose.waitUntil(10000) { compose.onAllNodes(hasTestTag("application_title")).fetchSemanticsNodes().isEmpty() }
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "new_application")
            compose.onNodeWithTag("application_title").assertTextContains("上海出差")
            compose.onNodeWithTag("application_reason").performTextInput("客户拜访")
            compose.onNodeWithTag("application_department").performTextInput("销售部")
            compose.onNodeWithTag("detail_category_机票").performScrollTo().performClick()
            compose.onNodeWithTag("detail_amount").performScrollTo().performTextInput("800")
            compose.onNodeWithTag("detail_add").performScrollTo().performClick()
            compose.onNodeWithText("请填写用途").assertExists()
            compose.onNodeWithTag("detail_note").performScrollTo().performTextInput("机票")
            compose.onNodeWithTag("detail_add").performScrollTo().performClick()
            listOf("trip_departure" to "北京", "trip_arrival" to "上海", "trip_startTime" to "2025-05-02 09:00", "trip_endTime" to "2025-05-01 18:00")
                .forEach { (tag, text) -> compose.onNodeWithTag(tag).performScrollTo().performTextInput(text) }
            compose.onNodeWithTag("trip_add").performScrollTo().performClick()
            compose.onNodeWithText("结束时间必须晚于开始时间").assertExists()
            compose.onNodeWithTag("trip_endTime").performTextClearance()
            compose.onNodeWithTag("trip_endTime").performTextInput("2025-05-03 18:00")
            compose.onNodeWithTag("trip_add").performScrollTo().performClick()
            compose.onNodeWithTag("application_save").performScrollTo().performClick()
            until { it.applications.size == 1 }
            // the editor closes on saving; the application opens as the assistant opens it
            compose.waitUntil(10000) { compose.onAllNodes(hasTestTag("application_save")).fetchSemanticsNodes().isEmpty() }
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "application/" + vm.stateFlow.value.applications.single().applicationId)
            compose.waitUntil(10000) { compose.onAllNodes(hasTestTag("application_detail")).fetchSemanticsNodes().isNotEmpty() }
            val status = { vm.stateFlow.value.applications.single().status }
            assertEquals(listOf(80_000L, "DRAFT"), vm.stateFlow.value.applications.single().let { listOf(it.totalCents, it.status) })

            decide("application_detail", "提交申请")
            until { status() == "SUBMITTED" }
            compose.onNodeWithTag("application_detail").performScrollToNode(hasText("驳回"))
            compose.onNodeWithText("驳回").performClick()
            compose.onNodeWithTag("review_confirm").assertIsNotEnabled()
            compose.onNodeWithText("取消").performClick()
            decide("application_detail", "批准申请")
            until { status() == "APPROVED" }
            compose.onNodeWithTag("application_detail").performScrollToNode(hasText("申请已批准，可在新建报销时关联。"))
        }
    }
}
