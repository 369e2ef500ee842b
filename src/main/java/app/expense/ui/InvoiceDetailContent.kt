/*
 * Renders one piece of an invoice's detail from a single InvoiceEntity, choosing the layout by an
 * integer kind. Each public section function builds the class with a fixed kind and invokes it at
 * once. Kinds 3 and 5 put kinds 2 and 4 under a caption: they pass a second instance to the
 * private CaptionText overload, which invokes it inside its content lambda. Every verification
 * status compares verificationCode with "VER00000", so any other value, including blank, shows as
 * pending.
 */
package app.expense.ui

import androidx.compose.runtime.Composable
import app.expense.InvoiceEntity
import app.expense.AppText
import app.expense3.sourceLabel

/**
 * Holds no state beyond its constructor arguments, so building and invoking an instance in the
 * same composition is all a caller needs; the kind alone decides what is emitted.
 */
private class InvoiceDetailContent(
    private val invoice: InvoiceEntity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 shows only the invoice number, and a blank number falls back to the
            // placeholder label that every card here also uses.
            0 -> {
                val item = invoice
                AppText(
                    text = item.invoiceNumber.ifBlank { "待确认票号" },
                )
            }

            // Kind 1 is the header card. Both status and statusText test the same code, so the
            // badge and its label always agree. The amount goes in as raw cents, while the tax is
            // first turned into text with formatCurrency because metadata holds strings.
            1 -> {
                val item = invoice
                // Result code "VER00000" is the verification service's success code.
                InfoCard(
                    style = DetailStrokes.default(),
                    title = item.invoiceNumber.ifBlank { "待确认票号" },
                    description = invoiceTypeLabel(item.invoiceType),
                    amountFen = item.amountCents,
                    status = if (item.verificationCode == "VER00000") "APPROVED" else "SUBMITTED",
                    statusText = if (item.verificationCode == "VER00000") "验真通过" else "待确认验真",
                    metadata = listOf(
                        Pair("发票代码", item.invoiceCode),
                        Pair("开票日期", item.invoiceDate),
                        Pair("税额", formatCurrency(item.taxCents)),
                    ),
                )
            }

            // Kind 2 emits three bare rows with no heading; the public functions reach it only
            // through kind 3's caption.
            2 -> {
                val item = invoice
                InfoRow("销售方", item.seller)
                InfoRow("购买方", item.buyer)
                InfoRow("购买方税号", item.buyerTaxNo)
            }

            // The nested kind-2 instance shares this invoice, and its rows compose inside the
            // captioned section rather than beside it.
            3 -> {
                CaptionText(
                    text = "购销方",
                    content = InvoiceDetailContent(invoice = invoice, kind = 2),
                )
            }

            // Kind 4 shows the raw result code and request trace next to the readable conclusion.
            // The tag picks one of two notices from the success code, and the success notice still
            // says that policy checks run when the claim is submitted.
            4 -> {
                val item = invoice
                InfoRow("来源", sourceLabel(item.invoiceSource))
                InfoRow("验真结论", item.verificationMessage)
                InfoRow("服务结果码", item.verificationCode)
                InfoRow("请求追踪号", item.requestCode)
                StatusTag(
                    label = if (item.verificationCode == "VER00000") {
                        "服务已返回验真成功；报销提交时仍将执行企业政策校验。"
                    } else {
                        "当前尚未取得明确验真成功结论，请按企业政策处理。"
                    },
                )
            }

            5 -> {
                CaptionText(
                    text = "识别与验真",
                    content = InvoiceDetailContent(invoice = invoice, kind = 4),
                )
            }

            // Kind 6 joins the source label and verificationMessage into one sentence, warning
            // that a successful recognition is not a successful verification.
            6 -> {
                val item = invoice
                StatusTag(
                    label = "来源：${sourceLabel(item.invoiceSource)}。${item.verificationMessage}。请核对类型、日期和金额，识别成功不等于验真成功。",
                )
            }

            else -> {
                // Handles kind 7, the pool card, and any other unmatched kind. The description is
                // marked as linked whenever expenseId is non-null.
                val item = invoice
                InfoCard(
                    style = DetailStrokes.default(),
                    title = item.invoiceNumber.ifBlank { "待确认票号" },
                    description = "${sourceLabel(item.invoiceSource)} · ${
                        if (item.expenseId == null) "未关联" else "已关联费用"
                    }",
                    amountFen = item.amountCents,
                    status = if (item.verificationCode == "VER00000") "APPROVED" else "SUBMITTED",
                    statusText = if (item.verificationCode == "VER00000") "验真通过" else "待确认验真",
                    metadata = listOf(
                        Pair("开票日期", item.invoiceDate),
                        Pair("销售方", item.seller),
                        Pair("购买方", item.buyer),
                        Pair("验真结论", item.verificationMessage),
                    ),
                )
            }
        }
    }
}

/** A captioned section whose content is another piece of this detail. */
@Composable
private fun CaptionText(text: String?, content: InvoiceDetailContent) = CaptionText(text) { content() }

// The invoice detail's pieces as the details and the invoice pool lay them out.

/** The invoice's face: number, type, amount, verification status, code, date and tax (kind 1). */
@Composable
fun InvoiceHeaderSection(@Suppress("UNUSED_PARAMETER") state: app.expense.sync.AppUiState, invoice: InvoiceEntity) = InvoiceDetailContent(invoice, 1)()

/** 识别与验真: source, verification conclusion, service result code, request trace (kind 5). */
@Composable
fun InvoiceSummarySection(invoice: InvoiceEntity) = InvoiceDetailContent(invoice, 5)()

/** 购销方: seller, buyer and the buyer's tax number (kind 3). */
@Composable
fun InvoicePartiesSection(invoice: InvoiceEntity) = InvoiceDetailContent(invoice, 3)()

/** The reminder to check type, date and amount against the source (kind 6). */
@Composable
fun InvoiceAmountSection(invoice: InvoiceEntity) = InvoiceDetailContent(invoice, 6)()

/** The invoice-pool card: source, whether linked, amount, status, date, parties and verification. */
@Composable
fun InvoicePoolCard(invoice: InvoiceEntity) = InvoiceDetailContent(invoice, 7)()
