package app.expense.ui

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.room.withTransaction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.ActionResult
import app.expense.ClaimCreateJob
import app.expense.ExpenseRepository
import app.expense.Success
import app.expense.applicationTransitionAction
import app.expense.claimAction
import app.expense.ApplicationEntity
import com.smd.aiexpense.ExpenseApplication
import com.smd.aiexpense.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The home and list screens in the local space, over records made by the repository's workflows. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class ListScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()
    private val repo get() = app.repository
    private val now = System.currentTimeMillis()

    private fun tx(action: suspend () -> ActionResult) = runBlocking { repo.database.withTransaction(action) } as Success

    private fun expense(category: String, merchant: String, cents: Long) =
        (runBlocking { repo.addExpense(category, merchant, cents, "公司卡", "", "", "UNSPECIFIED", ExpenseRepository.newUuid(), now) } as Success).id

    /** A claim over [expenseId] taken through [actions] (SUBMITTED, APPROVED, …). */
    private fun claim(expenseId: String, title: String, vararg actions: String): String {
        val id = tx { ClaimCreateJob(repo, ExpenseRepository.newUuid(), listOf(expenseId), title, "张三", null, "出差").run() }.id
        actions.forEach { action -> tx { claimAction(repo, ExpenseRepository.newUuid(), id, action, "", null, "FK-1") } }
        return id
    }

    private fun submittedApplication() {
        val details = """[{"category":"办公采购","amountCents":3000,"note":"采购"}]"""
        runBlocking { repo.saveApplication(ApplicationEntity("app1", "SQ-1", "采购申请", "办公", "行政部", "李四", details, "[]", 3_000, "", 0, now, "{}")) }
        tx { applicationTransitionAction("SUBMITTED", repo, ExpenseRepository.newUuid(), "app1", 1, "") }
    }

    private fun launch(body: (ActivityScenario<MainActivity>) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        compose.onNodeWithTag("enter_local_trial").performClick()
        compose.waitUntil(5000) { shows(hasTestTag("home_list")) }
        body(scenario)
    }

    private fun shows(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = try { compose.waitUntil(5000) { shows(hasText(text)) } } catch (e: Throwable) { println(compose.onRoot().printToString()); throw e }

    /** What the assistant's jobs do to open a page: the route request, resolved by ResolveDestinationCoroutine. */
    private fun request(scenario: ActivityScenario<MainActivity>, route: String) = scenario.onActivity {
        val vm = it.viewModel.value
        vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = route)
    }

    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun documentListSearchesFiltersAndOpensADocument() {
        claim(expense("办公采购", "京东", 1_000), "差旅报销", "SUBMITTED")
        expense("餐饮", "食堂", 300)
        launch { scenario ->
            compose.onNodeWithTag("nav_documents").performClick()
            waitFor("食堂")
            compose.onNodeWithText("京东").assertExists()
            // search; the filtered empty state clears the search again
            compose.onNodeWithTag("document_search").performTextInput("食堂")
            compose.onNodeWithText("筛选结果 1 笔").assertExists()
            compose.onNodeWithText("京东").assertDoesNotExist()
            compose.onNodeWithTag("document_search").performTextInput("无此单据")
            compose.onNodeWithText("没有符合条件的费用").assertExists()
            compose.onNodeWithText("清除筛选").performClick()
            compose.onNodeWithText("京东").assertExists()
            // the status chips: the claimed expense is left out, then 全部 brings it back
            compose.onAllNodesWithText("未报销")[0].performClick()
            compose.onNodeWithText("京东").assertDoesNotExist()
            compose.onNodeWithText("全部").performClick()
            compose.onNodeWithText("京东").assertExists()
            // the claims tab; a row opens its document on top of the list, and back returns to the tab
            compose.onNodeWithText("报销单").performClick()
            compose.onNodeWithText("差旅报销").performClick()
            compose.onNodeWithTag("document_list").assertDoesNotExist()
            back(scenario)
            compose.onNodeWithText("差旅报销").assertExists()
            // an empty tab offers a new document
            compose.onNodeWithText("申请单").performClick()
            compose.onNodeWithText("还没有事前申请").assertExists()
            compose.onNodeWithText("新建申请").performClick()
            compose.onNodeWithTag("document_list").assertDoesNotExist()
        }
    }

    @Test
    fun homeApprovalsAndFinanceShowWhatIsPending() {
        claim(expense("办公采购", "京东", 1_000), "待批报销", "SUBMITTED")
        claim(expense("办公采购", "得力", 300), "已批报销", "SUBMITTED", "APPROVED")
        submittedApplication()
        launch { scenario ->
            waitFor("2 张")
            compose.onNodeWithText("企业管理").assertExists()
            request(scenario, "approvals")
            waitFor("审批工作台")
            compose.onNodeWithText("事前申请 · 1 张").assertExists()
            compose.onNodeWithText("报销审批 · 1 张").assertExists()
            compose.onNodeWithText("申请 · 李四").assertExists()
            compose.onNodeWithText("已批报销").assertDoesNotExist()
            compose.onNodeWithText("待批报销").performClick()
            compose.onNodeWithText("审批工作台").assertDoesNotExist()
            back(scenario)
            back(scenario)
            compose.onNodeWithTag("home_list").performScrollToNode(hasTestTag("home_finance"))
            compose.onNodeWithTag("home_finance").performClick()
            waitFor("已批报销")
            compose.onNodeWithText("待批报销").assertDoesNotExist()
        }
    }

    @Test
    fun analysisSumsThePeriodAndDrillsDownToTheDocuments() {
        expense("餐饮", "食堂", 300)
        expense("餐饮", "咖啡馆", 200)
        claim(expense("办公采购", "京东", 1_000), "差旅报销", "SUBMITTED")
        launch { scenario ->
            request(scenario, "analysis")
            waitFor("¥15.00")
            compose.onNodeWithText("3 笔费用 · 口径：费用发生日").assertExists()
            compose.onNodeWithTag("analysis_list").performScrollToNode(hasText("2 笔 · 33%"))
            compose.onNodeWithText("2 笔 · 33%").performClick()
            // the documents page with the category and the period of the analysis
            waitFor("期间 · 本月")
            compose.onNodeWithText("食堂").assertExists()
            compose.onNodeWithText("京东").assertDoesNotExist()
            compose.onNodeWithContentDescription("清空费用类型").performClick()
            compose.onNodeWithText("京东").assertExists()
            // the assistant's "claims" request opens the claims tab with the filter reset
            request(scenario, "claims")
            waitFor("差旅报销")
            compose.onNodeWithText("期间 · 本月").assertDoesNotExist()
        }
    }
}
