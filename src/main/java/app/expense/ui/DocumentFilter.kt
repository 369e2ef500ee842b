package app.expense.ui

/**
 * As a data class, filters with equal fields compare and hash equal.
 */
data class DocumentFilter(val status:String?=null, val category:String?=null, val keyword:String?=null) {
    // the forms the compiled callers use: DocumentFilter(7, null, null) is the constructor with
    // every field at its default (mask 7), and copy$default(filter, value, mask) sets each field whose bit is
    // clear in the mask to value and keeps the others.
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) : this()

    companion object {
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(filter: DocumentFilter, value: String?, mask: Int): DocumentFilter = DocumentFilter(
            if (mask and 1 != 0) filter.status else value,
            if (mask and 2 != 0) filter.category else value,
            if (mask and 4 != 0) filter.keyword else value,
        )
    }
}
