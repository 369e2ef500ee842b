/*
 * Runs AssistantViewModel's enterprise jobs (sign-in, session restore, commands, attachments,
 * policies, configuration and member administration) against a CloudStub server. Each test
 * instance starts its own stub and points the aiexpense.cloud.endpoint property at it; stop tears
 * both down. job runs an action, waits for busy to clear, then waits until the target state or any
 * issue appears, so a refused action returns instead of hanging. signedIn activates an admin
 * account first. command sends a named command whose local fallback throws, so only a server
 * success yields an id.
 */
package app.expense.sync

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bindings.ServiceBindings
import app.expense.ActionResult
import app.expense.SuccessResult
import app.expense.ui.AuthViewModel
import app.expense.ui.SetMemberActiveAction
import app.json.ValidationException
import cloudstub.CloudStub
import com.smd.aiexpense.ExpenseApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import app.expense.ui.InviteActionHandler
import androidx.compose.runtime.mutableStateOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn

/** The view model's enterprise cloud jobs against the cloud stand-in (stubs/cloudstub). */
@RunWith(AndroidJUnit4::class)
class CloudJobsTest {
    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()
    private var stub = start()

    /**
     * Used both for the field and to restart mid-test. Each call installs the key store and
     * repoints the endpoint property at the new URL.
     */
    private fun start() = CloudStub.start().also {
        AndroidKeyStoreStandIn.install()
        System.setProperty("aiexpense.cloud.endpoint", it.url)
    }

    @After
    fun stop() {
        stub.stop()
        // Clearing the property keeps later tests from reaching a stopped server.
        System.clearProperty("aiexpense.cloud.endpoint")
    }

    /** Waits for the busy job the call starts to end, then for the merged state [done] describes. */
    private fun AssistantViewModel.job(call: AssistantViewModel.() -> Unit, done: (AppUiState) -> Boolean = { true }): AppUiState {
        call()
        // The first wait reads the holder's busy flag directly, so the second wait only starts
        // after the job has ended.
        awaitState { !stateHolder.value.busy }
        // An issue also ends the wait, so the caller receives the refused state.
        return awaitState { done(it) || it.issues.isNotEmpty() }
    }

    private fun signedIn(account: String = "13800000001"): AssistantViewModel = AssistantViewModel(app).apply {
        // The empty first argument is passed as it stands. The wait ends once the new admin is
        // authenticated.
        job({ activateAdmin("", account, "secret-01", "测试企业", "王总", "") }) { it.authState == AuthState.AUTHENTICATED }
    }

    /**
     * The fallback calls error(), so a fall-back to local throws IllegalStateException. The cast
     * to SuccessResult fails on any other result. The unchecked cast to T only fails where the id
     * is used.
     */
    private fun <T> ClaimViewModel.command(name: String, payload: JSONObject): T = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (runCommand(name, payload) { error("local") } as SuccessResult).id as T
    }

    @Test
    fun registersJoinsRefusesAndLogsOut() {
        val vm = signedIn()
        // The activated account is SUPER_ADMIN, with the user and tenant ids the server assigned.
        assertEquals(CloudIdentity(vm.stateHolder.value.cloud!!.userId, "王总", vm.stateHolder.value.cloud!!.tenantId, "测试企业", "SUPER_ADMIN"), vm.stateHolder.value.cloud)
        // The invitation code is kept for the join at the end of the test.
        val code = vm.job({ InviteActionHandler(this as AssistantViewModel, mutableStateOf("EMPLOYEE"), 2)() }) { it.invitation != null }.invitation!!
        // The token is read before logout, because logout clears the session store (checked just
        // below).
        val token = String(vm.sessionStore.getKeyChars()!!)
        vm.job({ logout() }) { it.authState == AuthState.SIGNED_OUT }
        assertNull(vm.stateHolder.value.cloud)
        assertFalse(vm.sessionStore.readConfig().configured)
        // The server has dropped the session too.
        val dropped = runCatching { ServiceBindings.postJson(stub.url, "pull", JSONObject(), token.toCharArray()) }.exceptionOrNull()
        assertEquals("UNAUTHORIZED", (dropped as ValidationException).detail)
        // A wrong password leaves the state SIGNED_OUT with one issue.
        val refused = vm.job({ login("", "13800000001", "wrong-pass") })
        assertEquals("账号或密码错误", refused.issues.single().message)
        assertEquals(AuthState.SIGNED_OUT, refused.authState)
        // Joining with the invitation code gives the role the invitation carried.
        val joined = vm.job({ submitDraft("", "13800000002", "secret-02", "李四", code) }) { it.authState == AuthState.AUTHENTICATED }
        assertEquals("EMPLOYEE", joined.cloud!!.role)
    }

    @Test
    fun restoresTheSessionOrGoesOfflineOrSignsOut() {
        val identity = signedIn().stateHolder.value.cloud
        // An empty action just waits for the new view model to restore the stored session.
        val restored = AssistantViewModel(app).job({}) { it.authState == AuthState.AUTHENTICATED }
        assertEquals(identity, restored.cloud)
        // Server unreachable: the last verified identity, offline.
        stub.stop()
        // With the server stopped, the stored identity is used offline, and cloudActive stays
        // false.
        val offline = AssistantViewModel(app).job({}) { it.authState == AuthState.OFFLINE }
        assertEquals(identity, offline.cloud)
        assertFalse(offline.cloudActive)
        assertEquals("当前无法连接企业服务，已使用上次验证的身份进入离线模式", offline.message)
        // A server that does not know the session: signed out, the stored session dropped.
        stub = start()
        val vm = AssistantViewModel(app)
        val refused = vm.job({}) { it.authState == AuthState.SIGNED_OUT }
        assertEquals("auth.restore", refused.issues.single().code)
        assertFalse(vm.sessionStore.readConfig().configured)
    }

    @Test
    fun commandsKeepTheirOperationIdUntilTheServerAnswersAndPullsMerge() {
        val vm = signedIn()
        // An amount of 0 cents is rejected by the server.
        val bad = JSONObject().put("category", "餐饮").put("amountCents", 0L)
        repeat(2) { assertTrue(runCatching { vm.command<String>("createExpense", bad) }.exceptionOrNull() is ValidationException) }
        // Two rejected attempts leave exactly one entry in pendingPrefs.
        val kept = vm.pendingPrefs.all
        assertEquals(1, kept.size)
        val expense = JSONObject().put("category", "餐饮").put("merchant", "食堂").put("amountCents", 1200L)
        val id = vm.command<String>("createExpense", expense)
        // A successful command leaves pendingPrefs exactly as it was after the failures.
        assertEquals(kept, vm.pendingPrefs.all)
        assertEquals(id, vm.awaitState { it.expenses.isNotEmpty() }.expenses.single().id)
        // A change made elsewhere reaches the state with the next pull.
        stub.service.handle("createExpense", expense, String(vm.sessionStore.getKeyChars()!!))
        assertEquals(2, vm.job({ refreshCloud() }) { it.expenses.size == 2 }.expenses.size)
    }

    @Test
    fun uploadsAndOpensAnOriginal() {
        val vm = signedIn()
        val expenseId = vm.command<String>("createExpense", JSONObject().put("category", "餐饮").put("merchant", "食堂").put("amountCents", 1200L))
        val file = File(app.cacheDir, "receipt.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        runBlocking { AttachmentUpload(vm, expenseId, Uri.fromFile(file)).upload() }
        val attachment = vm.awaitState { it.attachments.isNotEmpty() }.attachments.single()
        assertTrue(attachment.uri.startsWith("cloud://"))
        // FileProvider caches each authority's roots statically, past an earlier test's data folder.
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        roots.clear()
        vm.job({ openAttachment(attachment.uri) })
        roots.clear()
        // The activity started by openAttachment views the file through the app's FileProvider
        // authority.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.smd.aiexpense.files", view.data!!.authority)
        // The downloaded original is stored under files/receipts with its .png extension and the
        // uploaded bytes.
        val saved = File(app.filesDir, "receipts").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".png"))
        assertEquals(listOf<Byte>(1, 2, 3, 4), saved.readBytes().toList())
    }

    @Test
    fun checksBeforeSubmitAndSetsTheSelfApprovalPolicy() {
        val vm = signedIn()
        val expenseId = vm.command<String>("createExpense", JSONObject().put("category", "餐饮").put("amountCents", 1200L))
        val claimId = vm.command<String>("createClaim", JSONObject().put("title", "三月报销").put("payee", "王总").put("expenseIds", JSONArray().put(expenseId)))
        vm.awaitState { it.claims.isNotEmpty() }
        // With no rules yet, the pre-submit check passes and reports only a message.
        val passed = vm.job({ ActionCallback(5, this, claimId).invoke() })
        assertEquals("当前校验通过，提交时将再次核验", passed.message)
        // This REQUIRED merchant rule catches the expense, which was created without a merchant.
        // The check then yields one blocking issue and no message.
        vm.command<String>("saveRules", JSONObject().put("rules", JSONArray().put(JSONObject().put("name", "须填商户")
            .put("scope", "EXPENSE").put("field", "merchant").put("operator", "REQUIRED"))))
        val failed = vm.job({ ActionCallback(5, this, claimId).invoke() })
        assertEquals(listOf(true), failed.issues.map { it.blocking })
        assertNull(failed.message)
        // Each change sends the version it read; the second one reads the first one's result.
        for (mode in listOf("ALLOW_FOR_ROLES", "DENY")) {
            vm.job({ runBusy(SelfReviewPolicyJob(vm, mode, setOf("SUPER_ADMIN"), setOf("CLAIM"), null), "") }) { it.selfReviewPolicy.mode == mode }
        }
        // Two changes from version 1 leave the policy at version 3.
        assertEquals(3L, vm.stateFlow.value.selfReviewPolicy.version)
    }

    @Test
    fun proposesAndAppliesTheEnterpriseConfiguration() {
        val vm = signedIn()
        // Naming an unknown approver produces a question instead of a proposal.
        val flow = vm.job({ runBusy({ analyzeEnterpriseConfig("FLOW", "审批：不存在的人") }, "") })
        assertNull(flow.configurationProposal)
        assertTrue(flow.configurationQuestion.startsWith("找不到在职成员"))
        // Applying with no proposal is refused with one issue.
        val applyNothing = vm.job({ runBusy({ applyEnterpriseConfig() }, "") })
        assertEquals("请先生成方案", applyNothing.issues.single().message)
        vm.job({ runBusy({ analyzeEnterpriseConfig("FORM", "报销：项目编号*、客户名称") }, "") }) { it.configurationProposal != null }
        // Applying the form proposal raises the config version to 2. The starred field keeps its
        // label without the star.
        val applied = vm.job({ runBusy(ApplyEnterpriseConfig(vm, null), "") }) { it.enterpriseConfig.version == 2L }
        assertEquals("配置已生效，填单与新提交单据将使用新配置", applied.message)
        assertEquals(listOf("项目编号", "客户名称"), applied.enterpriseConfig.forms["CLAIM"]!!.map { it.label })
        // A proposal put aside can no longer be applied.
        vm.job({ runBusy({ analyzeEnterpriseConfig("FORM", "申请：出差城市") }, "") }) { it.configurationProposal != null }
        // Once dismissed, the proposal can no longer be applied, and the apply returns an issue.
        vm.dismissConfiguration()
        assertEquals("身份或空间已变化，请重新生成方案", vm.job({ runBusy({ applyEnterpriseConfig() }, "") }).issues.single().message)
    }

    @Test
    fun managesMembersAndPasswords() {
        val vm = signedIn()
        // A separate AuthViewModel drives member administration. done() pumps the main looper
        // until it is idle, then returns the error if there is one, otherwise the message.
        val auth = AuthViewModel(app)
        fun done(): String? {
            while (auth.uiState.value.busy) ShadowLooper.idleMainLooper()
            return auth.uiState.value.error ?: auth.uiState.value.message
        }
        fun guarded(action: () -> Unit): String? = auth.runAction(action, "").let { done() }
        // A self-registration stays PENDING until an admin approves it.
        auth.submitRegistration("", "13900000003", "张三", "secret-03", "APPROVER")
        assertEquals("注册申请已提交，管理员审核通过后才能登录", done())
        fun member() = auth.uiState.value.members.firstOrNull { it.phone == "13900000003" }
        guarded { auth.loadMembers("成员列表已刷新") }
        assertEquals("PENDING", member()!!.approvalStatus)
        // Approval sets both the approval status and the role asked for.
        guarded {
            auth.request("reviewRegistration", JSONObject().put("id", member()!!.id).put("approved", true).put("role", "APPROVER"))
            auth.showMessage("注册申请已通过")
        }
        assertEquals(listOf("APPROVED", "APPROVER"), listOf(member()!!.approvalStatus, member()!!.role))
        assertEquals("成员已停用", guarded(SetMemberActiveAction(member()!!.id, auth, false)))
        assertFalse(member()!!.active)
        // After this callback and a reload, the member is no longer listed.
        guarded { ActionCallback(4, auth, member()!!.id).invoke() }
        guarded { auth.loadMembers("") }
        assertNull(member())
        // A changed password signs in from then on; the old one is refused.
        guarded { auth.request("changePassword", JSONObject().put("currentPassword", "secret-01").put("newPassword", "secret-11")) }
        vm.job({ logout() }) { it.authState == AuthState.SIGNED_OUT }
        assertNotNull(vm.job({ login("", "13800000001", "secret-01") }).issues.singleOrNull())
        assertEquals(AuthState.AUTHENTICATED, vm.job({ login("", "13800000001", "secret-11") }) { it.authState == AuthState.AUTHENTICATED }.authState)
    }
}
