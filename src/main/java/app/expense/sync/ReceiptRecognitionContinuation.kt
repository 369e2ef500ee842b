/*
 * Recognises an uploaded receipt or invoice file and sets the results as pendingInvoices in the
 * view model state, replacing the previous list. The constructor flag cloudActive picks the route:
 * when false, the file goes Base64-encoded to the recognition service and every returned invoice
 * is mapped field by field; when true, only images are accepted and one receipt comes from either
 * a local RecognizeReceiptJob or a vision chat completion, chosen by the state's own cloudActive
 * flag. Nothing is saved to the repository here.
 */
package app.expense.sync

import android.net.Uri
import android.util.Base64
import app.expense.InvoiceEntity
import app.expense3.InvoiceServiceParsing
import app.expense3.SessionStatus
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ReceiptRecognitionContinuation(
    private val viewModel: AssistantViewModel,
    private val cloudActive: Boolean,
    private val sourceId: String,
    private val fileUri: Uri
) {
    suspend fun invoke() {
        val stateHolder = viewModel.stateHolder
        // The readiness check runs on the current state before the file is read or any network
        // call is made.
        SessionStatus.requireReady(stateHolder.value)
        // Reading happens on the IO dispatcher; the resulting input supplies the uri, mime type
        // and hash used by both routes.
        val input = withContext(Dispatchers.IO) { viewModel.cloudBackend.readUri(fileUri) }
        // Invoice recognition service; the DeepSeek vision path follows below.
        if (!cloudActive) {
            val payload = JSONObject().put(
                "image_data",
                Base64.encodeToString(withContext(Dispatchers.IO) { viewModel.cloudBackend.fetchBytes(3145728, input.uri) }, Base64.NO_WRAP)
            )
            val response = viewModel.callCloud("recognize", payload)
            // Whether the attachment goes through saveAttachment depends on the state's
            // cloudActive flag, read after the service call returns, not on the constructor flag;
            // otherwise the original uri is kept.
            val attachmentRef = if (stateHolder.value.cloudActive) {
                viewModel.saveAttachment(input)
            } else {
                input.uri
            }
            val currentState = stateHolder.value
            // Any code other than "000000" becomes an exception whose message comes from
            // InvoiceServiceParsing, so the state is left unchanged.
            if (response.optString("code") != "000000") {
                throw IllegalArgumentException(InvoiceServiceParsing.parseErrorMessage(response.optString("code")).toString())
            }
            val data = response.optJSONObject("data")
                ?: throw IllegalStateException("接口未返回识别结果")
            val recognizedInvoices = data.optJSONArray("invoices")
                ?: throw IllegalStateException("没有识别到发票，请重新拍摄或手工录入")
            // An empty list or one with more than 50 entries is rejected; counts from 1 to 50
            // pass.
            if (recognizedInvoices.length() !in 1..50) {
                throw IllegalArgumentException("未识别到有效发票或数量超过单次上限")
            }
            val invoices = ArrayList<InvoiceEntity>()
            var index = 0
            while (index < recognizedInvoices.length()) {
                val item = recognizedInvoices.getJSONObject(index)
                // A missing details object becomes an empty one, so every details string field
                // below reads as an empty string.
                val details = item.optJSONObject("details") ?: JSONObject()
                // Check order matters: a description containing both 数电 and 电子 becomes DIGITAL
                // because the first match wins.
                val typeDesc = item.optString("type_desc")
                val rawDate = details.optString("invoice_date")
                // Each entry becomes one InvoiceEntity; a blank sourceId gives a null expenseId,
                // and typeCode falls back to invoice_type_code only when type_code is absent.
                invoices.add(
                    InvoiceEntity(
                        expenseId = sourceId.ifBlank { null },
                        number = details.optString("invoice_number"),
                        invoiceCode = details.optString("invoice_code"),
                        type = if (typeDesc.contains("数电") || typeDesc.contains("数字化")) {
                            "DIGITAL"
                        } else if (typeDesc.contains("电子")) {
                            "ELECTRONIC"
                        } else {
                            "UNSPECIFIED"
                        },
                        typeCode = item.optString("type_code", item.optString("invoice_type_code")),
                        amountCents = InvoiceServiceParsing.parseAmountCents(details.optString("total_amount")),
                        date = runCatching {
                            // Eight bare digits are read as yyyyMMdd; anything else must be ISO
                            // yyyy-MM-dd. Any parse failure leaves the date empty.
                            if (Pattern.compile("[0-9]{8}").matcher(rawDate).matches()) {
                                LocalDate.parse(rawDate, DateTimeFormatter.BASIC_ISO_DATE).toString()
                            } else {
                                LocalDate.parse(rawDate).toString()
                            }
                        }.getOrDefault(""),
                        seller = details.optString("seller_name"),
                        buyer = details.optString("buyer_name"),
                        buyerTaxNo = details.optString("buyer_tax_no"),
                        taxCents = InvoiceServiceParsing.parseAmountCents(details.optString("tax_amount")),
                        checkCode = details.optString("check_code"),
                        sourceUri = attachmentRef,
                        fileHash = input.hash,
                        verificationCode = item.optString("verified_result_code", "UNVERIFIED"),
                        verificationMessage = item.optString("verified_result_desc", "尚未验真"),
                        requestCode = data.optString("request_code"),
                        source = "发票服务（测试环境）",
                        detailsJson = details.toString()
                    )
                )
                index++
            }
            // The recognised invoices wait in pendingInvoices for the user to check and save them.
            stateHolder.value = currentState.copy(pendingInvoices = invoices)
            // Returning here keeps the service route from falling through to the vision route.
            return
        }
        // PDFs and other non-image files stop with an exception before any recognition.
        if (!input.mime.startsWith("image/")) {
            throw IllegalArgumentException("DeepSeek 视觉入口支持图片；PDF 请使用发票识别服务")
        }
        val currentState = stateHolder.value
        // With the state's cloudActive false, recognition runs locally through RecognizeReceiptJob
        // on the IO dispatcher, and the result is cast to Receipt, which throws if it is another
        // type.
        val receipt = if (!currentState.cloudActive) {
            withContext(Dispatchers.IO) { RecognizeReceiptJob(viewModel, input, null).invoke(this, null) as app.receipt.ai.Receipt }
        } else {
            // The chat route needs an available AI service; otherwise the exception carries the
            // message from describeError.
            if (!currentState.aiService.available) {
                throw IllegalArgumentException(viewModel.describeError(currentState).toString())
            }
            val parser = viewModel.receiptParser
            val imageBytes = withContext(Dispatchers.IO) { viewModel.cloudBackend.fetchBytes(10485760, input.uri) }
            // The prompt asks for JSON with integer fen amounts and unknown fields left empty and
            // listed, and parseReceipt then receives that raw reply with the file uri.
            val response = viewModel.chatCompletion(
                s = """
                    识别这张票据，并只返回 JSON：
                    {
                      "answer":"简短说明",
                      "receipt":{
                        "category":"交通/餐饮/住宿/办公/其他之一",
                        "merchant":"商户或收款方",
                        "amount_cents":12345,
                        "invoice_number":"票号，没有则空字符串",
                        "invoice_type":"DIGITAL/ELECTRONIC/PAPER/NO_INVOICE/UNSPECIFIED 之一",
                        "note":"用途摘要",
                        "confidence":0.0,
                        "missing_fields":["无法确认的字段名"]
                      }
                    }
                    金额必须使用人民币分的整数。无法确认时不要猜，字段留空并加入 missing_fields。
                """.trimIndent(),
                z = true,
                bs = imageBytes,
                s2 = input.mime
            )
            parser.parseReceipt(response.raw, input.uri)
        }
        // Same attachment rule as the service route, read from the state after recognition.
        val attachmentRef = if (stateHolder.value.cloudActive) {
            viewModel.saveAttachment(input)
        } else {
            input.uri
        }
        // Produces exactly one invoice. Its date stays empty because the prompt asks for no date.
        stateHolder.value = stateHolder.value.copy(
            pendingInvoices = listOf(
                InvoiceEntity(
                    expenseId = sourceId.ifBlank { null },
                    number = receipt.invoiceNumber,
                    type = receipt.invoiceType,
                    amountCents = receipt.amountCents,
                    date = "",
                    seller = receipt.merchant,
                    sourceUri = attachmentRef,
                    fileHash = input.hash,
                    source = "DeepSeek 识别，待逐项确认"
                )
            )
        )
    }
}
