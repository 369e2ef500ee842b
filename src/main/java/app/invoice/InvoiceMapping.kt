/*
 * Pairs a field with the keyword kind InvoiceParser.buildMappings chose for it; two mappings are
 * equal only with the same kind string and fields that match in id, label and type.
 */
package app.invoice

class InvoiceMapping(val field: InvoiceField, val kind: String) {
    /** The kind chosen for the field; its buyer value is InvoiceParser.labelAliases[choice]. */
    val choice: String get() = kind

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvoiceMapping) {
            return false
        }
        if (field != other.field) {
            return false
        }
        if (kind != other.kind) {
            return false
        }
        return true
    }

    /**
     * Built from the same two values as equals, so equal mappings hash alike.
     */
    override fun hashCode(): Int {
        var result = field.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvoiceMapping(" +
                "field=" + field + ", " +
                "kind=" + kind + ")"
    }
}
