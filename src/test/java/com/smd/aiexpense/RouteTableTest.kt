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

    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }

    @Test
    fun anExpenseMadeFromTheClaimEditorComesBackChosen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { compose.onAllNodes(hasText("首页")).fetchSemanticsNodes().isNotEmpty() && !vm.stateHolder.value.busy }
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "new_claim")
            until { vm.stateHolder.value.routeRequest == null && vm.stateFlow.value.editSessionsLoaded }
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("添加费用"))
            compose.onNodeWithText("添加费用").performClick()
            val category = app.expense.config.ExpenseConfig.categories.first { type -> type.fields.none { it.required } }.name
            until { compose.onAllNodes(hasSetTextAction() and hasText("金额")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction() and hasText("金额")).performTextInput("12.50")
            compose.onNodeWithText("费用类型：请选择").performClick()
            compose.onNodeWithText(category).performClick()
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("商户或收款方"))
            compose.onNode(hasSetTextAction() and hasText("商户或收款方")).performTextInput("滴滴出行")
            compose.onNodeWithText("保存费用").performClick()
            until { vm.stateFlow.value.expenses.size == 1 && compose.onAllNodes(hasText("保存报销草稿")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasContentDescription("选择费用 滴滴出行"))
            compose.onNodeWithContentDescription("选择费用 滴滴出行").assertIsOn()
        }
    }
}
