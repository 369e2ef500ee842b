/*
 * Holds one form field's id, label and input type as read by InvoiceParser.parseFields; equality
 * and hashing cover all three values, so two fields are equal only when id, label and type all
 * match.
 */
package app.invoice

class InvoiceField(val id: String, val label: String, val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvoiceField) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    /**
     * Hash uses the same three values as equals, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvoiceField(" +
                "id=" + id + ", " +
                "label=" + label + ", " +
                "type=" + type + ")"
    }
}
