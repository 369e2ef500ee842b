/*
 * Runs AssistantViewModel jobs in the local trial space the way screen action classes start them:
 * saving drafts, expenses, invoices, claims, applications and rules, plus the assistant's local
 * fallbacks. Each test instance gets a fresh view model. settle waits until no busy job runs, edit
 * sessions are loaded and a test predicate holds; busy wraps runBusy with that wait. expense
 * inserts a row straight through the repository for tests that need existing expenses, and local
 * runs a named operation with a local lambda and returns its Success id.
 */
package app.expense.sync

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.ApplicationEntity
import app.expense.ActionResult
import app.expense.BusinessRuleEntity
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.Success
import app.expense.findEditSession
import app.expense.ui.LeaveEditorAction
import app.expense.ui.RuleActionHandler
import com.smd.aiexpense.ExpenseApplication
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The view model's jobs in the local trial space, as the screens' action classes start them. */
@RunWith(AndroidJUnit4::class)
class LocalJobsTest {
    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()
    /**
     * The getter reads app.repository.dao at each use.
     */
    private val dao get() = app.repository.dao
    private val vm = AssistantViewModel(app).apply { enterLocalTrial() }

    /** Waits until no busy job runs and the merged state satisfies [done]. */
    private fun settle(done: (AppUiState) -> Boolean = { true }) = vm.awaitState { !vm.stateHolder.value.busy && it.editSessionsLoaded && done(it) }

    /**
     * Starts the task as the single busy job, labelled for tests, then settles on done.
     */
    private fun busy(task: suspend () -> Unit, done: (AppUiState) -> Boolean = { true }): AppUiState {
        vm.runBusy(task, "测试")
        return settle(done)
    }

    /**
     * The operation id is op- followed by the amount, so two calls with the same amount share an
     * id. Tests give distinct amounts. The cast fails on a non-Success result.
     */
    private fun expense(amount: Long) = (runBlocking {
        app.repository.addExpense("办公采购", "京东", amount, "公司卡", "文具", "", "UNSPECIFIED", "op-$amount", System.currentTimeMillis())
    } as Success).id

    @Test
    fun switchesSpaceAndKeepsDrafts() {
        settle()
        vm.enterLocalExperience()
        // The wait skips the earlier entry message, so this reads the message from the switch.
        assertEquals("已切换本机体验空间；企业云端数据仍保留", settle { it.message != "已安全进入本机体验空间" }.message)
        // A draft is keyed by space, local user, kind, target and writer token.
        assertEquals(DraftIdentity("local", "local-super", "EXPENSE", "new", "d1"), AssistantViewModel.draftIdentity(vm, "EXPENSE", "new", "d1"))

        // Two saveDraft forms: a raw JSON string, and kind, target, version and JSONObject with
        // the token last.
        vm.saveDraft("d1", "EXPENSE", "new", """{"note":"草稿"}""")
        vm.saveDraft("INVOICE", "inv", 2L, JSONObject().put("number", "A1"), "d2")
        val sessions = settle { it.editSessions.size == 2 }.editSessions
        // Sorted by token, because the order of sessions isn't fixed.
        assertEquals(listOf("d1", "d2"), sessions.sortedBy { it.writerToken }.map { it.writerToken })
        assertEquals("""{"note":"草稿"}""", sessions.single { it.targetId == "new" }.valuesJson)

        // Clearing d1 and leaving d2's editor close both sessions, and the expense draft's values
        // reset to {}.
        vm.clearDraft("new", "d1")
        var left = false
        LeaveEditorAction(false, vm, "inv", "d2", { left = true }, mutableStateOf(false), 9)()
        settle { s -> left && s.editSessions.all { it.state == "CLOSED" } }
        assertEquals("{}", runBlocking { dao.findEditSession("local", "local-super", "EXPENSE", "new") }!!.valuesJson)

        vm.saveDraft("d3", "CLAIM", "c1", "{}")
        settle { s -> s.editSessions.any { it.writerToken == "d3" } }
        // Releasing a write scope keeps the session row but empties its writerToken.
        runBlocking { vm.releaseWriteScope(vm.newWriteScope("CLAIM", "c1", "d3")) }
        assertEquals("", runBlocking { dao.findEditSession("local", "local-super", "CLAIM", "c1") }!!.writerToken)
    }

    @Test
    fun savesExpensesInvoicesAndLinks() {
        settle()
        // The identity is taken before the draft is saved. SaveExpense gets it, so saving closes
        // that session.
        val identity = vm.draftIdentity("EXPENSE", "new", "d1")
        vm.saveDraft("d1", "EXPENSE", "new", "{}")
        settle { it.editSessions.size == 1 }
        val created = busy({
            // 12.34 becomes 1234 cents. The route template's {expenseId} is replaced by the new
            // id.
            SaveExpense("12.34", "{}", null, "办公采购", "京东", "纸", "2025-05-01", null, vm, "claim_add_expense/c1/{expenseId}", identity, null, "UNSPECIFIED")()
        }) { it.expenses.size == 1 && it.editSessions.single().state == "CLOSED" }
        val id = created.expenses.single().id
        assertEquals(listOf("已入账", "expense", id, "claim_add_expense/c1/$id"), listOf(created.message, created.savedKind, created.savedId, created.routeRequest))

        val edited = busy({
            // Passing the existing entity edits it, which bumps the version to 2. 20 becomes 2000
            // cents.
            SaveExpense("20", "{}", created.expenses.single(), "办公采购", "京东", "墨盒", "2025-05-02", null, vm, null, null, null, "UNSPECIFIED")()
        }) { it.expenses.single().version == 2L }.expenses.single()
        assertEquals(listOf("墨盒", 2_000L), listOf(edited.note, edited.amountCents))

        val pool = InvoiceEntity(expenseId = null, number = "p1", amountCents = 500, date = "2025-05-01", seller = "滴滴")
        busy(SaveInvoiceAction(vm, pool, null)) { it.invoices.size == 1 }
        // Links the pool invoice to the expense. Unlinking clears expenseId, and deletion routes
        // back to the invoice pool.
        vm.runWithProgress(LinkInvoicesJob(vm, id, arrayListOf(pool.invoiceId), null, null), "正在关联发票")
        settle { it.invoices.single().expenseId == id }
        vm.unlinkInvoice(pool.invoiceId)
        settle { it.invoices.single().expenseId == null }
        vm.deleteInvoice(pool.invoiceId)
        assertEquals("invoice_pool", settle { it.invoices.isEmpty() }.routeRequest)

        val second = InvoiceEntity(expenseId = null, number = "p2", amountCents = 800, date = "2025-05-01", seller = "滴滴")
        busy(SaveInvoiceAction(vm, second, null)) { it.invoices.size == 1 }
        // Invoices passed when creating an expense are linked to the saved expense.
        val fromPool = busy({
            SaveExpense("8", "{}", null, "办公采购", "滴滴", "打车", "2025-05-01", listOf(vm.stateFlow.value.invoices.single()), vm, null, null, null, "UNSPECIFIED")()
        }) { it.expenses.size == 2 && it.invoices.single().expenseId != null }
        assertEquals(fromPool.savedId, fromPool.invoices.single().expenseId)

        // An unknown category is refused with category.invalid.
        val bad = busy({ SaveExpense("1", "{}", null, "零食", "超市", "", "2025-05-01", null, vm, null, null, null, "UNSPECIFIED")() })
        assertEquals(listOf("category.invalid"), bad.issues.map { it.code })
    }

    @Test
    fun addsAndOpensAttachments() {
        val id = expense(1_000)
        // ByteArray(2048) { it.toByte() } repeats 0 to 255. The expected hash is lowercase hex of
        // its SHA-256.
        val file = File(app.cacheDir, "receipt.pdf").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        vm.addAttachments(id, listOf(Uri.fromFile(file)))
        val row = settle { it.attachments.size == 1 }.attachments.single()
        val hash = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(listOf("receipt.pdf", 2048L, hash, id), listOf(row.fileName, row.sizeBytes, row.sha256, row.expenseId))
        // Adding the same file again is refused as attachment.duplicate.
        vm.addAttachments(id, listOf(Uri.fromFile(file)))
        assertEquals(listOf("attachment.duplicate"), settle { it.issues.isNotEmpty() }.issues.map { it.code })

        vm.openAttachment(row.uri)
        settle()
        val opened = shadowOf(app).nextStartedActivity
        // A local attachment opens its own URI directly.
        assertEquals(listOf(Intent.ACTION_VIEW, row.uri), listOf(opened.action, opened.dataString))
    }

    @Test
    fun savesAndMovesClaimsAndApplications() {
        val a = expense(1_000)
        val b = expense(2_000)
        val draft = ClaimEntity("new", "", "", 0, "DRAFT", null, 0, 0, null, "", "", "", null, "{}")
        // Two expenses of 1000 and 2000 cents make a 3000-cent draft claim.
        val claim = busy(SubmitClaimCoroutine(listOf(a, b), "差旅报销", null, "出差", "张三", "{}", draft, vm, null)) { it.claims.size == 1 }.claims.single()
        assertEquals(listOf("DRAFT", 3_000L, "差旅报销", "张三"), listOf(claim.status, claim.totalCents, claim.claimTitle, claim.payee))
        // Resaving with only the first expense gives version 2, one item, and a total of 1000.
        val updated = busy(SubmitClaimCoroutine(listOf(a), "差旅报销", null, "出差", "李四", "{}", claim, vm, null)) { it.claims.single().version == 2L && it.claimItems.size == 1 }
        assertEquals(listOf(1_000L, "李四", "claim"), listOf(updated.claims.single().totalCents, updated.claims.single().payee, updated.savedKind))

        val item = updated.claimItems.single()
        // Partially reimbursing 6 yuan lowers the claim total to 600 cents.
        busy(UpdateClaimItemLambda("6", updated.claims.single(), item, "部分报销", vm)) { it.claims.single().totalCents == 600L }

        // With no rules, the pre-submit check passes.
        ActionCallback(5, vm, claim.claimId).invoke()
        assertEquals("当前校验通过，提交时将再次核验", settle { it.message != updated.message }.message)

        // Cancelling returns the receipt and sets the claim's expenses back to AVAILABLE.
        val cancelled = busy(ReviewClaimTask(vm, settle().claims.single(), "CANCELLED", "不报了", "", null)) { it.receipt != null }
        assertEquals(listOf("claim", "已取消并释放费用", "CANCELLED"), cancelled.receipt!!.let { listOf(it.kind, it.title, it.status) })
        assertEquals("AVAILABLE", runBlocking { dao.getExpenseById(a) }!!.status)

        val details = """[{"category":"办公采购","amountCents":3000,"note":"采购"}]"""
        val application = ApplicationEntity("app1", "SQ-1", "采购", "办公", "行政部", "张三", details, "[]", 3_000, "DRAFT", 0, 0, "{}")
        // The first save of an application stores version 1. The submit that follows produces the
        // waiting-for-approval receipt.
        val saved = busy(SubmitApplicationTask(vm, application, null)) { it.applications.size == 1 }
        assertEquals(listOf("申请草稿已保存", "application", 1L), listOf(saved.message, saved.savedKind, saved.applications.single().version))
        val submitted = busy(ReviewExpenseTask(vm, saved.applications.single(), "SUBMITTED", "", null)) { it.applications.single().status == "SUBMITTED" }
        assertEquals(listOf("application", "已提交，等待审批"), submitted.receipt!!.let { listOf(it.kind, it.title) })
    }

    @Test
    fun draftsPublishesTogglesAndDeletesRules() {
        settle()
        vm.submitRule("费用金额不能超过 500元。")
        val pending = settle { it.pendingRules.isNotEmpty() }.pendingRules.single()
        assertEquals(listOf("EXPENSE", "amountCents", "LTE", "50000", "本地精确语法"), listOf(pending.scope, pending.field, pending.operator, pending.value, pending.source))
        // Each text maps to its expected scope, field, operator and value. REQUIRED rules have an
        // empty value, so their joined string ends in a space. 1000.5 yuan becomes 100050 cents,
        // and 8 yuan becomes 800.
        mapOf(
            "报销单总额上限为1000.5元" to "CLAIM totalCents LTE 100050", "发票金额不得超过8元" to "INVOICE amountCents LTE 800",
            "费用必须填写备注" to "EXPENSE note REQUIRED ", "发票必须是数电发票" to "INVOICE type EQUALS DIGITAL",
            "费用必须有发票" to "EXPENSE invoiceCount GTE 1", "发票必须验真成功" to "INVOICE verificationCode EQUALS VER00000",
            "报销单必须关联事前申请" to "CLAIM applicationId REQUIRED ",
        ).forEach { (text, rule) ->
            vm.submitRule(text)
            val compiled = settle { it.pendingRules.singleOrNull()?.sourceText == text }.pendingRules.single()
            assertEquals(rule, listOf(compiled.scope, compiled.field, compiled.operator, compiled.value).joinToString(" "))
        }
        // Resubmitting makes the 500-yuan rule the single pending rule before publishing.
        vm.submitRule("费用金额不能超过 500元。")
        settle { it.pendingRules.singleOrNull()?.value == "50000" }
        vm.runBusy(RuleSaver(vm, null), "正在发布规则")
        val published = settle { it.rules.size == 1 && it.pendingRules.isEmpty() }.rules.single()

        vm.draftRule("每笔都要领导签字", null)
        assertTrue(settle { it.issues.isNotEmpty() }.issues.single().message.startsWith("当前离线语法未覆盖这条需求"))
        // Changing a published rule needs the model, so offline it yields an issue.
        vm.proposeRule("费用必须填写备注", published)
        assertTrue(settle { it.issues.isNotEmpty() }.issues.single().message.startsWith("调整现有规则需要可用的 DeepSeek"))

        // The handler with 0 disables the rule; with 1 it deletes it, leaving no rule in the DAO.
        RuleActionHandler(vm, published, mutableStateOf("x"), 0)("", "")
        val toggled = settle { !it.rules.single().enabled }.rules.single()
        RuleActionHandler(vm, toggled, mutableStateOf("x"), 1)("", "")
        settle { it.rules.isEmpty() }
        assertEquals(emptyList<BusinessRuleEntity>(), runBlocking { dao.observeBusinessRules().first() })
    }

    @Test
    fun runsTheAssistantsLocalFallbacks() {
        val a = expense(1_000)
        val b = expense(2_000)
        val draft = ExpenseEntity("e1", "办公采购", "得力", 300, System.currentTimeMillis(), null, "笔", null, "UNSPECIFIED", "{}")
        // Each operation runs through runOperation with a local lambda, and its Success id is
        // returned.
        local("createExpense", CreateExpenseOperation(vm, draft))
        val claimId = local("createClaim", CreateClaimOperation(vm, listOf(a), JSONObject().put("purpose", "办公")))
        val claim = runBlocking { dao.getClaimById(claimId) }!!
        // A claim created by the assistant gets the default title, and the trial account as payee.
        assertEquals(listOf("日常费用报销", "超级体验账号"), listOf(claim.claimTitle, claim.payee))
        local("transitionClaim", TransitionClaimOperation(vm, claim, "CANCELLED", JSONObject().put("comment", "撤销")))
        assertEquals("CANCELLED", runBlocking { dao.getClaimById(claimId) }!!.status)

        val details = """[{"category":"办公采购","amountCents":3000,"note":"采购"}]"""
        val application = ApplicationEntity("app2", "SQ-2", "采购", "办公", "行政部", "张三", details, "[]", 3_000, "DRAFT", 0, 0, "{}")
        local("saveApplication", SaveApplicationOperation(vm, application))
        // Each save raises the version, so the update passes 1 and the transition passes 2.
        local("saveApplication", SaveUpdatedApplicationOperation(vm, application.copy(title = "改", version = 1)))
        local("transitionApplication", TransitionApplicationOperation(vm, application.copy(version = 2), "CANCELLED", JSONObject()))
        assertEquals(listOf("改", "CANCELLED"), runBlocking { dao.getApplicationById("app2") }!!.let { listOf(it.title, it.status) })

        val pool = InvoiceEntity(expenseId = null, number = "q1", amountCents = 100, date = "2025-05-01", seller = "滴滴")
        busy(SaveInvoiceAction(vm, pool, null))
        // Links the pool invoice, unlinks it, then removes it. Each step re-reads the current row
        // first.
        local("linkInvoices", LinkInvoicesOperation(vm, b, listOf(runBlocking { dao.getInvoiceById(pool.invoiceId) }!!)))
        val linked = runBlocking { dao.getInvoiceById(pool.invoiceId) }!!
        local("unlinkInvoice", UnlinkInvoiceOperation(vm, linked))
        local("removeInvoice", RemoveInvoiceOperation(vm, runBlocking { dao.getInvoiceById(pool.invoiceId) }!!))
        assertNull(runBlocking { dao.getInvoiceById(pool.invoiceId) })
    }

    private fun local(command: String, local: suspend () -> ActionResult): String =
        (runBlocking { vm.runOperation(command, JSONObject(), local) } as Success).id

    @Test
    fun summarisesTheMonthAndRunsOneBusyJobAtATime() {
        expense(123_456)
        val state = settle { it.expenses.isNotEmpty() }
        // 123456 cents prints as ¥1234.56 for both the month and the unclaimed total, with no
        // claims awaiting approval.
        assertEquals("本月费用 ¥1234.56；待报销 ¥1234.56；待审批 0 张。主要费用类型：办公采购。统计来自当前业务记录。", vm.monthlySummaryText(state))

        var second = false
        // The gate keeps the first job busy while the second is requested. The second is never
        // run, and the first job's error becomes an operation.failed issue carrying its message.
        val gate = CompletableDeferred<Unit>()
        vm.launchWithStatus({ gate.await(); error("票面无法读取") }, "第一个")
        vm.runWithProgress({ second = true }, "第二个")
        gate.complete(Unit)
        assertEquals(listOf("operation.failed", "票面无法读取"), settle { it.issues.isNotEmpty() }.issues.single().let { listOf(it.code, it.message) })
        assertEquals(false, second)
    }
}
