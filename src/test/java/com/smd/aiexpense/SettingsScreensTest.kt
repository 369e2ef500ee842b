/*
 * Walks the 我的 page through MainActivity in one long test. Along the way it covers the appearance
 * setting, the personal AI key checked against a local chat server, registration requests, invite
 * codes and approvals against a CloudStub service, a password change that ends the session,
 * company-scoped sign-in, and switching between the local and enterprise spaces. The state is read
 * from two view models: AssistantViewModel for session and busy flags, and AuthViewModel for
 * member messages. Each step waits for its state before the next step, so the order matters: later
 * steps rely on the account, role and password set by earlier ones.
 */
package com.smd.aiexpense

import android.content.Context
import android.content.Intent
import android.provider.Settings
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTextInput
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

    /**
     * Runs for each test instance, before the activity is launched.
     */
    init {
        AndroidKeyStoreStandIn.install()
    }

    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }

    /**
     * Settings entries sit in a lazy list, so it is scrolled to the entry before the first
     * clickable match is tapped.
     */
    private fun open(text: String) {
        compose.onNodeWithTag("settings_list").performScrollToNode(hasText(text))
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
    }

    /**
     * Takes the last clickable match, so a label repeated in a heading or tab still hits the
     * button further down.
     */
    private fun tap(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performScrollTo().performClick()

    /**
     * A text field is found by its label text, scrolled into view, and has its content replaced
     * rather than appended to.
     */
    private fun set(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(text)

    @Test
    fun appearanceAiKeySignInMembersPasswordAndTheLocalSpace() {
        // Port 0 lets the system choose a free port, which is read back later from
        // chat.address.port. "sk-test" is the key the later connection test accepts, and
        // "sk-wrong" is the one it refuses.
        val chat = ChatStandIn.start(0, "sk-test")
        val cloud = CloudStub.start()
        System.setProperty("aiexpense.cloud.endpoint", cloud.url)
        cloud.service.handle("register", JSONObject().put("company", "示例企业").put("username", "13800000001").put("password", "secret-01").put("name", "管理员"), null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            lateinit var members: AuthViewModel
            // ViewModelProvider on the same activity returns the AuthViewModel instance the
            // screens use, so its uiState shows their messages.
            scenario.onActivity { vm = it.viewModel.value; members = ViewModelProvider(it)[AuthViewModel::class.java] }
            // Reads the state again on each call, so every wait sees the latest value.
            val ui = { vm.stateHolder.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows(hasText("首页")) && !ui().busy }
            compose.onNodeWithTag("nav_settings").performClick()
            // appearance: the dark mode is kept
            open("外观")
            compose.onNodeWithText("深色").performClick()
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("appearance", Context.MODE_PRIVATE)
            // The theme is saved in the "appearance" preferences under theme_mode, and the test
            // waits for the write to land.
            until { prefs.getString("theme_mode", null) == "DARK" }
            compose.onNodeWithContentDescription("返回").performClick()
            // the personal DeepSeek key: a wrong key fails the connection test, the right one passes
            open("企业 AI 服务中心")
            until { shows(hasText("DeepSeek 配置")) }
            // the blank fields start from DeepSeek's own base URL and model
            val typed = { text: String -> SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(text)) }
            // expectValue needs the field's whole text to equal the string, so both defaults must
            // be filled in on their own before anything is typed.
            until { shows(typed("https://api.deepseek.com")) && shows(typed("deepseek-chat")) }
            set("Base URL", "http://127.0.0.1:${chat.address.port}")
            set("模型名称", "deepseek-chat")
            set("API Key", "sk-wrong")
            tap("保存配置")
            // Saving alone sets configured. Only the connection test below reaches the server.
            until { ui().aiConfig.configured && !ui().busy }
            tap("测试连接")
            // The wrong key makes the test report an issue rather than fail silently.
            until { !ui().busy && ui().issues.isNotEmpty() }
            set("API Key", "sk-test")
            tap("保存配置")
            until { !ui().busy && shows(hasText("AI 配置已安全保存")) }
            tap("测试连接")
            until { !ui().busy && shows(hasText("DeepSeek 连接正常", substring = true)) }
            compose.onNodeWithContentDescription("返回").performClick()
            // a phone registration request through the account switch's sign-in panel waits for the review
            open("企业与账号")
            until { shows(hasText("账号入口切换")) }
            // Two fields share the 手机号 label. The last is the registration panel's and the first
            // is the sign-in panel's.
            compose.onAllNodes(hasSetTextAction() and hasText("手机号")).onLast().performTextReplacement("13900000002")
            set("姓名", "李四")
            set("密码（至少 8 位）", "secret-02")
            // The role chosen here, 财务, shows up later in the pending request's label.
            tap("财务")
            tap("提交注册申请")
            until { members.uiState.value.message == "注册申请已提交，管理员审核通过后才能登录" }
            // sign-in: a wrong password is refused, the right one enters the enterprise space
            compose.onAllNodes(hasSetTextAction() and hasText("手机号")).onFirst().performTextReplacement("13800000001")
            set("密码", "wrong-pass")
            tap("登录企业云端")
            until { !ui().busy && ui().issues.any { it.message == "账号或密码错误" } }
            set("密码", "secret-01")
            tap("登录企业云端")
            until { ui().authState == AuthState.AUTHENTICATED && ui().cloudActive && !ui().busy }
            // an invite code for the chosen role
            tap("审批人")
            tap("生成邀请码")
            until { ui().invitation != null }
            // The invite is redeemed straight on the service. The role in the returned identity
            // must be the one chosen on screen before the code was made.
            val invited = cloud.service.handle("join", JSONObject().put("invite", ui().invitation).put("username", "13900000003").put("password", "secret-03").put("name", "王五"), null)
            assertEquals("APPROVER", invited.getJSONObject("identity").getString("role"))
            compose.onAllNodes(hasText("知道了") and hasClickAction()).onLast().performClick()
            // the registration request is approved
            until { shows(hasText("待审核 · 申请角色：财务")) }
            tap("通过")
            compose.onAllNodes(hasText("通过注册申请") and hasClickAction()).onLast().performClick()
            until { members.uiState.value.message == "注册申请已通过" }
            // Exactly one member holds that phone number, and that member is now APPROVED.
            assertEquals(listOf("APPROVED"), members.uiState.value.members.filter { it.phone == "13900000002" }.map { it.approvalStatus })
            // the new password ends this session; signing in again takes it
            tap("修改登录密码")
            set("当前密码", "secret-01")
            set("新密码（至少 8 位）", "secret-09")
            set("再次输入新密码", "secret-09")
            tap("修改密码")
            compose.onNodeWithText("确认修改").performClick()
            // Changing the password ends the session, so the state returns to SIGNED_OUT.
            until { ui().authState == AuthState.SIGNED_OUT && !ui().busy }
            // the sign-in screen takes the new password, in the enterprise of the typed company code (the phone
            // now also belongs to another enterprise)
            cloud.service.handle("register", JSONObject().put("company", "另一企业").put("username", "13800000001").put("password", "other-pass").put("name", "管理员"), null)
            until { shows(hasContentDescription("Company code")) }
            compose.onNodeWithContentDescription("Company code").performTextInput("示例企业")
            compose.onNodeWithContentDescription("Account").performTextInput("13800000001")
            compose.onNodeWithContentDescription("Password").performTextInput("secret-09")
            compose.onAllNodes(hasText("Sign in") and hasClickAction()).onLast().performScrollTo().performClick()
            until { ui().authState == AuthState.AUTHENTICATED && ui().cloudActive && !ui().busy }
            // Confirms the session belongs to the typed company and not to the other one that
            // holds the same phone number.
            assertEquals("示例企业", ui().cloud!!.company)
            // 我的: to the local space and back to the enterprise space
            compose.onNodeWithTag("nav_settings").performClick()
            open("切换到本机体验空间")
            // Switching leaves the cloud inactive and shows the local space's label.
            until { !ui().cloudActive && !ui().busy && shows(hasText("本机体验空间（仅超级管理员）")) }
            open("刷新企业云端")
            // The refresh brings the enterprise space back as active, with its label.
            until { ui().cloudActive && !ui().busy && shows(hasText("腾讯云 · 企业隔离空间")) }
            // the scan page's camera: where the permission is refused, the app's system settings open
            open("扫码开票")
            tap("扫一扫，自动打开")
            tap("在系统设置中开启相机权限")
            // Each nextStartedActivity call removes one recorded intent. An empty Intent() has a
            // null action, which ends the sequence, so every intent started so far is collected.
            val started = generateSequence { lateinit var intent: Intent; scenario.onActivity { intent = shadowOf(it).nextStartedActivity ?: Intent() }; intent.takeIf { it.action != null } }.toList()
            // Exactly one app-details settings intent is expected, and it must name this app's
            // package.
            assertEquals(listOf("package:com.smd.aiexpense"), started.filter { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }.map { it.dataString })
        }
        // Runs after the scenario closes. It stops both servers and clears the endpoint property.
        cloud.stop()
        chat.stop(0)
        System.clearProperty("aiexpense.cloud.endpoint")
    }
}
