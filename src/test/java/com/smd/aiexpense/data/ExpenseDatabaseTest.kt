/*
 * Checks the app's Room database through its DAO under Robolectric, using the database the
 * configured ExpenseApplication holds. One test writes and reads back rows of every table, one
 * watches a Flow emit again after an insert, and one builds a version 1 file by hand and checks
 * that opening it migrates to version 11 with its rows kept. The fixed timestamp and the shared
 * expense let expected entities be compared whole with assertEquals.
 */
package com.smd.aiexpense.data

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.Action
import app.expense.ApplicationEntity
import app.expense.ApprovalEntity
import app.expense.Attachment
import app.expense.AttachmentEntity
import app.expense.AuditLogEntity
import app.expense.BusinessRuleEntity
import app.expense.ChatEntity
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import com.smd.aiexpense.ExpenseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = ExpenseApplication::class)
class ExpenseDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<ExpenseApplication>()
    /**
     * A fixed timestamp, so rows read back equal the ones written field by field.
     */
    private val now = 1_750_000_000_000L
    private val expense = ExpenseEntity("e1", "市内交通", "滴滴", 1_000, now, "NO1", "打车", null, "UNSPECIFIED", "{}")

    /**
     * Runs after every test, so each test's open database is closed before the next test starts.
     */
    @After
    fun close() = app.database.close()

    @Test
    fun writesAndReadsEveryTableThroughTheDao() = runBlocking {
        val dao = app.database.expenseDao()
        dao.insertExpense(expense)
        // The update replaces the row found by id, so the whole updated copy reads back.
        dao.updateExpense(expense.copy(status = "CLAIMED", version = 2))
        assertEquals(expense.copy(status = "CLAIMED", version = 2), dao.getExpenseById("e1"))
        assertEquals("e1", dao.findExpenseByInvoiceAndAmount("NO1", 1_000)?.id)

        val claim = ClaimEntity("c1", "BX-1", "差旅", 1_000, "DRAFT", null, 1, now, "app1", "出差", "张三", "", null, "{}")
        dao.insertClaim(claim)
        // The upsert below hits this row's (c1, e1) key and overwrites it: the list then holds 600
        // for e1 and a new row of 300 for e2, not 1 000.
        dao.insertClaimItems(listOf(ClaimItemEntity(1_000, "c1", "e1")))
        dao.upsertClaimItem(ClaimItemEntity("c1", "e1", 600, "部分报销", 2))
        dao.upsertClaimItem(ClaimItemEntity("c1", "e2", 300, "", 1))
        assertEquals(listOf(600L, 300L), dao.getClaimItemsByClaim("c1").map { it.requestedAmountCents })
        // A DRAFT claim counts as active for its expense; once it is REJECTED the same query
        // returns nothing.
        assertEquals(listOf(claim), dao.getActiveClaimsForExpense("e1"))
        dao.updateClaim(claim.copy(status = "REJECTED", version = 2))
        assertEquals(emptyList<ClaimEntity>(), dao.getActiveClaimsForExpense("e1"))
        assertEquals("REJECTED", dao.getClaimsByApplication("app1").single().status)
        dao.deleteClaimItemsByClaim("c1")
        assertEquals(emptyList<ClaimItemEntity>(), dao.getClaimItemsByClaim("c1"))

        val approval = ApprovalEntity(now, "a1", "c1", "REJECTED", "超标", "APPROVER")
        dao.insertApproval(approval)
        // first() takes only the Flow's current snapshot and then stops collecting.
        assertEquals(listOf(approval), dao.observeApprovals().first())
        val log = AuditLogEntity("l1", "op1", "claim", "c1", "claim.rejected", "超标", now)
        dao.insertAuditLog(log)
        assertEquals(log, dao.findAuditLogByOperationId("op1"))

        val policy = Action("active", 500_000, 5_000_000, true, true, false, 1, false, now)
        // Both saves use the id "active", so the second replaces the first and the active rule
        // carries the limit of 100.
        dao.saveValidationRule(policy)
        dao.saveValidationRule(policy.copy(singleExpenseLimitCents = 100))
        assertEquals(policy.copy(singleExpenseLimitCents = 100), dao.getActiveValidationRule())

        val application = ApplicationEntity("app1", "SQ-1", "出差", "客户拜访", "销售部", "张三", "[]", "[]", 1_000, "DRAFT", 1, now, "{}")
        dao.insertApplication(application)
        dao.updateApplication(application.copy(status = "APPROVED", version = 2))
        assertEquals(application.copy(status = "APPROVED", version = 2), dao.getApplicationById("app1"))

        val invoice = InvoiceEntity(expenseId = "e1", number = "NO1", amountCents = 1_000, date = "2025-06-01", seller = "滴滴出行")
        dao.insertInvoice(invoice)
        assertEquals(listOf(invoice), dao.getInvoicesByExpense("e1"))
        // The second argument is an invoice id to leave out: "other" leaves the match in, the
        // invoice's own id removes it.
        assertEquals(listOf(invoice), dao.findInvoicesByNumberExcluding("NO1", "other"))
        assertEquals(emptyList<InvoiceEntity>(), dao.findInvoicesByNumberExcluding("NO1", invoice.invoiceId))
        // The update may clear the link to the expense, and the invoice stays readable by its id.
        dao.updateInvoice(invoice.copy(expenseId = null, version = 2))
        assertNull(dao.getInvoiceById(invoice.invoiceId)?.expenseId)
        dao.deleteById(invoice.invoiceId)
        assertNull(dao.getInvoiceById(invoice.invoiceId))

        val attachment = AttachmentEntity(expenseId = "e1", fileName = "票.jpg", uri = "content://a", mimeType = "image/jpeg", sizeBytes = 10, sha256 = "h")
        dao.insertAttachment(attachment)
        assertEquals(listOf(attachment), dao.getAttachmentsByExpense("e1"))
        dao.deleteAttachment(attachment.attachmentId)
        assertEquals(emptyList<AttachmentEntity>(), dao.observeAttachments().first())

        val rule = BusinessRuleEntity(id = "r1", name = "上限", scope = "EXPENSE", field = "amountCents", operator = "LTE", value = "500", sourceText = "", source = "test")
        dao.insert(rule)
        assertEquals(listOf(rule), dao.getEnabledRules())
        // Disabling drops the rule from getEnabledRules, but it is still found by id with its new
        // version.
        dao.updateBusinessRule(rule.copy(enabled = false, version = 2))
        assertEquals(emptyList<BusinessRuleEntity>(), dao.getEnabledRules())
        assertEquals(2L, dao.getBusinessRuleById("r1")?.version)
        dao.deleteBusinessRuleById("r1")
        assertNull(dao.getBusinessRuleById("r1"))

        val message = ChatEntity("m1", "local", "USER", "你好", "text", "", now)
        dao.insertChatMessage(message)
        // Only the action JSON column of message m1 changes; the other fields read back as
        // inserted.
        dao.updateChatActionJson("m1", """{"state":"DONE"}""")
        assertEquals(listOf(message.copy(chatActionJson = """{"state":"DONE"}""")), dao.observeChatMessages().first())

        val session = Attachment("s1", "local", "u1", "EXPENSE", null, null)
        dao.insertEditSession(session)
        dao.saveRecord(session.copy(state = "CLOSED"))
        // The lookup matches owner, target id, kind and a null last key, and returns the state the
        // second save wrote.
        assertEquals(session.copy(state = "CLOSED"), dao.findLatestEditSession("local", "u1", "EXPENSE", null))
        dao.deleteEditSession("s1")
        assertEquals(emptyList<Attachment>(), dao.observeEditSessions().first())
    }

    @Test
    fun flowEmitsAgainAfterAWrite() = runBlocking {
        val dao = app.database.expenseDao()
        // An unlimited channel means send never suspends, so the collector never blocks on a slow
        // reader.
        val emissions = Channel<List<ExpenseEntity>>(Channel.UNLIMITED)
        // Collects on the IO dispatcher so the Flow's queries do not wait on the thread that
        // runBlocking holds while it waits in receive.
        val collector = launch(Dispatchers.IO) { dao.observeExpenses().collect { emissions.send(it) } }
        // The first emission is the current, empty table; the timeout fails the test rather than
        // letting it hang if nothing comes.
        assertEquals(emptyList<ExpenseEntity>(), withTimeout(5_000) { emissions.receive() })
        dao.insertExpense(expense)
        // The insert makes the Flow query again and emit a second time, now with the new row.
        assertEquals(listOf(expense), withTimeout(5_000) { emissions.receive() })
        // Cancelled here, because runBlocking otherwise waits for this endless child and never
        // returns.
        collector.cancel()
    }

    @Test
    fun migratesAVersion1DatabaseTo11KeepingItsRows() = runBlocking {
        // The same file name the app's database opens, so Room finds this hand-built file and
        // migrates it; mkdirs creates the databases folder first.
        val file = app.getDatabasePath(ExpenseDatabase.NAME).apply { parentFile!!.mkdirs() }
        // Raw SQLite writes the version 1 schema and rows; use closes the file before Room opens
        // it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE expenses (id TEXT NOT NULL PRIMARY KEY, category TEXT NOT NULL, merchant TEXT NOT NULL, amountCents INTEGER NOT NULL, occurredAt INTEGER NOT NULL, invoiceNumber TEXT, note TEXT NOT NULL, attachmentUri TEXT, status TEXT NOT NULL, createdAt INTEGER NOT NULL)",
                "CREATE TABLE claims (id TEXT NOT NULL PRIMARY KEY, number TEXT NOT NULL, title TEXT NOT NULL, totalCents INTEGER NOT NULL, status TEXT NOT NULL, submittedAt INTEGER, version INTEGER NOT NULL, createdAt INTEGER NOT NULL)",
                "CREATE TABLE claim_items (claimId TEXT NOT NULL, expenseId TEXT NOT NULL, PRIMARY KEY(claimId, expenseId))",
                "CREATE TABLE approvals (id TEXT NOT NULL PRIMARY KEY, claimId TEXT NOT NULL, action TEXT NOT NULL, comment TEXT NOT NULL, actorRole TEXT NOT NULL, createdAt INTEGER NOT NULL)",
                "CREATE TABLE audit_logs (id TEXT NOT NULL PRIMARY KEY, operationId TEXT NOT NULL, objectType TEXT NOT NULL, objectId TEXT NOT NULL, action TEXT NOT NULL, summary TEXT NOT NULL, createdAt INTEGER NOT NULL)",
                "INSERT INTO expenses VALUES ('e1', '市内交通', '滴滴', 1000, $now, 'NO1', '打车', NULL, 'CLAIMED', $now)",
                "INSERT INTO claims VALUES ('c1', 'BX-1', '差旅', 1000, 'SUBMITTED', $now, 2, $now)",
                "INSERT INTO claim_items VALUES ('c1', 'e1')",
                "INSERT INTO approvals VALUES ('a1', 'c1', 'SUBMITTED', '', 'EMPLOYEE', $now)",
                "INSERT INTO audit_logs VALUES ('l1', 'op1', 'claim', 'c1', 'claim.submitted', '提交', $now)",
            ).forEach(old::execSQL)
            // Sets SQLite's user_version, which Room reads to pick the migrations starting from
            // version 1.
            old.version = 1
        }
        val dao = app.database.expenseDao()
        // The migrated expense equals the shared one apart from status and createdAt, so every
        // column added later gets the same value the entity has by default.
        assertEquals(expense.copy(status = "CLAIMED", createdAt = now), dao.getExpenseById("e1"))
        val claim = dao.getClaimById("c1")!!
        // The migration keeps the status and fills the payee column and an empty JSON object for
        // fieldsJson.
        assertEquals(listOf("SUBMITTED", "超级体验账号", "{}"), listOf(claim.status, claim.payee, claim.fieldsJson))
        // The old link row now carries the expense's 1 000 as its requested amount, an empty note
        // and 1.
        assertEquals(ClaimItemEntity("c1", "e1", 1_000, "", 1), dao.getClaimItemsByClaim("c1").single())
        assertEquals("a1", dao.observeApprovals().first().single().id)
        assertEquals("l1", dao.findAuditLogByOperationId("op1")?.id)
        // The migration turns the expense's invoice number into an invoice row with the id
        // "legacy-e1".
        val legacy = dao.getInvoiceById("legacy-e1")!!
        assertEquals(listOf("e1", "NO1", "历史迁移", "{}"), listOf(legacy.expenseId, legacy.invoiceNumber, legacy.invoiceSource, legacy.fieldsJson))
        // No validation rule exists after the migration; none is seeded.
        assertNull(dao.getActiveValidationRule())
        // Reads the schema version of the open file to confirm it reached 11.
        assertEquals(11, app.database.openHelper.readableDatabase.version)
    }
}
