/*
 * Groups an optional message with a list of InvoiceQrLink values; equality needs equal lists,
 * compared element by element, and equal messages.
 */
package app.invoice

class InvoiceQrResult(val message: String?, val links: List<InvoiceQrLink>) {
    val items: List<InvoiceQrLink> get() = links

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvoiceQrResult) {
            return false
        }
        if (links != other.links) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = links.hashCode()
        // A null message contributes 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvoiceQrResult(" +
                "links=" + links + ", " +
                "message=" + message + ")"
    }
}
