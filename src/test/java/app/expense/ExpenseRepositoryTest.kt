/*
 * Runs the expense repository's workflows against the application's own Room database under
 * Robolectric, one scenario per test. Helpers wrap each workflow in runBlocking and, where needed,
 * a database transaction, then unpack the ActionResult: a Success yields its id, and a Rejected
 * yields the list of issue codes that the test compares in order. Many writes take an operation
 * id. Repeating an id with the same input returns the first result, while reusing it for another
 * kind of write is refused. Rows carry versions that must match for an edit, move or delete to
 * apply.
 */
package app.expense

import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.json.JsonMapper
import com.smd.aiexpense.ExpenseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = ExpenseApplication::class)
class ExpenseRepositoryTest {
    /**
     * Robolectric builds ExpenseApplication for the test; repo and dao are read through getters,
     * so they follow whatever repository that application currently holds.
     */
    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()
    private val repo get() = app.repository
    private val dao get() = app.repository.dao
    private val now = System.currentTimeMillis()

    @After
    fun close() = app.database.close()

    /** Runs a workflow in one transaction, as the view model does. */
    private fun tx(action: suspend () -> ActionResult) = runBlocking { repo.database.withTransaction(action) }

    /**
     * Casts to Rejected, so a Success where a refusal was expected fails the test with a cast
     * error.
     */
    private fun codes(result: ActionResult) = (result as Rejected).issues.map { it.code }

    /**
     * The opposite cast: a Rejected result where success was expected fails here.
     */
    private fun id(result: ActionResult) = (result as Success).id

    /**
     * Amounts are in cents, as the claim totals below add them; each call uses a fresh uuid as
     * operation id and the category 办公采购.
     */
    private fun expense(amount: Long, note: String = "文具") =
        id(runBlocking { repo.addExpense("办公采购", "京东", amount, "公司卡", note, "", "UNSPECIFIED", ExpenseRepository.newUuid(), now) })

    private fun claim(vararg expenseIds: String, applicationId: String? = null) =
        id(tx { ClaimCreateJob(repo, ExpenseRepository.newUuid(), expenseIds.toList(), "报销", "张三", applicationId, "出差").run() })

    /**
     * version stays null unless a test checks version.conflict or submits with the claim's current
     * version.
     */
    private fun act(claimId: String, action: String, comment: String = "", version: Long? = null, reference: String = "") =
        tx { claimAction(repo, ExpenseRepository.newUuid(), claimId, action, comment, version, reference) }

    @Test
    fun createsExpensesOnceEachWay(): Unit = runBlocking {
        // Number and merchant are padded so that the checks below can show they are stored
        // trimmed.
        val create: suspend (String, String, String) -> ActionResult = { op, number, currency ->
            repo.createExpenseWithInvoice(op, "办公用品", "办公采购", 1_000, now, number, " 京东 ", null, currency, "文具")
        }
        val expenseId = id(create("op1", " no-1 ", "CNY"))
        // Repeating op1 with the same input returns the first id with the already-processed
        // message instead of a second write.
        assertEquals(Success(expenseId, "该操作已处理，没有重复写入"), create("op1", " no-1 ", "CNY"))
        assertEquals("京东", dao.getExpenseById(expenseId)!!.merchant)
        assertEquals(listOf("no-1", 1_000L), dao.getInvoicesByExpense(expenseId).single().let { listOf(it.invoiceNumber, it.amountCents) })
        // A new operation with the stored number no-1 is refused as a duplicate invoice.
        assertEquals(listOf("invoice.duplicate"), codes(create("op2", "no-1", "CNY")))
        // An empty number raises no issue here; only the USD currency is refused.
        assertEquals(listOf("currency.unsupported"), codes(create("op3", "", "USD")))
        val file = AttachmentEntity(expenseId = expenseId, fileName = "a", uri = "u", mimeType = "m", sizeBytes = 1, sha256 = "h")
        // Reusing op1 for a different kind of write is refused as an operation conflict.
        assertEquals(listOf("operation.conflict"), codes(addAttachment(repo, "op1", file)))

        assertEquals("已入账", (repo.addExpense("餐饮", "食堂", 300, "现金", "", "", "PAPER", "op4", now) as Success).message)
        // 零食 is refused as a category unless force is set, which stores it anyway.
        assertEquals(listOf("category.invalid"), codes(repo.insertExpense(ExpenseForm("零食", "超市", 100, now, ""))))
        repo.insertExpense(ExpenseForm("零食", "超市", 100, now, ""), force = true)
        // Three expenses remain: op1's, op4's and the forced one; the refused calls stored
        // nothing.
        assertEquals(3, repo.expenses.first().size)
    }

    @Test
    fun savesLinksUnlinksAndRemovesPoolInvoices(): Unit = runBlocking {
        val pool = InvoiceEntity(expenseId = null, number = " ab-1 ", amountCents = 2_000, date = "2025-05-01", seller = " 京东 ", fileHash = "h1")
        tx { saveInvoiceAction(repo, "s1", pool) }
        val saved = dao.getInvoiceById(pool.invoiceId)!!
        // Numbers are stored trimmed and upper-cased and sellers trimmed, so the later ab-1
        // collides with AB-1.
        assertEquals(listOf("AB-1", "京东"), listOf(saved.invoiceNumber, saved.seller))
        val other = InvoiceEntity(expenseId = null, number = "ab-1", amountCents = 1, date = "2025-05-01", seller = "x")
        assertEquals(listOf("invoice.duplicate"), codes(tx { saveInvoiceAction(repo, "s2", other) }))
        val scan = other.copy(invoiceId = "scan", invoiceNumber = "", fileHash = "h9")
        // An invoice without a number is accepted; its file hash h9 is what the next save collides
        // with.
        tx { saveInvoiceAction(repo, "s3", scan) } as Success
        assertEquals(listOf("invoice.file.duplicate"), codes(tx { saveInvoiceAction(repo, "s3b", scan.copy(invoiceId = "copy")) }))
        val bad = other.copy(invoiceNumber = "", amountCents = 0, taxCents = 5, invoiceDate = "2999-01-01", seller = " ", invoiceType = "CASH")
        // Each issue is reported in this fixed order; the empty number again adds none.
        assertEquals(listOf("invoice.amount", "invoice.tax", "invoice.date", "invoice.seller", "invoice.type"), codes(tx { saveInvoiceAction(repo, "s4", bad) }))
        // The stored version is 1, so a save claiming version 5 is refused.
        assertEquals(listOf("version.conflict"), codes(tx { saveInvoiceAction(repo, "s5", saved.copy(version = 5)) }))
        tx { saveInvoiceAction(repo, "s6", saved.copy(buyer = "公司")) }
        val edited = dao.getInvoiceById(pool.invoiceId)!!
        // The accepted edit raises the version from 1 to 2.
        assertEquals(listOf("公司", 2L), listOf(edited.buyer, edited.version))

        val draft = ExpenseEntity("x", "办公采购", "京东", 1_800, now, null, "打印", null, "UNSPECIFIED", "{}")
        val expenseId = id(tx { createExpensesFromInvoices(repo, "c1", listOf(edited), draft) })
        // The created expense is stored with currency CNY, and the pool invoice now points at it.
        assertEquals("CNY", dao.getExpenseById(expenseId)!!.currency)
        assertEquals(expenseId, dao.getInvoiceById(pool.invoiceId)!!.expenseId)
        // The same invoice, now linked, cannot start another expense.
        assertEquals(listOf("invoice.selection"), codes(tx { createExpensesFromInvoices(repo, "c2", listOf(edited), draft) }))

        val second = InvoiceEntity(expenseId = null, number = "AB-2", amountCents = 500, date = "2025-05-02", seller = "滴滴")
        tx { saveInvoiceAction(repo, "s7", second) }
        tx { linkInvoicesToExpense(repo, "l1", expenseId, listOf(second)) }
        assertEquals(2, dao.getInvoicesByExpense(expenseId).size)
        tx { invoiceUnlinkCoroutine(repo, "u1", dao.getInvoiceById(second.invoiceId)!!) }
        // Version 3 counts the save, link and unlink of the second invoice; unlinking returns it
        // to the pool.
        assertEquals(listOf(null, 3L), dao.getInvoiceById(second.invoiceId)!!.let { listOf(it.expenseId, it.version) })
        // The first invoice is at version 3 after save, edit and link, so version 1 is refused and
        // version 3 then deletes it.
        assertEquals(listOf("version.conflict"), codes(RemoveInvoiceAction(repo, "r1", pool.invoiceId, 1).execute()))
        tx { RemoveInvoiceAction(repo, "r2", pool.invoiceId, 3).execute() }
        assertNull(dao.getInvoiceById(pool.invoiceId))
    }

    @Test
    fun addsEachAttachmentOnce(): Unit = runBlocking {
        val expenseId = expense(1_000)
        val file = AttachmentEntity(expenseId = expenseId, fileName = "a.jpg", uri = "content://a", mimeType = "image/jpeg", sizeBytes = 10, sha256 = "h1")
        // The first add's result is kept and checked only after a repeat with the same operation
        // id has returned the same attachment id.
        val first = tx(AddAttachmentCoroutine(repo, "a1", file))
        assertEquals(file.attachmentId, id(tx(AddAttachmentCoroutine(repo, "a1", file))))
        assertEquals(file.attachmentId, id(first))
        tx(AddAttachmentCoroutine(repo, "a2", file.copy(attachmentId = "second", sha256 = "h2")))
        // A third file with the already stored hash h1 is refused as a duplicate.
        assertEquals(listOf("attachment.duplicate"), codes(tx(AddAttachmentCoroutine(repo, "a3", file.copy(attachmentId = "third")))))
        assertEquals(listOf("attachment.size"), codes(tx(AddAttachmentCoroutine(repo, "a4", file.copy(attachmentId = "4", sha256 = "h4", sizeBytes = 0)))))
        // Both a zero size and one byte over 20 MiB are refused.
        assertEquals(listOf("attachment.size"), codes(tx(AddAttachmentCoroutine(repo, "a5", file.copy(attachmentId = "5", sha256 = "h5", sizeBytes = 20L * 1024 * 1024 + 1)))))
        // An expense id with no row behind it is refused as locked.
        assertEquals(listOf("attachment.locked"), codes(tx(AddAttachmentCoroutine(repo, "a6", file.copy(expenseId = "none")))))
        // Only the first two files were stored.
        assertEquals(2, dao.getAttachmentsByExpense(expenseId).size)
    }

    @Test
    fun claimGoesThroughItsWorkflow(): Unit = runBlocking {
        val a = expense(1_000)
        val b = expense(2_000)
        val c = expense(500)
        // a is listed twice but counted once: 1,000 + 2,000 = 3,000.
        val claimId = claim(a, b, a)
        var claim = dao.getClaimById(claimId)!!
        assertEquals(listOf("DRAFT", 3_000L, "CLAIMED"), listOf(claim.status, claim.totalCents, dao.getExpenseById(a)!!.status))
        // An expense already in a claim cannot join another.
        assertEquals(listOf("expense.occupied"), codes(tx { ClaimCreateJob(repo, "k2", listOf(a), "x", "y", null, "").run() }))

        tx { updateClaim(repo, "k3", claim, listOf(a, c)) }
        claim = dao.getClaimById(claimId)!!
        // Swapping b for c gives 1,000 + 500 = 1,500, frees b and claims c.
        assertEquals(listOf(1_500L, "AVAILABLE", "CLAIMED"), listOf(claim.totalCents, dao.getExpenseById(b)!!.status, dao.getExpenseById(c)!!.status))
        assertEquals(listOf("claim.item.reason"), codes(tx(UpdateClaimItemAmount(repo, "k4", claimId, claim.version, 1, a, 600, " "))))
        // An item amount above the expense's 1,000 is refused, as is a blank reason above.
        assertEquals(listOf("claim.item.amount"), codes(tx(UpdateClaimItemAmount(repo, "k5", claimId, claim.version, 1, a, 1_001, "多"))))
        tx(UpdateClaimItemAmount(repo, "k6", claimId, claim.version, 1, a, 600, "部分报销"))
        claim = dao.getClaimById(claimId)!!
        // Cutting a to 600 gives 600 + 500 = 1,100.
        assertEquals(1_100L, claim.totalCents)

        // A DRAFT cannot move straight to APPROVED.
        assertEquals(listOf("state.invalid"), codes(act(claimId, "APPROVED")))
        // The updates above raised the claim's version, so version 1 is stale.
        assertEquals(listOf("version.conflict"), codes(act(claimId, "SUBMITTED", version = 1)))
        act(claimId, "SUBMITTED", version = claim.version) as Success
        // Returning and rejecting a submitted claim both need a comment.
        assertEquals(listOf("comment.required"), codes(act(claimId, "RETURNED")))
        assertEquals(listOf("comment.required"), codes(act(claimId, "REJECTED")))
        // Approval is written through saveClaim directly, so the next step starts from APPROVED.
        tx { repo.saveClaim(claimId, "APPROVED", "同意", null, "") }
        assertEquals(listOf("payment.reference"), codes(act(claimId, "PAID", reference = " ")))
        // The reference is stored trimmed and the paid time is set.
        assertEquals("已登记付款，报销流程完成", (act(claimId, "PAID", reference = " FK-1 ") as Success).message)
        claim = dao.getClaimById(claimId)!!
        assertEquals(listOf("PAID", "FK-1", true), listOf(claim.status, claim.paymentReference, claim.paidAt != null))
        // A paid claim can no longer be cancelled.
        assertEquals(listOf("state.invalid"), codes(act(claimId, "CANCELLED")))
        // The keys match exactly, so in this test only accepted moves left approval rows, each
        // with the role of its step.
        assertEquals(mapOf("SUBMITTED" to "EMPLOYEE", "APPROVED" to "APPROVER", "PAID" to "FINANCE"),
            dao.observeApprovals().first().associate { it.action to it.actorRole })
    }

    @Test
    fun refusesAnOverLimitClaimAndFreesRejectedExpenses(): Unit = runBlocking {
        val big = expense(6_000_000)
        val claimId = claim(big)
        // 6,000,000 cents is refused as over the limit; the check uses in, so other issues may
        // come with it.
        assertTrue("amount.over_limit" in codes(act(claimId, "SUBMITTED")))
        // submitClaim's second argument is checked against the claim total: 1 gives claim.changed,
        // while 6,000,000 reaches the limit check.
        assertEquals(listOf("claim.changed"), codes(repo.submitClaim(claimId, 1)))
        assertTrue("amount.over_limit" in codes(repo.submitClaim(claimId, 6_000_000)))
        act(claimId, "CANCELLED") as Success
        // Cancelling returns the expense to AVAILABLE.
        assertEquals("AVAILABLE", dao.getExpenseById(big)!!.status)

        val small = expense(100)
        val second = claim(small)
        repo.submitClaim(second, 100) as Success
        // Submitting a second time is refused on the claim's status.
        assertEquals(listOf("claim.status"), codes(repo.submitClaim(second, 100)))
        // The single PENDING approval row belongs to the submitted claim; the refused first claim
        // left none.
        assertEquals(listOf("SUBMITTED", second), listOf(dao.getClaimById(second)!!.status) +
            dao.observeApprovals().first().single { it.action == "PENDING" }.claimId)
        act(second, "REJECTED", comment = "票据不全") as Success
        // A rejection with a comment frees the expense as well.
        assertEquals("AVAILABLE", dao.getExpenseById(small)!!.status)

        val invoice = InvoiceEntity(expenseId = null, number = "P1", amountCents = 700, date = "2025-05-01", seller = "京东")
        tx { saveInvoiceAction(repo, "i1", invoice) }
        val fromPool = id(repo.createClaim(listOf(invoice), "票池报销", "张三", "", "k9"))
        // A claim built from a pool invoice takes the invoice's 700 as its total.
        assertEquals(listOf("DRAFT", 700L), dao.getClaimById(fromPool)!!.let { listOf(it.status, it.totalCents) })
    }

    @Test
    fun applicationIsSavedApprovedAndItsBudgetHolds(): Unit = runBlocking {
        val details = """[{"category":"办公采购","amountCents":3000,"note":"采购"}]"""
        // Trip times in both the space and T forms are accepted by the save below.
        val trips = """[{"departure":"上海","arrival":"北京","startTime":"2025-05-01 09:00","endTime":"2025-05-02T18:00"}]"""
        val draft = ApplicationEntity("app1", "SQ-1", "采购", "办公", "行政部", "张三", details, trips, 3_000, "", 0, now, "{}")
        // Empty details and unreadable trips yield these three issues in this order.
        assertEquals(listOf("application.details", "application.total", "application.trips"),
            codes(repo.saveApplication(draft.copy(detailsJson = "[]", tripsJson = "x"))))
        repo.saveApplication(draft) as Success
        assertEquals(listOf("DRAFT", 1L), dao.getApplicationById("app1")!!.let { listOf(it.status, it.version) })
        val move = { action: String, version: Long, comment: String ->
            tx { applicationTransitionAction(action, repo, ExpenseRepository.newUuid(), "app1", version, comment) }
        }
        // Each accepted move raises the version: 1 when saved, 2 after SUBMITTED, 3 after
        // APPROVED.
        assertEquals(listOf("state.invalid"), codes(move("APPROVED", 1, "")))
        move("SUBMITTED", 1, "") as Success
        // Returning needs a comment even at the right version.
        assertEquals(listOf("comment.required"), codes(move("RETURNED", 2, "")))
        move("APPROVED", 2, "") as Success
        assertEquals(listOf("APPROVED", 3L), dao.getApplicationById("app1")!!.let { listOf(it.status, it.version) })

        val first = claim(expense(2_000), applicationId = "app1")
        act(first, "SUBMITTED") as Success
        val second = claim(expense(1_500), applicationId = "app1")
        // The first claim used 2,000 of the 3,000 budget, so another 1,500 would exceed it.
        assertEquals(listOf("application.budget"), codes(act(second, "SUBMITTED")))
    }

    @Test
    fun rulesArePublishedToggledEditedAndApplied(): Unit = runBlocking {
        val rule = BusinessRuleEntity(name = "需填写备注", scope = "EXPENSE", field = "note", operator = "REQUIRED", value = "", sourceText = "备注必填", source = "test")
        // A rule on an unknown field is refused.
        assertEquals(listOf("rule.field"), codes(tx(PublishRulesAction(repo, "p0", listOf(rule.copy(field = "nope"))))))
        assertEquals(rule.id, id(tx(PublishRulesAction(repo, "p1", listOf(rule)))))
        // The same rule under another id is refused as a duplicate.
        assertEquals(listOf("rule.duplicate"), codes(tx(PublishRulesAction(repo, "p2", listOf(rule.copy(id = "other"))))))
        val claimId = claim(expense(100, note = ""))
        // The enabled rule requires a note, so the claim with an empty note is refused with rule.
        // plus the rule's id.
        assertEquals(listOf("rule.${rule.id}"), codes(act(claimId, "SUBMITTED")))

        assertEquals(listOf("version.conflict"), codes(tx { toggleRuleAction(repo, "g1", rule.copy(version = 9)) }))
        tx { toggleRuleAction(repo, "g2", rule) }
        // Toggling the enabled rule turns it off, and the same claim then submits.
        assertEquals(false, dao.getBusinessRuleById(rule.id)!!.enabled)
        act(claimId, "SUBMITTED") as Success

        tx { RuleMutationJob(repo, "m1", rule.copy(name = "改名", version = 2), false).run() }
        // The false flag edits: the name changes, the rule stays disabled and the version goes
        // from 2 to 3.
        assertEquals(listOf("改名", false, 3L), dao.getBusinessRuleById(rule.id)!!.let { listOf(it.name, it.enabled, it.version) })
        assertEquals(listOf("version.conflict"), codes(tx { RuleMutationJob(repo, "m2", rule, true).run() }))
        // With true and the current version 3 the rule is deleted; the stale copy above was
        // refused.
        tx { RuleMutationJob(repo, "m3", rule.copy(version = 3), true).run() }
        assertNull(dao.getBusinessRuleById(rule.id))
    }

    @Test
    fun keepsPolicySummaryChatAndEditSessions(): Unit = runBlocking {
        // Before any rule is saved, the single-expense limit is 5,000,000.
        assertEquals(5_000_000L, repo.activeRuleFlow.first().singleExpenseLimitCents)
        repo.saveValidationRule("v1", Action("x", 500_000, 100, true, true, false, 1, false, 0)) as Success
        // The saved rule becomes the one with id active and a limit of 100.
        assertEquals(listOf("active", 100L), repo.activeRuleFlow.first().let { listOf(it.id, it.singleExpenseLimitCents) })

        val free = expense(150)
        val locked = expense(50)
        repo.submitClaim(claim(locked), null)
        val summary = repo.monthlySummary.first()
        // Both expenses count in the 200 total (150 + 50); the pending amount here equals only the
        // unclaimed 150, with one claim awaiting approval.
        assertEquals(listOf(200L, 150L, 1, 1, "办公采购"),
            listOf(summary.totalCents, summary.pendingReimbursementCents, summary.claimCount, summary.pendingApprovalCount, summary.topCategory))

        repo.insertMessage("USER", "问".repeat(12_001), "text", "local", "m1", "{}")
        // A 12,001-character message is kept at 12,000 characters.
        assertEquals(12_000, repo.chatMessages.first().single().chatContent.length)

        // An expense in a submitted claim cannot be edited.
        assertEquals(listOf("edit.locked"), codes(repo.startEditSession(locked, "EXPENSE", "{}", null, "e1")))
        repo.startEditSession(free, "EXPENSE", """{"note":"改"}""", 1, "e2") as Success
        // Repeating e2 returns the first result with the already-processed message.
        assertEquals(Success(free, "该操作已处理，没有重复写入"), repo.startEditSession(free, "EXPENSE", """{"note":"改"}""", 1, "e2"))
        val closed = repo.closeInvoice("local", "local-super", "EXPENSE", free, 5, "w1")
        // Closing empties the values to {} and records revision 5.
        assertEquals(listOf("CLOSED", "{}", 5L), listOf(closed.state, closed.valuesJson, closed.localRevision))
        // A second close with another revision and writer returns the closed session unchanged.
        assertEquals(closed, repo.closeInvoice("local", "local-super", "EXPENSE", free, 9, "w2"))
        assertEquals(listOf(closed), repo.editSessionsFlow.first())

        val stored = repo.loadExpense(free)!!.copy(status = "CLAIMED", invoiceNumber = "N1", invoiceType = "DIGITAL", attachmentUri = "content://a")
        // Status, invoice fields and attachment uri survive a round trip through JSON.
        assertEquals(stored, JsonMapper.toExpense(JsonMapper.expenseToJson(stored)))
    }

    @Test
    fun leasesADraftToOneWriterAtAGrowingRevision(): Unit = runBlocking {
        // Each call runs in its own transaction and returns the draft as stored afterwards, so the
        // checks read what was kept, not what was sent.
        suspend fun draft(writer: String, revision: Long, values: String) = repo.database.withTransaction {
            repo.startDraftFlow("local", "local-super", "EXPENSE", "e1", writer, revision, null, null, values)
        }
        draft("w1", 2, "{\"a\":1}")
        // the writer's own autosave at the same revision, and another writer's while it holds the draft, change nothing
        assertEquals("{\"a\":1}", draft("w1", 2, "{\"a\":2}").valuesJson)
        assertEquals("w1", draft("w2", 3, "{\"b\":1}").writerToken)
        // once the writer closes it, its late autosave does not reopen it; another writer may start it again
        repo.closeInvoice("local", "local-super", "EXPENSE", "e1", 3, "w1")
        assertEquals("CLOSED", draft("w1", 4, "{\"a\":3}").state)
        assertEquals(listOf("w2", "ACTIVE", "{\"b\":2}"), draft("w2", 5, "{\"b\":2}").let { listOf(it.writerToken, it.state, it.valuesJson) })
    }
}
