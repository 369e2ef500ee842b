package com.smd.aiexpense

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ReviewClaimTask
import app.expense.sync.ReviewExpenseTask
import app.expense.sync.SaveExpense
import app.expense.sync.SubmitApplicationTask
import app.expense.sync.SubmitClaimCoroutine
import app.expense.sync.AuthState
import app.expense.sync.awaitState
import cloudstub.CloudStub
import org.json.JSONObject
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The home and list screens in the local space, over records made by the view model's jobs. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class ListScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var vm: AssistantViewModel

    /** Runs [task] as a busy job of the activity's view model and waits until the state satisfies [done]. */
    private fun job(task: suspend () -> Unit, done: (AppUiState) -> Boolean): AppUiState {
        vm.runBusy(task, "测试")
        return vm.awaitState { !vm.stateHolder.value.busy && done(it) }
    }

    private fun expense(category: String, merchant: String, yuan: String) = job(
        SaveExpense(yuan, """{"consumeLocation":"上海","headcount":"2"}""", null, category, merchant, "", LocalDate.now().toString(), null, vm, null, null, null, "UNSPECIFIED"),
    ) { s -> s.expenses.any { it.merchant == merchant } }.expenses.first { it.merchant == merchant }.id

    /** A claim of [expenseId] moved through [moves] (SUBMITTED, APPROVED, …). */
    private fun claim(expenseId: String, title: String, vararg moves: String) {
        val draft = ClaimEntity("new", "", "", 0, "DRAFT", null, 0, 0, null, "", "", "", null, "{}")
        var claim = job(SubmitClaimCoroutine(listOf(expenseId), title, null, "出差", "张三", "{}", draft, vm, null)) { s ->
            s.claims.any { it.claimTitle == title }
        }.claims.first { it.claimTitle == title }
        for (move in moves) {
            claim = job(ReviewClaimTask(vm, claim, move, "", "", null)) { s -> s.claims.any { it.claimId == claim.claimId && it.status == move } }
                .claims.first { it.claimId == claim.claimId }
        }
    }

    private fun submittedApplication() {
        val details = """[{"category":"办公采购","amountCents":3000,"note":"采购"}]"""
        val draft = ApplicationEntity("app1", "SQ-1", "采购申请", "办公", "行政部", "李四", details, "[]", 3_000, "DRAFT", 0, 0, "{}")
        val saved = job(SubmitApplicationTask(vm, draft, null)) { it.applications.size == 1 }.applications.single()
        job(ReviewExpenseTask(vm, saved, "SUBMITTED", "", null)) { it.applications.single().status == "SUBMITTED" }
    }

    /** Enters the local space, makes the records with [data], then runs [body]. */
    private fun launch(data: () -> Unit, body: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        scenario = it
        it.onActivity { activity -> vm = activity.viewModel.value }
        compose.onNodeWithTag("enter_local_trial").performClick()
        compose.waitUntil(5000) { shows(hasTestTag("home_list")) }
        vm.awaitState { !vm.stateHolder.value.busy && it.editSessionsLoaded }
        data()
        // a saved document opens after its job; the tests start from home again
        request("home")
        compose.waitUntil(5000) { shows(hasTestTag("home_list")) }
        body()
    }

    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(5000) { shows(hasText(text)) }

    /** What the assistant's jobs do to open a page: a route request, resolved by ResolveDestinationCoroutine. */
    private fun request(route: String) {
        vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = route)
    }

    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** In the open expense editor: [amount], [type] and 滴滴出行 as the merchant, not yet saved. */
    private fun fillExpense(amount: String, type: String) {
        compose.waitUntil(5000) { shows(hasSetTextAction() and hasText("金额")) }
        compose.onNode(hasSetTextAction() and hasText("金额")).performTextInput(amount)
        compose.onNodeWithText("费用类型：请选择").performClick()
        compose.onNodeWithText(type).performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("商户或收款方"))
        compose.onNode(hasSetTextAction() and hasText("商户或收款方")).performTextInput("滴滴出行")
    }

    @Test
    fun documentListSearchesFiltersAndOpensADocument() = launch({
        claim(expense("办公采购", "京东", "10"), "差旅报销", "SUBMITTED")
        expense("餐饮", "食堂", "3")
    }) {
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
        back()
        compose.onNodeWithText("差旅报销").assertExists()
    }

    /** A new space on the default (small) screen: each empty list's button opens its editor, whichever way the list is reached. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aNewSpacesEmptyListsOpenTheirEditors() = launch({}) {
        fun create(tab: String?, button: String, editor: String) {
            tab?.let { compose.onNodeWithText(it).performClick() }
            compose.onNodeWithText(button).performScrollTo().performClick()
            waitFor(editor)
            compose.onNodeWithTag("document_list").assertDoesNotExist()
            back()
            compose.waitUntil(5000) { shows(hasTestTag("document_list")) }
        }
        compose.onNodeWithTag("nav_documents").performClick()
        create(null, "记一笔费用", "保存费用")
        create("报销单", "新建报销单", "报销标题")
        create("申请单", "新建申请", "新建事前申请")
        compose.onNodeWithTag("nav_home").performClick()
        compose.onNodeWithTag("home_list").performScrollToNode(hasText("费用与发票"))
        compose.onNodeWithText("费用与发票").performClick()
        create(null, "记一笔费用", "保存费用")
    }

    /** With a record on each tab, the page's 新建 opens the editor of that tab's kind; a second expense is listed beside the first. */
    @Test
    fun theDocumentPagesNewButtonOpensEachTabsEditor() = launch({
        claim(expense("办公采购", "京东", "10"), "差旅报销")
        submittedApplication()
    }) {
        compose.onNodeWithTag("nav_documents").performClick()
        waitFor("京东")
        compose.onNodeWithContentDescription("新建").performClick()
        fillExpense("86", "市内交通")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("消费城市"))
        compose.onNode(hasSetTextAction() and hasText("消费城市")).performTextInput("上海")
        compose.onNodeWithText("保存费用").performClick()
        vm.awaitState { s -> !vm.stateHolder.value.busy && s.expenses.any { it.merchant == "滴滴出行" } }
        request("expenses")
        waitFor("滴滴出行")
        compose.onNodeWithText("京东").assertExists()
        for ((tab, editor) in listOf("报销单" to "新建报销单", "申请单" to "新建事前申请")) {
            compose.onNodeWithText(tab).performClick()
            compose.onNodeWithContentDescription("新建").performClick()
            waitFor(editor)
            back()
            compose.waitUntil(5000) { shows(hasTestTag("document_list")) }
        }
    }

    @Test
    fun aSaveThatARuleRefusesShowsWhy() = launch({}) {
        // the expense type requires a field the form leaves empty: the workspace's message strip tells why
        val type = app.expense.config.ExpenseConfig.categories.first { t -> t.fields.any { it.required } }
        request("new_expense")
        fillExpense("12.50", type.name)
        compose.onNodeWithText("保存费用").performClick()
        waitFor("请填写" + type.fields.first { it.required }.label)
        org.junit.Assert.assertTrue(vm.stateFlow.value.expenses.isEmpty())
    }

    @Test
    fun homeApprovalsAndFinanceShowWhatIsPending() = launch({
        claim(expense("办公采购", "京东", "10"), "待批报销", "SUBMITTED")
        claim(expense("办公采购", "得力", "3"), "已批报销", "SUBMITTED", "APPROVED")
        submittedApplication()
    }) {
        waitFor("2 张")
        request("approvals")
        waitFor("审批工作台")
        compose.onNodeWithText("事前申请 · 1 张").assertExists()
        compose.onNodeWithText("报销审批 · 1 张").assertExists()
        compose.onNodeWithText("申请 · 李四").assertExists()
        compose.onNodeWithText("已批报销").assertDoesNotExist()
        compose.onNodeWithText("待批报销").performClick()
        compose.onNodeWithText("审批工作台").assertDoesNotExist()
        back()
        back()
        compose.onNodeWithTag("home_list").performScrollToNode(hasTestTag("home_finance"))
        compose.onNodeWithTag("home_finance").performClick()
        waitFor("已批报销")
        compose.onNodeWithText("待批报销").assertDoesNotExist()
    }

    /** The role cards of home and of the enterprise page (企业管理): for administrators only, each opening its own page. */
    @Test
    fun roleCardsOpenTheirPagesForAdministratorsOnly() {
        standin.AndroidKeyStoreStandIn.install()
        val cloud = CloudStub.start()
        System.setProperty("aiexpense.cloud.endpoint", cloud.url)
        val owner = cloud.service.handle("register", JSONObject().put("company", "示例企业").put("username", "13800000001").put("password", "secret-01").put("name", "管理员"), null)
        val invite = cloud.service.handle("createInvite", JSONObject().put("role", "EMPLOYEE"), owner.getString("token")).getString("code")
        fun cards(ai: String) = listOf(
            "企业与账号" to "真实身份 · 企业隔离 · 在线办理", "企业 AI 服务中心" to ai, "AI 规则中心" to "查看最新条件 · 调整后立即重新校验",
            "AI 表单中心" to "一句话调整正在使用的表单", "AI 流程中心" to "新提交单据按生效流程逐级审批",
        )
        /** From [page] (shown by [here], its list is [list]), each card opens its page, which is neither home nor the enterprise page. */
        fun opensEach(page: String, here: SemanticsMatcher, list: SemanticsMatcher, cards: List<Pair<String, String>>) = cards.forEach { (card, marker) ->
            request(page)
            compose.waitUntil(5000) { shows(here) }
            compose.onNode(list).performScrollToNode(hasText(card))
            compose.onNodeWithText(card).performClick()
            waitFor(marker)
            compose.onNode(here).assertDoesNotExist()
            compose.onNodeWithText("常用入口").assertDoesNotExist()
        }
        fun signIn(account: String, password: String, invite: String = "") {
            if (vm.stateHolder.value.cloudActive) vm.logout().also { vm.awaitState { it.authState == AuthState.SIGNED_OUT && !it.busy } }
            vm.signIn(cloud.url, account, password, "示例企业", if (invite.isEmpty()) "" else "李四", invite)
            vm.awaitState { it.authState == AuthState.AUTHENTICATED && it.cloudActive && !it.busy }
            request("home")
        }
        try {
            launch({}) {
                // the local space's user counts as super administrator
                opensEach("home", hasTestTag("home_list"), hasTestTag("home_list"), cards("个人 Key 只保存在本机设备，不进入企业云端"))
                signIn("13800000001", "secret-01")
                compose.waitUntil(5000) { shows(hasTestTag("home_list")) }
                cards("").forEach { (card, _) -> compose.onNodeWithTag("home_list").performScrollToNode(hasText(card)) }
                opensEach("enterprise", hasText("企业管理"), hasScrollToNodeAction(), cards("企业 AI 服务"))
                // a member who is not an administrator sees the notice and none of the cards
                signIn("13900000002", "secret-02", invite)
                compose.waitUntil(5000) { shows(hasTestTag("home_list")) }
                compose.onNodeWithTag("home_list").performScrollToNode(hasText("规则与企业配置由管理员维护；如需调整，请联系本企业管理员。"))
                cards("").forEach { (card, _) -> compose.onNodeWithText(card).assertDoesNotExist() }
            }
        } finally {
            cloud.stop()
            System.clearProperty("aiexpense.cloud.endpoint")
        }
    }

    @Test
    fun analysisSumsThePeriodAndDrillsDownToTheDocuments() = launch({
        expense("餐饮", "食堂", "3")
        expense("餐饮", "咖啡馆", "2")
        claim(expense("办公采购", "京东", "10"), "差旅报销", "SUBMITTED")
    }) {
        request("analysis")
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
        request("claims")
        waitFor("差旅报销")
        compose.onNodeWithText("期间 · 本月").assertDoesNotExist()
    }
}
