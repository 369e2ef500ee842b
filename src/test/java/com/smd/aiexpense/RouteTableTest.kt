/*
 * Checks the claim editor's 添加费用 round trip: opened by a route request, an expense is created
 * either from scratch or from an invoice in the pool, and the test returns to the claim with that
 * expense already ticked. The test reaches into AssistantViewModel to seed an invoice and to set
 * routeRequest, then follows both paths through the UI. Each wait idles the main looper and reads
 * view-model state or semantics nodes.
 */
package com.smd.aiexpense

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AssistantViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The route table's claim routes, whose arguments are split at '/'. */
@RunWith(AndroidJUnit4::class)
class RouteTableTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every poll idles the main looper first, so coroutine and Compose work posted there runs
     * while the test thread waits up to 10 seconds.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }

    /** 添加费用 asks which way: a new expense, or one from invoices in the pool; either comes back chosen in the claim. */
    @Test
    fun anExpenseMadeFromTheClaimEditorComesBackChosen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            // Waits for both the home text and busy to clear, so that the seeding below does not
            // overlap the trial space's start-up work.
            until { compose.onAllNodes(hasText("首页")).fetchSemanticsNodes().isNotEmpty() && !vm.stateHolder.value.busy }
            // Puts one invoice in the pool for the second path to pick. The merchant, 首汽约车, is the
            // name that path later expects to see ticked.
            vm.saveInvoice("24110000000000000003", "2025-05-01", "首汽约车", "30.00", "CNY", null, "")
            until { vm.stateFlow.value.invoices.size == 1 && !vm.stateHolder.value.busy }
            // Sets the request straight on the state holder, as a navigation command would. The
            // next wait treats it as handled once the app sets it back to null.
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "new_claim")
            // The editor also needs its edit sessions loaded before its controls are driven.
            until { vm.stateHolder.value.routeRequest == null && vm.stateFlow.value.editSessionsLoaded }
            fun addExpense(way: String) {
                // The claim editor is a lazy list, so its scroll-to-index container is scrolled
                // until the 添加费用 button is composed.
                compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("添加费用"))
                compose.onNodeWithText("添加费用").performClick()
                // Picks one of the two ways the chooser offers, by its label.
                compose.onNodeWithText(way).performClick()
            }
            /** The expense editor's type and city, then 保存费用: back in the claim, [merchants]' expenses are chosen. */
            fun saveBackInto(vararg merchants: String) {
                // The expense type starts unchosen, and 市内交通 is picked from the list this click
                // opens.
                compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("费用类型：请选择"))
                compose.onNodeWithText("费用类型：请选择").performClick()
                compose.onNodeWithText("市内交通").performClick()
                compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("消费城市"))
                compose.onNode(hasSetTextAction() and hasText("消费城市")).performTextInput("上海")
                compose.onNodeWithText("保存费用").performClick()
                // The expense count is checked against the number of merchants, so it must grow by
                // exactly one each round, from 1 to 2. 保存报销草稿 showing means the app is back in the
                // claim editor.
                until { vm.stateFlow.value.expenses.size == merchants.size && compose.onAllNodes(hasText("保存报销草稿")).fetchSemanticsNodes().isNotEmpty() }
                merchants.forEach {
                    // Each expense's toggle carries the description 选择费用 plus its merchant, and
                    // assertIsOn requires it to be ticked.
                    compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasContentDescription("选择费用 $it"))
                    compose.onNodeWithContentDescription("选择费用 $it").assertIsOn()
                }
            }
            addExpense("新建费用")
            until { compose.onAllNodes(hasSetTextAction() and hasText("金额")).fetchSemanticsNodes().isNotEmpty() }
            // Only the new-expense path types an amount and a merchant. The pool path takes them
            // from the invoice.
            compose.onNode(hasSetTextAction() and hasText("金额")).performTextInput("12.50")
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("商户或收款方"))
            compose.onNode(hasSetTextAction() and hasText("商户或收款方")).performTextInput("滴滴出行")
            saveBackInto("滴滴出行")
            addExpense("用票池发票新建")
            // The pool lists invoices by number, and the one seeded above must appear before it
            // can be picked.
            until { compose.onAllNodes(hasContentDescription("选择票据 24110000000000000003")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("选择票据 24110000000000000003").performClick()
            compose.onNodeWithText("用选中票据新建费用").performClick()
            until { compose.onAllNodes(hasText("保存费用")).fetchSemanticsNodes().isNotEmpty() }
            // Both merchants are passed, so the expense from the first round must still be ticked
            // after the second comes back.
            saveBackInto("滴滴出行", "首汽约车")
        }
    }
}
