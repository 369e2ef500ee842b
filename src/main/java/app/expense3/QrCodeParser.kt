/*
 * Sorts raw QR scan texts into invoice links and, when none is usable, a hint for the user. Texts
 * are trimmed of whitespace and byte-order marks, and blanks and duplicates are dropped. Each
 * remaining text is tried as a URI and normalized by InvoiceParser, and the resulting links are
 * deduplicated by URL. QrCodeParser.parse is an object entry to the same function.
 */
package app.expense3

import app.invoice.InvoiceParser
import app.invoice.InvoiceQrLink
import app.invoice.InvoiceQrResult
import java.net.URI

object QrCodeParser {
    fun parse(rawCodes: List<String>): InvoiceQrResult = scanQrCodes(rawCodes)
}

fun scanQrCodes(rawCodes: List<String>): InvoiceQrResult {
    val trimmed = rawCodes.map { it.trim().trim('\uFEFF') }
    val texts = trimmed.filterNot { it.isBlank() }.distinct()
    val financeLinks = ArrayList<InvoiceQrLink>()
    for (text in texts) {
        var raw = text
        // A URI syntax error, or any throw from normalizeUrl, is absorbed by runCatching, so that
        // text just yields no link.
        val result = runCatching {
            val uri = URI(raw)
            // The flag is true when the scheme is http, not https, and it is stored as the link's
            // second field.
            val https = uri.scheme.equals("http", ignoreCase = true)
            // 未指定端口的 http 链接改用 https
            if (https && uri.port == -1) {
                // substringAfter keeps everything after the first colon, so only the scheme is
                // replaced and the slashes, host and path stay as they were.
                raw = "https:" + raw.substringAfter(':')
            }
            InvoiceQrLink(InvoiceParser.normalizeUrl(raw), https)
        }
        result.onSuccess {
            financeLinks.add(it)
        }
    }
    val links = financeLinks.distinctBy { it.url }
    // The first matching case wins. Any link means no message; otherwise the checks run in order:
    // nothing readable, invoice data codes (two digits, comma, two digits, comma), payment-app
    // links, other http texts, then anything else.
    val message = when {
        links.isNotEmpty() -> null
        texts.isEmpty() -> "暂未识别到二维码，请靠近二维码、避开反光，或选择更清晰的原图"
        texts.any { raw -> raw.startsWith("01,") || raw.startsWith("04,") || Regex("\\d{2},\\d{2},.*").matches(raw) } ->
            "已识别到发票票面信息码，它用于查验已开出的发票。请扫描商户小票上的开票二维码"
        texts.any { raw -> listOf("wxp://", "weixin://", "alipays://").any { raw.startsWith(it, true) } || raw.contains("weixin.qq.com") } ->
            "二维码已识别，此入口需要微信或支付宝，请在对应应用中扫码办理"
        texts.any { raw -> raw.startsWith("http", true) } -> "二维码已识别，但链接不符合安全开票要求，请在商户原平台办理"
        else -> "二维码已识别，内容不是可打开的网页开票链接，请换用商户的开票二维码"
    }
    return InvoiceQrResult(message, links)
}
