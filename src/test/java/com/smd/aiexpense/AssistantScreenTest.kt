package com.smd.aiexpense

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AssistantViewModel
import app.expense.sync.AuthState
import app.expense.sync.messages
import cloudstub.CloudStub
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.ChatStandIn

/** The assistant page, with the chat stand-in as the personal AI service or behind the enterprise's. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class AssistantScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val chat = ChatStandIn.start(0, "sk-test")

    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = chat.stop(0)

    private fun shows(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Waits for [done], running the main looper, where the view model's coroutines resume. */
    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }

    private fun send(text: String) {
        compose.onNodeWithTag("assistant_input").performTextInput(text)
        compose.onNodeWithContentDescription("发送").performClick()
    }

    @Test
    fun opensAPageThenConfirmsOneProposalAndDismissesAnother() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows(hasTestTag("nav_assistant")) && !vm.stateHolder.value.busy }
            vm.saveAiConnection("http://127.0.0.1:${chat.address.port}", "deepseek-chat", "sk-test")
            until { vm.stateHolder.value.aiConfig.configured }
            compose.onNodeWithTag("nav_assistant").performClick()
            // the quick action asks for a new expense: the page opens over the assistant, which keeps the reply
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("记一笔费用"))
            compose.onNodeWithText("记一笔费用").performClick()
            until { !shows(hasText("办事助手")) }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            until { shows(hasText("已打开记一笔费用，需要我继续时随时说。")) }
            // a claim draft asked for with nothing unclaimed: the model says so and proposes nothing
            send("把未报销的费用整理成一张报销单")
            until { vm.stateFlow.value.messages.lastOrNull()?.text.orEmpty().contains("没有未报销的费用") && !vm.stateHolder.value.busy }
            assertTrue(vm.stateFlow.value.pendingAction == null)
            // the page's own hint and a request naming the merchant: the model picks the type by the words, asks for
            // the city that type requires, proposes once answered, and the confirmed expense is recorded
            fun asked() = vm.stateFlow.value.messages.lastOrNull()?.text.orEmpty().contains("市内交通还需要消费城市")
            for ((request, merchant) in listOf("昨天打车 86 元" to "", "记一笔 昨天打车 86 元 滴滴出行" to "滴滴出行")) {
                send(request)
                until { asked() }
                send("上海")
                until { shows(hasText("新增费用 ${merchant.ifEmpty { "未填商户" }} ¥86.00")) && !vm.stateHolder.value.busy }
                // the card shows what confirming would write: the type's city field among the payload's rows
                assertTrue(shows(hasText("消费城市")) && shows(hasText("上海")))
                compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("确认执行"))
                compose.onNodeWithText("确认执行").performClick()
                until { shows(hasText("对象：", substring = true)) && !shows(hasTestTag("pending_action")) }
                val expense = vm.stateFlow.value.expenses.first { it.merchant == merchant }
                assertEquals(listOf(8600L, "市内交通", """{"consumeLocation":"上海"}"""), listOf(expense.amountCents, expense.category, expense.fieldsJson))
            }
            // with the two expenses unclaimed, the assistant's 生成报销草稿 proposes a claim of both; confirmed, one claim draft holds them
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("生成报销草稿"))
            compose.onNodeWithText("生成报销草稿").performClick()
            until { shows(hasText("将 2 笔未报销费用生成报销单")) && !vm.stateHolder.value.busy }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("确认执行"))
            compose.onNodeWithText("确认执行").performClick()
            until { vm.stateFlow.value.claims.size == 1 && !shows(hasTestTag("pending_action")) }
            val claim = vm.stateFlow.value.claims.single()
            assertEquals("DRAFT", claim.status)
            assertEquals(vm.stateFlow.value.expenses.map { it.id }.toSet(), vm.stateFlow.value.claimItems.filter { it.claimId == claim.claimId }.map { it.expenseId }.toSet())
            send("打开审批")
            until { shows(hasText("打开页面")) && !vm.stateHolder.value.busy }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("暂不执行"))
            compose.onNodeWithText("暂不执行").performClick()
            until { shows(hasText("已忽略", substring = true)) && !shows(hasTestTag("pending_action")) }
        }
    }

    /** The enterprise's AI service, enabled by its administrator before the app starts, answers once signed in. */
    @Test
    fun signedInToAnEnterpriseWithItsAiServiceEnabledTheAssistantProposesAtOnce() {
        val cloud = CloudStub.start()
        System.setProperty("aiexpense.cloud.endpoint", cloud.url)
        try {
            val token = cloud.service.handle("register", JSONObject().put("company", "示例企业").put("username", "13800000001").put("password", "secret-01").put("name", "管理员"), null).getString("token")
            cloud.service.handle("setAiConfig", JSONObject().put("baseUrl", "http://127.0.0.1:${chat.address.port}").put("model", "deepseek-chat").put("apiKey", "sk-test").put("enabled", true).put("configVersion", 0), token)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                lateinit var vm: AssistantViewModel
                scenario.onActivity { vm = it.viewModel.value }
                compose.onNodeWithContentDescription("Company code").performTextReplacement("示例企业")
                compose.onNodeWithContentDescription("Account").performTextReplacement("13800000001")
                compose.onNodeWithContentDescription("Password").performTextReplacement("secret-01")
                compose.onAllNodes(hasText("Sign in") and hasClickAction()).onLast().performScrollTo().performClick()
                until { shows(hasTestTag("nav_assistant")) && vm.stateHolder.value.cloudActive && !vm.stateHolder.value.busy }
                compose.onNodeWithTag("nav_assistant").performClick()
                // the enterprise's configuration requires no city for the type, so the proposal comes at once
                send("记一笔 昨天打车 86 元 滴滴出行")
                until { shows(hasText("新增费用 滴滴出行 ¥86.00")) && !vm.stateHolder.value.busy }
                // 企业 AI 服务中心 shows the service as the server reports it
                compose.onNodeWithTag("nav_settings").performClick()
                compose.onNodeWithTag("settings_list").performScrollToNode(hasText("企业 AI 服务中心"))
                compose.onAllNodes(hasText("企业 AI 服务中心") and hasClickAction()).onFirst().performClick()
                until { shows(hasText("可用")) && shows(hasText("deepseek-chat")) && shows(hasText("第 1 版")) }
            }
            // the next start restores the session, and the status with it
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                lateinit var vm: AssistantViewModel
                scenario.onActivity { vm = it.viewModel.value }
                until { vm.stateHolder.value.run { authState == AuthState.AUTHENTICATED && aiService.available } }
            }
        } finally {
            cloud.stop()
            System.clearProperty("aiexpense.cloud.endpoint")
        }
    }

    @Test
    fun withoutAModelShowsTheNoticeAndTheUploadSheetOpensQrInvoicing() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows(hasTestTag("nav_assistant")) }
            compose.onNodeWithTag("nav_assistant").performClick()
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("还没配置模型"))
            compose.onNodeWithContentDescription("上传发票或附件").performClick()
            compose.onNodeWithText("扫码开票").performClick()
            until { shows(hasText("已有开票链接")) && !shows(hasText("办事助手")) }
        }
    }
}
