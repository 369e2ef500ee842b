package com.smd.aiexpense

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AssistantViewModel
import app.expense.sync.AuthState
import app.expense.ui.AuthViewModel
import cloudstub.CloudStub
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.ChatStandIn

/** The account page (我的) and the settings it opens, through MainActivity. */
@RunWith(AndroidJUnit4::class)
class SettingsScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        AndroidKeyStoreStandIn.install()
    }

    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }

    private fun open(text: String) {
        compose.onNodeWithTag("settings_list").performScrollToNode(hasText(text))
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
    }

    private fun tap(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performScrollTo().performClick()

    @Test
    fun switchesTheThemeThenSavesAndClearsThePersonalKey() {
        val chat = ChatStandIn.start(0, "sk-test")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows(hasText("首页")) && !vm.stateHolder.value.busy }
            compose.onNodeWithTag("nav_settings").performClick()
            open("外观")
            compose.onNodeWithText("深色").performClick()
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("appearance", Context.MODE_PRIVATE)
            until { prefs.getString("theme_mode", null) == "DARK" }
            compose.onNodeWithContentDescription("返回").performClick()
            // the personal DeepSeek key: saved on the device, then cleared after the confirmation
            open("企业 AI 服务中心")
            until { shows(hasText("DeepSeek 配置")) }
            set("接口地址", "http://127.0.0.1:${chat.address.port}")
            set("模型", "deepseek-chat")
            set("API Key", "sk-test")
            tap("保存配置")
            until { vm.stateHolder.value.aiConfig.configured && !vm.stateHolder.value.busy }
            tap("清除 Key")
            compose.onNodeWithText("确认清除").performClick()
            until { !vm.stateHolder.value.aiConfig.configured && !vm.stateHolder.value.busy }
            assertEquals("http://127.0.0.1:${chat.address.port}", vm.stateHolder.value.aiConfig.baseUrl)
        }
        chat.stop(0)
    }

    private fun set(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(text)

    @Test
    fun signsInReviewsAMemberAndChangesThePassword() {
        val cloud = CloudStub.start()
        System.setProperty("aiexpense.cloud.endpoint", cloud.url)
        cloud.service.handle("register", JSONObject().put("company", "示例企业").put("username", "13800000001").put("password", "secret-01").put("name", "管理员"), null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            lateinit var members: AuthViewModel
            scenario.onActivity { vm = it.viewModel.value; members = ViewModelProvider(it)[AuthViewModel::class.java] }
            // a phone registration request (the form on the enterprise screen) waits for the administrator's review
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows(hasText("首页")) && !vm.stateHolder.value.busy }
            compose.onNodeWithTag("nav_settings").performClick()
            open("企业与账号")
            tap("手机号注册申请")
            compose.onAllNodes(hasSetTextAction() and hasText("手机号")).onLast().performTextReplacement("13900000002")
            set("姓名", "李四")
            set("密码（至少 8 位）", "secret-02")
            tap("财务")
            tap("提交注册申请")
            until { members.uiState.value.message == "注册申请已提交，管理员审核通过后才能登录" }
            compose.onAllNodes(hasSetTextAction() and hasText("手机号")).onFirst().performTextReplacement("13800000001")
            set("密码", "secret-01")
            tap("登录企业云端")
            until { vm.stateHolder.value.authState == AuthState.AUTHENTICATED }
            until { shows(hasText("待审核 · 申请角色：财务")) }
            tap("通过")
            compose.onAllNodes(hasText("通过注册申请") and hasClickAction()).onLast().performClick()
            until { members.uiState.value.message == "注册申请已通过" }
            assertEquals(listOf("APPROVED"), members.uiState.value.members.filter { it.phone == "13900000002" }.map { it.approvalStatus })
            // the new password ends this session; the next sign-in takes it
            tap("修改登录密码")
            set("当前密码", "secret-01")
            set("新密码", "secret-09")
            set("确认新密码", "secret-09")
            tap("修改密码")
            compose.onNodeWithText("确认修改").performClick()
            until { vm.stateHolder.value.authState == AuthState.SIGNED_OUT && !vm.stateHolder.value.busy }
            vm.login("", "13800000001", "secret-09")
            until { vm.stateHolder.value.authState == AuthState.AUTHENTICATED }
        }
        cloud.stop()
        System.clearProperty("aiexpense.cloud.endpoint")
    }
}
