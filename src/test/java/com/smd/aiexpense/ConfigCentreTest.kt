package com.smd.aiexpense

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** The AI form centre in the enterprise space of the cloud stand-in, opened by route (as the assistant's OPEN action does). */
@RunWith(AndroidJUnit4::class)
class ConfigCentreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val chat = ChatStandIn.start(0, "sk-test")
    private val cloud = CloudStub.start().also {
        AndroidKeyStoreStandIn.install()
        System.setProperty("aiexpense.cloud.endpoint", it.url)
    }

    @After
    fun stop() {
        cloud.stop()
        chat.stop(0)
        System.clearProperty("aiexpense.cloud.endpoint")
    }

    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun until(done: () -> Boolean) = compose.waitUntil(15000) { ShadowLooper.idleMainLooper(); done() }

    private fun tap(matcher: SemanticsMatcher) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(matcher)
        compose.onNode(matcher).performClick()
    }

    @Test
    fun appliesAFormProposal() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            vm.signIn(cloud.url, "13800000001", "secret-01", company = "测试企业", name = "王总")
            until { vm.stateFlow.value.authState == AuthState.AUTHENTICATED && !vm.stateFlow.value.busy }
            vm.saveEnterpriseAi("http://127.0.0.1:${chat.address.port}", "deepseek-chat", "sk-test")
            until { vm.stateFlow.value.aiService.available && !vm.stateFlow.value.busy }
            vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = "form_center")
            until { shows(hasText("AI 表单中心")) && shows(hasText("当前生效 · 第 1 版")) }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("报销：项目编号*、客户名称")
            compose.onNodeWithText("生成调整方案").performClick()
            until { vm.stateFlow.value.configurationProposal != null && !vm.stateFlow.value.busy }
            tap(hasText("确认并生效"))
            compose.onNodeWithText("应用这份配置？").assertExists()
            compose.onNodeWithText("确认生效").performClick()
            until { vm.stateFlow.value.enterpriseConfig.version == 2L && !vm.stateFlow.value.busy }
            assertEquals(listOf("项目编号", "客户名称"), vm.stateFlow.value.enterpriseConfig.forms["CLAIM"]!!.map { it.label })
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("当前生效 · 第 2 版"))
        }
    }
}
