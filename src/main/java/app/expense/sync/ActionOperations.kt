package app.expense.sync

import androidx.room.withTransaction
import app.expense.ActionResult
import app.expense.ApplicationEntity
import app.expense.BusinessRuleEntity
import app.expense.ClaimCreateJob
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.ExpenseForm
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.RejectedResult
import app.expense.RuleMutationJob
import app.expense.SuccessResult
import app.expense.applicationTransitionAction
import app.expense.claimAction
import app.expense.createExpensesFromInvoices
import app.expense.invoiceUnlink
import app.expense.linkInvoicesToExpense
import app.expense.toggleRuleAction
import app.expense.updateClaim
import app.expense2.ExpenseTypes
import org.json.JSONObject

// The local side of the actions ExpenseActionHandler carries out once the user confirms an assistant
// proposal: outside the enterprise space runOperation runs one of these on the device's own records. Each is
// one workflow of app.expense under a fresh operation id, in one transaction.

/** A workflow of [workflow]'s repository, run in one transaction. */
internal abstract class LocalOperation(private val workflow: ClaimViewModel) : suspend () -> ActionResult {
    abstract suspend fun ExpenseRepository.run(operationId: String): ActionResult

    override suspend fun invoke(): ActionResult {
        val repository = workflow.repository
        return repository.database.withTransaction { repository.run(repository.newUuid()) }
    }
}

internal class CreateExpenseOperation(workflow: ClaimViewModel, private val draft: ExpenseEntity) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = insertExpense(
        ExpenseForm(draft.category, draft.merchant, draft.amountCents, draft.occurredAt, draft.note, draft.invoiceNumber, draft.attachmentUri, draft.fieldsJson),
    )
}

/** Writes the proposal's changes over the stored expense at the version the proposal saw, while it is still editable. */
internal class UpdateExpenseOperation(workflow: ClaimViewModel, private val draft: ExpenseEntity) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String): ActionResult {
        val current = dao.getExpenseById(draft.id) ?: return failureResult("expense.missing", "费用不存在")
        if (current.version != draft.version || !isExpenseEditable(draft.id)) {
            return failureResult("version.conflict", "费用已变化或已提交，请重新生成提案")
        }
        val issues = ExpenseTypes.validateExpense(draft)
        if (issues.isNotEmpty()) return RejectedResult(issues)
        dao.updateExpense(draft.copy(status = current.status, version = current.version + 1))
        insertRecord(operationId, "expense", draft.id, "expense.update", "按助手提案修改费用")
        return SuccessResult(draft.id, "费用已更新")
    }
}

internal class RemoveInvoiceOperation(private val workflow: ClaimViewModel, private val invoice: InvoiceEntity) : suspend () -> ActionResult {
    override suspend fun invoke() = workflow.repository.updateValue(invoice.invoiceId, invoice.version)
}

internal class CreateExpenseFromInvoicesOperation(
    workflow: ClaimViewModel, private val expense: ExpenseEntity, private val selected: List<InvoiceEntity>,
) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = createExpensesFromInvoices(operationId, selected, expense)
}

internal class LinkInvoicesOperation(
    workflow: ClaimViewModel, private val expenseId: String, private val selected: List<InvoiceEntity>,
) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = linkInvoicesToExpense(operationId, expenseId, selected)
}

internal class UnlinkInvoiceOperation(workflow: ClaimViewModel, private val invoice: InvoiceEntity) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = invoiceUnlink(operationId, invoice)
}

internal class SaveApplicationOperation(private val workflow: ClaimViewModel, private val application: ApplicationEntity) : suspend () -> ActionResult {
    override suspend fun invoke() = workflow.repository.saveApplication(application)
}

internal typealias SaveUpdatedApplicationOperation = SaveApplicationOperation

/** A draft claim of the listed expenses; title and payee default as in the local space's own claims. */
internal class CreateClaimOperation(workflow: ClaimViewModel, private val expenseIds: List<String>, private val payload: JSONObject) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = ClaimCreateJob(
        this, operationId, expenseIds, payload.optString("title").ifBlank { "日常费用报销" },
        payload.optString("payee").ifBlank { "超级体验账号" },
        payload.optString("applicationId").takeIf { it.isNotBlank() && it != "null" }, payload.optString("purpose"),
    ).run()
}

internal class UpdateClaimOperation(workflow: ClaimViewModel, private val claim: ClaimEntity, private val expenseIds: List<String>) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = updateClaim(this, operationId, claim, expenseIds)
}

internal class DeleteRuleOperation(workflow: ClaimViewModel, private val rule: BusinessRuleEntity) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = RuleMutationJob(this, operationId, rule, true).run()
}

internal class ToggleRuleOperation(workflow: ClaimViewModel, private val rule: BusinessRuleEntity) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) = toggleRuleAction(this, operationId, rule)
}

internal class TransitionClaimOperation(
    workflow: ClaimViewModel, private val claim: ClaimEntity, private val target: String, private val payload: JSONObject,
) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) =
        claimAction(this, operationId, claim.claimId, target, payload.optString("comment"), claim.version, payload.optString("paymentReference"))
}

internal class TransitionApplicationOperation(
    workflow: ClaimViewModel, private val application: ApplicationEntity, private val target: String, private val payload: JSONObject,
) : LocalOperation(workflow) {
    override suspend fun ExpenseRepository.run(operationId: String) =
        applicationTransitionAction(target, this, operationId, application.applicationId, application.version, payload.optString("comment"))
}
