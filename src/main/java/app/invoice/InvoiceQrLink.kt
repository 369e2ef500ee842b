/*
 * Holds a QR link URL together with the upgradedToHttps flag; two links are equal only when both
 * the url and the flag match.
 */
package app.invoice

class InvoiceQrLink(val url: String, val upgradedToHttps: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvoiceQrLink) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (upgradedToHttps != other.upgradedToHttps) {
            return false
        }
        return true
    }

    /**
     * Combines the url and flag hashes, matching the two values equals compares.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + upgradedToHttps.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvoiceQrLink(" +
                "url=" + url + ", " +
                "upgradedToHttps=" + upgradedToHttps + ")"
    }
}
