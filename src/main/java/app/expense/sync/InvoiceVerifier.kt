/*
 * Verifies an invoice through the cloud verify call and stores the outcome. It checks the session
 * status and requires a type code and a number. It then maps the service result onto a copy of the
 * invoice, saves that copy through runOperation, and applies the result.
 */
package app.expense.sync

import app.expense.ActionResult
import app.expense.InvoiceEntity
import app.json.JsonMapper
import app.expense3.SessionStatus
import org.json.JSONObject

class InvoiceVerifier(private val viewModel: ClaimViewModel, private val invoice: InvoiceEntity) : suspend () -> Unit {
    override suspend fun invoke() = verify()

    suspend fun verify() {
        SessionStatus.requireStatus(viewModel.stateHolder.value)
        require(invoice.invoiceTypeCode.isNotBlank() && invoice.invoiceNumber.isNotBlank()) { "请先核对发票类型编码和票号；数电发票是否支持纯验真以服务实际结果为准" }
        val data = viewModel.callCloud("verify", JsonMapper.invoice(invoice))
        // Any code other than 000000 fails with a message from CodeMessages; a missing code reads
        // as an empty string, so it fails too.
        require(data.optString("code") == "000000") { CodeMessages.describe(data.optString("code")) }
        val result = data.optJSONObject("data") ?: JSONObject()
        val verified = invoice.copy(
            verificationCode = result.optString("verified_result_code", "UNVERIFIED"),
            verificationMessage = result.optString("verified_result_desc", "服务未返回明确验真结论"),
            requestCode = result.optString("request_code"),
            invoiceSource = "发票服务（测试环境）",
        )
        viewModel.applyResult(viewModel.runOperation("saveInvoice", JsonMapper.invoice(verified), { SaveInvoiceJob(viewModel as AssistantViewModel, verified).run() as ActionResult }), null)
    }
}
