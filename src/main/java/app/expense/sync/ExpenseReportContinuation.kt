/*
 * Turns a report JSON object plus a list of invoice strings into one saveBatch call on the view
 * model's expense repository, returning its result.
 */
package app.expense.sync

import app.expense.InvoiceEntity
import org.json.JSONObject
import app.expense.saveBatch

internal class ExpenseReportContinuation(
    private val viewModel: AssistantViewModel,
    private val invoices: List<String>,
    private val report: JSONObject
) {
    suspend fun invoke(): Any? {
        val repository = viewModel.expenseRepository
        val title = report.optString("title", "日常费用报销")
        // Blank values and the literal text "null" both become a real null application id, so no
        // empty id is saved.
        val applicationId = report.optString("applicationId")
            .takeUnless { it.isBlank() || it == "null" }
        val purpose = report.optString("purpose")
        val approver = report.optString("payee", "超级体验账号")
        return repository.saveBatch(
            invoices = invoices,
            title = title,
            applicationId = applicationId,
            purpose = purpose,
            approver = approver
        )
    }
}
