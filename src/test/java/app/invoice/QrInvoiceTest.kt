/*
 * Tests the pure QR parsing: scanQrCodes sorts decoded texts into invoicing links or a single
 * explanatory message, and InvoiceParser.normalizeUrl accepts only public HTTPS URLs. Refused URLs
 * surface as failures of normalizeUrl.
 */
package app.invoice

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense3.scanQrCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class QrInvoiceTest {
    @Test
    fun classifiesQrTexts() {
        // The BOM and trailing space are stripped and http is upgraded to https, so the first two
        // texts collapse into one link, and the blank text is dropped.
        val link = scanQrCodes(listOf("\uFEFFhttp://fapiao.example.cn/k?a=1 ", "https://fapiao.example.cn/k?a=1", " "))
        assertNull(link.message)
        assertEquals(listOf("https://fapiao.example.cn/k?a=1"), link.links.map { it.url })
        assertEquals(true, link.links.single().upgradedToHttps)

        val message = { texts: List<String> -> scanQrCodes(texts).message }
        assertEquals("暂未识别到二维码，请靠近二维码、避开反光，或选择更清晰的原图", message(listOf("  ")))
        // A comma-separated invoice data code, a payment-app scheme, a private-address link and
        // plain text each get their own message instead of a link.
        assertEquals("已识别到发票票面信息码，它用于查验已开出的发票。请扫描商户小票上的开票二维码", message(listOf("01,32,,24312000000012345678,118.00,20250101,,ABCD")))
        assertEquals("二维码已识别，此入口需要微信或支付宝，请在对应应用中扫码办理", message(listOf("wxp://f2f0abc")))
        assertEquals("二维码已识别，但链接不符合安全开票要求，请在商户原平台办理", message(listOf("https://192.168.1.10/invoice")))
        assertEquals("二维码已识别，内容不是可打开的网页开票链接，请换用商户的开票二维码", message(listOf("会员卡号 12345")))
    }

    @Test
    fun acceptsOnlyPublicHttpsInvoicingUrls() {
        // Normalizing trims the URL but keeps the punycode host, the percent escape and an
        // explicit port 443.
        assertEquals("https://xn--fiq228c.example.com/a%20b", InvoiceParser.normalizeUrl(" https://xn--fiq228c.example.com/a%20b "))
        assertEquals("https://fapiao.example.com:443/x", InvoiceParser.normalizeUrl("https://fapiao.example.com:443/x"))
        // Refused: plain http, user info, non-443 ports, local and single-label hosts, IP
        // literals, a space in the host and a path longer than 8192 characters.
        val refused = listOf(
            "http://fapiao.example.com/x", "https://user@fapiao.example.com/x", "https://fapiao.example.com:8443/x",
            "https://localhost/x", "https://printer.local/x", "https://app.localhost/x", "https://10.0.0.1/x",
            "https://[::1]/x", "https://intranet/x", "https://bad host/x", "https://a.example.com/" + "x".repeat(8192),
        )
        for (url in refused) {
            assertEquals(url, true, runCatching { InvoiceParser.normalizeUrl(url) }.isFailure)
        }
    }
}
