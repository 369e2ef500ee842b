package app.expense3

import java.math.BigDecimal
import java.math.RoundingMode

/** Reads the answers of the invoice recognition service. */
object InvoiceServiceParsing {
    /** The message for a service result code that is not success ("000000"). */
    fun parseErrorMessage(code: String): String = "发票服务未能识别（代码 ${code.ifBlank { "无" }}），请重新拍摄或手工录入"

    /** "123.45" → 12345 cents; blank or unreadable amounts are 0. */
    fun parseAmountCents(text: String): Long =
        text.trim().toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.movePointRight(2)?.toLong() ?: 0L
}
