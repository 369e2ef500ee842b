/*
 * Drives AssistantViewModel's AI features in Robolectric against a chat-completions server on a
 * free local port, and against CloudStub for the enterprise case. Each test starts an action and
 * then blocks on awaitState until the merged AppUiState shows the expected result, so assertions
 * read the state that action produced rather than an earlier one. localVm and withKey set up the
 * two preconditions most tests share: an authenticated local trial space with edit sessions
 * loaded, and a saved personal AI connection. PhotoProvider serves files from the cache directory
 * as content URIs, so the photo path receives what a picker returns.
 */
package app.expense.sync

import app.expense.ui.DispatchHandler
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.ExpenseForm
import cloudstub.CloudStub
import com.smd.aiexpense.ExpenseApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.AndroidKeyStoreStandIn
import standin.ChatStandIn

/** The AI jobs of the view model against the chat-completions and cloud stand-ins. */
@RunWith(AndroidJUnit4::class)
class AiJobsTest {
    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()
    /**
     * Port 0 lets the system choose a free port. baseUrl reads the real port back from
     * chat.address, so it must be built after this start.
     */
    private val chat = ChatStandIn.start(0, "sk-test")
    private val baseUrl = "http://127.0.0.1:${chat.address.port}"

    init {
        // Runs in init, so it is installed for each test instance before any test method builds an
        // AssistantViewModel.
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = chat.stop(0)

    /**
     * Waiting for both loaded edit sessions and AUTHENTICATED keeps later awaits from matching the
     * initial state before the trial space is ready.
     */
    private fun localVm() = AssistantViewModel(app).apply {
        enterLocalTrial()
        awaitState { it.editSessionsLoaded && it.authState == AuthState.AUTHENTICATED }
    }

    /**
     * apply returns the same view model, so calls can chain on it. Waiting for !busy ensures the
     * save job has finished before the next action starts.
     */
    private fun AssistantViewModel.withKey() = apply {
        saveAiConnection(baseUrl, "deepseek-chat", "sk-test")
        awaitState { it.aiConfig.configured && !it.busy }
    }

    /**
     * Newest message by createdAt. maxBy throws on an empty conversation, so it is only called
     * after a request has added messages.
     */
    private fun AppUiState.last() = conversation.maxBy { it.createdAt }

    @Test
    fun keepsThePersonalKeyOnTheDeviceTestsAndClearsIt() {
        val vm = localVm()
        vm.testAiConnection()
        // Testing before any key is saved yields exactly one issue, and no request is made.
        assertEquals("请先配置 Key", vm.awaitState { it.issues.isNotEmpty() }.issues.single().message)
        vm.withKey()
        // Only the base URL shows up in the plain ai_config preferences. The next assertion checks
        // that no stored value contains the key text.
        val stored = app.getSharedPreferences("ai_config", Context.MODE_PRIVATE).all
        assertEquals(baseUrl, stored["base_url"])
        assertFalse(stored.values.any { it.toString().contains("sk-test") })
        vm.testAiConnection()
        assertEquals("DeepSeek 连接正常：连接成功", vm.awaitState { it.message?.startsWith("DeepSeek 连接") == true }.message)
        // Deleting the key clears the configured flag, and credentialStore then returns null.
        vm.deleteApiKey()
        assertFalse(vm.awaitState { it.message == "DeepSeek Key 已清除" }.aiConfig.configured)
        assertEquals(null, vm.credentialStore.getKeyChars())
    }

    @Test
    fun answersWithoutAModelAndExpiresStaleProposals() {
        // A pending UPDATE_EXPENSE proposal for an expense id that doesn't exist. It is inserted
        // before the view model is built, so loading finds it and marks it EXPIRED.
        val stale = JSONObject().put("state", "PENDING").put("action", JSONObject().put("kind", "UPDATE_EXPENSE").put("title", "改")
            .put("payload", JSONObject().put("id", "gone").put("version", 1)).put("explanation", "")).toString()
        runBlocking { app.repository.insertMessage("ASSISTANT", "旧提案", "受控动作提案，尚未执行", "local", "old", stale) }
        val vm = localVm()
        // single() also asserts that this is the only message at that point.
        assertEquals("EXPIRED", vm.awaitState { s -> s.conversation.any { it.id == "old" && it.readState == "EXPIRED" } }.conversation.single().readState)
        // A navigation request is answered without a model by setting routeRequest.
        vm.explainRequest("规则中心")
        assertEquals("rules", vm.awaitState { it.routeRequest != null && !it.busy }.routeRequest)
        // The monthly-spending question gets a local summary reply and creates no proposal.
        vm.explainRequest("本月费用")
        assertTrue(vm.awaitState { it.last().content.startsWith("本月费用 ¥") && !it.busy }.pendingAction == null)
        // A free-form reimbursement request needs the model. Without a key, the reply says so and
        // no action is proposed.
        vm.explainRequest("帮我报销昨天的午饭")
        assertTrue(vm.awaitState { it.last().content.startsWith("尚未配置 DeepSeek") }.pendingAction == null)
        // Adds one expense of 2000 cents. The claim-draft request that follows is then proposed
        // locally as CREATE_CLAIM.
        runBlocking { app.repository.insertExpense(ExpenseForm("办公采购", "文具店", 2000, System.currentTimeMillis(), "笔")) }
        vm.awaitState { it.expenses.isNotEmpty() }
        vm.explainRequest("生成报销草稿")
        assertEquals("CREATE_CLAIM", vm.awaitState { it.pendingAction != null && !it.busy }.pendingAction!!.kind)
        vm.confirmPendingAction()
        val claimed = vm.awaitState { s -> s.claims.isNotEmpty() && s.conversation.any { it.actionKind == "CREATE_CLAIM" && it.readState == "CONFIRMED" } }
        assertEquals("日常费用报销 2000", claimed.claims.single().let { "${it.claimTitle} ${it.totalCents}" })
        // After the execution receipt message appears, every expense is CLAIMED.
        assertTrue(vm.awaitState { s -> s.conversation.any { it.source == "业务执行回执" } }.expenses.all { it.status == "CLAIMED" })
    }

    @Test
    fun confirmsSupersedesAndDismissesModelProposals() {
        val vm = localVm().withKey()
        // The model's reply becomes a CREATE_EXPENSE proposal. After confirmation, the amount of
        // 35.5 yuan is stored as 3550 cents.
        vm.explainRequest("昨天餐饮：在上海的全家吃午饭花了 35.5 元，2 人")
        val proposed = vm.awaitState { it.pendingAction != null && it.last().readState == "PENDING" && !it.busy }
        assertEquals("CREATE_EXPENSE", proposed.pendingAction!!.kind)
        vm.confirmPendingAction()
        val done = vm.awaitState { it.expenses.isNotEmpty() && it.last().source == "业务执行回执" }
        assertEquals(listOf("餐饮 全家 3550"), done.expenses.map { "${it.category} ${it.merchant} ${it.amountCents}" })
        assertEquals(null, done.pendingAction)
        vm.explainRequest("打开审批")
        val first = vm.awaitState { it.pendingAction?.kind == "OPEN" && !it.busy }.pendingActionId
        // A second OPEN proposal supersedes the first. The first message turns SUPERSEDED, and
        // pendingActionId moves to a new, non-null id.
        vm.explainRequest("打开财务")
        vm.awaitState { s -> s.conversation.any { it.id == first && it.readState == "SUPERSEDED" } && s.pendingActionId !in listOf(null, first) && !s.busy }
        vm.dismissPendingAction()
        // mapNotNull drops messages without a read state, so the list holds just the three
        // proposals, in conversation order.
        val states = vm.awaitState { s -> s.conversation.any { it.readState == "DISMISSED" } }.conversation.mapNotNull { it.readState }
        assertEquals(listOf("CONFIRMED", "SUPERSEDED", "DISMISSED"), states)
    }

    @Test
    fun draftsRulesWithAndWithoutTheModel() {
        val vm = localVm()
        // The offline grammar turns 500 yuan into LTE 50000 cents.
        vm.draftRule("费用金额不能超过 500元。", null)
        val local = vm.awaitState { it.pendingRules.isNotEmpty() }.pendingRules.single()
        assertEquals("EXPENSE amountCents LTE 50000 本地精确语法", "${local.scope} ${local.field} ${local.operator} ${local.value} ${local.source}")
        // A category-specific rule is outside the offline grammar, so it yields an issue instead
        // of a draft.
        vm.draftRule("单笔餐饮费用超过 200 元需警告", null)
        assertTrue(vm.awaitState { it.issues.isNotEmpty() }.issues.single().message.startsWith("当前离线语法未覆盖"))
        // With a key, the same text is drafted by the model, which adds the category and WARN
        // severity.
        vm.withKey().draftRule("单笔餐饮费用超过 200 元需警告", null)
        val model = vm.awaitState { it.pendingRules.singleOrNull()?.source == "DeepSeek" }.pendingRules.single()
        assertEquals("EXPENSE amountCents LTE 20000 餐饮 WARN", "${model.scope} ${model.field} ${model.operator} ${model.value} ${model.category} ${model.severity}")
    }

    @Test
    fun recognisesAReceiptPhotoWithThePersonalModel() {
        // Writes a 4×3 PNG named photo.png. PhotoProvider later finds it by the URI's last path
        // segment.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, File(app.cacheDir, "photo.png").outputStream())
        // Registers the provider under the authority used in the URI below.
        Robolectric.setupContentProvider(PhotoProvider::class.java, "test.photos")
        val uri = Uri.parse("content://test.photos/photo.png")
        val vm = localVm()
        // The invoice pool's camera hands the photo to DispatchHandler kind 0: the model in the local space.
        DispatchHandler(0, vm, vm.stateHolder.value)(uri)
        // Without a key, the photo is refused with one issue.
        assertEquals("请先配置 DeepSeek Key", vm.awaitState { it.issues.isNotEmpty() }.issues.single().message)
        // withKey returns the same view model. stateHolder.value is read after the key is saved.
        DispatchHandler(0, vm.withKey(), vm.stateHolder.value)(uri)
        val invoice = vm.awaitState { it.pendingInvoices.isNotEmpty() }.pendingInvoices.single()
        assertEquals("DeepSeek 识别，待逐项确认", invoice.invoiceSource)
        assertEquals(uri.toString(), invoice.sourceUri)
    }

    @Test
    fun configuresTheEnterpriseServiceAndRecognisesAndVerifiesInvoices() {
        // The finally block stops the server even when an assertion fails.
        val cloud = CloudStub.start()
        try {
            val vm = AssistantViewModel(app)
            vm.signIn(cloud.url, "13800000001", "secret-01", company = "测试企业", name = "王总")
            // signing in loads the server's AI status: the reason is the server's own
            val off = vm.awaitState { it.authState == AuthState.AUTHENTICATED && !it.busy }
            assertFalse(vm.isAiAvailable(off))
            assertEquals("企业 AI 服务尚未配置，请联系超级管理员", vm.aiUnavailableReason(off))
            // The chat server rejects a key it doesn't accept with HTTP 401. The failure surfaces
            // as an issue, and the service stays unavailable.
            vm.saveEnterpriseAi(baseUrl, "deepseek-chat", "sk-wrong")
            assertTrue(vm.awaitState { it.issues.isNotEmpty() }.issues.single().message.contains("HTTP 401"))
            vm.saveEnterpriseAi(baseUrl, "deepseek-chat", "sk-test")
            assertTrue(vm.isAiAvailable(vm.awaitState { it.aiService.available && !it.busy }))
            vm.testEnterpriseAi()
            assertEquals("企业 AI 服务连接正常：连接成功", vm.awaitState { it.message?.startsWith("企业 AI 服务连接") == true }.message)
            // Field 106.00 becomes 10600 cents and 20250310 becomes 2025-03-10, as asserted below.
            // The invoice starts UNVERIFIED.
            val qr = File(app.cacheDir, "invoice.txt").apply { writeText("01,31,,25310000000012345678,106.00,20250310,12345\n") }
            vm.recognizeInvoice(null, Uri.fromFile(qr), false)
            val invoice = vm.awaitState { it.pendingInvoices.isNotEmpty() }.pendingInvoices.single()
            assertEquals("DIGITAL 10600 2025-03-10 UNVERIFIED", "${invoice.invoiceType} ${invoice.amountCents} ${invoice.invoiceDate} ${invoice.verificationCode}")
            // Verification against CloudStub records VER00000 on the stored invoice.
            vm.verifyInvoice(invoice)
            val verified = vm.awaitState { s -> s.invoices.any { it.verificationCode == "VER00000" } }.invoices.single()
            assertEquals("发票服务（测试环境） 查验一致", "${verified.invoiceSource} ${verified.verificationMessage}")
            // several files picked at once are recognised in turn, and all that they hold waits for checking
            val second = File(app.cacheDir, "second.txt").apply { writeText("01,31,,25310000000012345679,20.00,20250311,12345\n") }
            // The two files are recognised in order, so the pending amounts come out as 10600 then
            // 2000 cents.
            vm.importInvoices("", listOf(Uri.fromFile(qr), Uri.fromFile(second)), false)
            assertEquals(listOf(10600L, 2000L), vm.awaitState { it.pendingInvoices.size == 2 && !it.busy }.pendingInvoices.map { it.amountCents })
            // Disabling leaves the service unavailable rather than switching to a personal key.
            vm.disableEnterpriseAi()
            assertFalse(vm.awaitState { it.message == "企业 AI 服务已停用；成员不会改用个人 Key" }.aiService.available)
        } finally {
            cloud.stop()
        }
    }
}

/** A picked photo as the system's picker hands it over: a content uri with its image type. */
class PhotoProvider : ContentProvider() {
    /**
     * Returning true tells the platform the provider started.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    /**
     * Resolves the URI's last path segment under the cache directory and opens it read-only. A
     * missing file makes open throw FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * The query, insert, update and delete calls are not needed to read a picked image, so they
     * return null or zero.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}
